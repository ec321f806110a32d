/*
 * Shows the running score as a top-left label. A single StringBuilder is reused, and addPoints
 * keeps its six-character "SCORE " prefix while rewriting the digits after it.
 */
package com.pritanor.littlezombiesmasher2.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.StringBuilder;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;

public class PointsCounter extends Label {
	public int points = 0;
	public StringBuilder builder = new StringBuilder("SCORE 0");

	public PointsCounter() {
		super("SCORE ", new Label.LabelStyle(Assets.zombie60, Color.WHITE));

		// Sits 20 units in from the left gutter edge, but never further left than -132.
		float x = (-LZS2.gutterWidth + 20f);
		if (x < -132f)
			x = -132f;
		this.setPosition(x, LZS2.height + LZS2.gutterHeight - this.getHeight() - 20f);

		points = 0;
		addPoints(points);
		setTouchable(Touchable.disabled);
	}

	public void addPoints(int amount) {
		points += amount;

		// keep the "SCORE " prefix, replace the number
		builder.delete(6, builder.length);
		builder.append(this.points);

		setText(builder);
	}

	public void reset() {
		points = 0;
		// A fresh builder plus addPoints(0) sets the text back to "SCORE 0". The selected level
		// screen's combo multiplier is reset to 1 as well.
		builder = new StringBuilder("SCORE 0");

		LZS2.selectedLevelScreen.comboMultiplier = 1f;
		addPoints(0);
	}

	public void in() {
		// Jumps up 100 and then eases back down over 1 s, so it ends at its original y.
		this.setY(this.getY() + 100f);
		addAction(Actions.moveBy(0f, -100f, 1f, Interpolation.exp10));
	}
}
