/*
 * Shows a vote prompt with the same dim layer, card slide-in and five decorative stars as the rate
 * prompt. Both buttons open a browser page and remove the widget at once. There is no exit(), so
 * the panel leaves only through a button press.
 */
package com.pritanor.littlezombiesmasher2.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;

public class VoteWidget extends Widget {
	public Group front = new Group();
	public Image bg, greyBg;
	public Label titleLabel, descriptionLabel;
	public Button primaryButton, secondryButton;

	public VoteWidget() {
		// A 1x1 region is stretched over the full screen including gutters and starts fully
		// transparent.
		greyBg = new Image(new TextureRegion(Assets.enterScreen, 750, 150, 1, 1));
		greyBg.setScale(LZS2.totalWidth(), LZS2.totalHeight());
		greyBg.setPosition(-LZS2.gutterWidth, -LZS2.gutterHeight);
		greyBg.setColor(Color.WHITE);
		greyBg.getColor().a = 0f;
		addActor(greyBg);

		addActor(front);

		bg = new Image(new TextureRegion(Assets.enterScreen, 50, 346, 600, 445));
		front.addActor(bg);

		titleLabel = new Label("Vote us", new Label.LabelStyle(Assets.zombie60, Color.WHITE));
		titleLabel.setPosition((bg.getWidth() - titleLabel.getWidth()) / 2f, 300f);
		front.addActor(titleLabel);

		// stars
		for (int i = 0; i < 5; i++) {
			// Five stars at x 40 to 480 in steps of 110, with touch disabled.
			Image star = Assets.getBigStar();
			star.setTouchable(Touchable.disabled);
			star.setPosition(i * 110 + 40, 200);
			front.addActor(star);
		}

		primaryButton = new Button(new TextureRegion(Assets.enterScreen, 650, 671, 150, 75)) {
			@Override
			public void action() {
				LZS2.platformCode.openBrowser("http://google.com");
				// Removes the whole widget instantly, with no slide-out animation.
				VoteWidget.this.addAction(Actions.removeActor());
			}
		};
		// The buttons split the free card width at three quarters and one quarter, the same as in
		// the rate prompt.
		primaryButton.setPosition((bg.getWidth() - primaryButton.getWidth()) * 3f / 4f, 70);
		front.addActor(primaryButton);

		secondryButton = new Button(new TextureRegion(Assets.enterScreen, 650, 746, 150, 75)) {
			@Override
			public void action() {
				LZS2.platformCode.openBrowser("http://google.com");
				VoteWidget.this.addAction(Actions.removeActor());
			}
		};
		secondryButton.setPosition((bg.getWidth() - secondryButton.getWidth()) / 4f, 70);
		front.addActor(secondryButton);

		// The card starts above the screen and drops to y 400 over 1 s, while the dim layer
		// reaches half alpha.
		front.setPosition((LZS2.width - bg.getWidth()) / 2f, LZS2.totalHeight() + 10);

		front.addAction(Actions.moveTo(front.getX(), 400f, 1f, Interpolation.pow5Out));
		greyBg.addAction(Actions.alpha(0.5f, 0.3f));

		Assets.playSound("wooshdown");
	}
}
