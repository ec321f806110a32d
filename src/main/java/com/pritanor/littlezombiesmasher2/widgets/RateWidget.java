/*
 * Shows a prompt that asks the player to rate the game, using the same dim layer and sliding card
 * as the level intro. The five full stars are decoration only. The primary button opens the store
 * page, removes the widget at once and records in Prefs that the game was rated. The secondary
 * button calls exit(), which slides the card back up before removing the widget.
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
import com.pritanor.littlezombiesmasher2.Prefs;

public class RateWidget extends Widget {
	public Group front = new Group();
	public Image bg, greyBg;
	public Label titleLabel, descriptionLabel;
	public Button primaryButton, secondryButton;

	public RateWidget() {
		greyBg = new Image(new TextureRegion(Assets.enterScreen, 750, 150, 1, 1));
		greyBg.setScale(LZS2.totalWidth(), LZS2.totalHeight());
		greyBg.setPosition(-LZS2.gutterWidth, -LZS2.gutterHeight);
		greyBg.setColor(Color.WHITE);
		greyBg.getColor().a = 0f;
		addActor(greyBg);

		addActor(front);

		bg = new Image(new TextureRegion(Assets.enterScreen, 50, 346, 600, 445));
		front.addActor(bg);

		titleLabel = new Label("WOULD YOU LIKE TO\n  RATE THE GAME?", new Label.LabelStyle(Assets.zombie60, Color.WHITE));
		// The title is centred on the card's 600-unit bg width, with its bottom at y 300.
		titleLabel.setPosition((bg.getWidth() - titleLabel.getWidth()) / 2f, 300f);
		front.addActor(titleLabel);

		// stars
		for (int i = 0; i < 5; i++) {
			// Stars sit at x 40, 150, 260, 370 and 480, and touch is disabled so they never take
			// taps.
			Image star = Assets.getBigStar();
			star.setTouchable(Touchable.disabled);
			star.setPosition(i * 110 + 40, 200);
			front.addActor(star);
		}

		primaryButton = new Button(new TextureRegion(Assets.enterScreen, 650, 671, 150, 75)) {
			@Override
			public void action() {
				LZS2.platformCode.openBrowser("http://play.google.com/store/apps/details?id=com.pritanor.littlezombiesmasher2");
				// With no target, removeActor() removes RateWidget itself right away, so the card
				// and dim layer vanish without the slide-out.
				RateWidget.this.addAction(Actions.removeActor());
				Prefs.setRated();
			}
		};
		// The primary button sits at three quarters of the free width and the secondary at one
		// quarter. With a 600 bg and 150 buttons the free width is 450, giving x 337.5 and 112.5.
		primaryButton.setPosition((bg.getWidth() - primaryButton.getWidth()) * 3f / 4f, 70);
		front.addActor(primaryButton);

		secondryButton = new Button(new TextureRegion(Assets.enterScreen, 650, 746, 150, 75)) {
			@Override
			public void action() {
				RateWidget.this.exit();
			}
		};
		secondryButton.setPosition((bg.getWidth() - secondryButton.getWidth()) / 4f, 70);
		front.addActor(secondryButton);

		front.setPosition((LZS2.width - bg.getWidth()) / 2f, LZS2.totalHeight() + 10);

		front.addAction(Actions.moveTo(front.getX(), 400f, 1f, Interpolation.pow5Out));
		greyBg.addAction(Actions.alpha(0.5f, 0.3f));

		Assets.playSound("wooshdown");
	}

	public void exit() {
		// The same exit as the level intro: slide above the screen over 1 s, fade the dim layer,
		// then remove the widget after the slide ends.
		front.addAction(Actions.sequence(Actions.moveTo(front.getX(), LZS2.totalHeight() + 10f, 1f, Interpolation.pow5Out), Actions.removeActor(this)));
		greyBg.addAction(Actions.alpha(0f, 1f));

		Assets.playSound("wooshup");
	}
}
