/*
 * Keeps a life count that is mirrored by a row of totem images near the top of the screen. Totems
 * are laid out right to left from a capped right edge, and removing a life pops the most recently
 * added image.
 */
package com.pritanor.littlezombiesmasher2.widgets;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;

public class Lives extends Widget {
	private int value;

	public Lives() {
		reset();
	}

	public Lives(int value) {
		reset();
		addLives(value);
	}

	public int getValue() {
		return value;
	}

	public void reset() {
		value = 0;
		clearChildren();

		// Places the row 60 units below the top edge, gutter included.
		this.setY(LZS2.height + LZS2.gutterHeight - 60f);
	}

	public int addLive() {
		value++;
		Image lifeTotem = Assets.getLive();
		// The right edge is the width plus the gutter minus 20, capped at 852. Totem n sits n
		// widths left of it, so the third starts at max minus three widths.
		float max = (LZS2.width + LZS2.gutterWidth - 20f);
		if (max > 852f)
			max = 852f;
		lifeTotem.setPosition(max - lifeTotem.getWidth() * value, 0f);
		addActor(lifeTotem);

		return value;
	}

	public int addLives(int amount) {
		for (int i = 0; i < amount; i++)
			addLive();

		return value;
	}

	public int setLives(int amount) {
		reset();
		addLives(amount);

		return value;
	}

	@Override
	public void in() {
		this.setY(this.getY() + 100f);
		addAction(Actions.moveBy(0f, -100f, 1f, Interpolation.exp10));
	}

	public int removeLive() {
		if (value > 0)
			removeActor(getChildren().pop());
		value--;

		return value;
	}
}
