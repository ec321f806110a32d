/*
 * Builds the intro panel shown before a level. It has a full-screen dimming layer and a card that
 * shows the level number, the saved stars, either the saved score or the first star goal, and a
 * play button. The constructor starts the card above the screen and slides it down while the dim
 * layer fades in. exit() plays the reverse and then removes the widget. The play button pauses the
 * main theme, switches to the level screen and disposes the stage that holds this widget.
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
import com.pritanor.littlezombiesmasher2.levelscreens.BaseLevelScreen;

public class LevelStartWidget extends Widget {
	public Group front = new Group();
	public Image bg, greyBg;
	public Label levelLabel, scoreLabel;
	public Button playButton;

	public LevelStartWidget(final BaseLevelScreen levelScreen, final int number) {
		// A 1x1 region scaled by the total width and height covers the whole screen, gutters
		// included. The negative gutter offset moves its origin to the true screen corner, and
		// alpha starts at 0 so it can fade in.
		greyBg = new Image(new TextureRegion(Assets.enterScreen, 750, 150, 1, 1));
		greyBg.setScale(LZS2.totalWidth(), LZS2.totalHeight());
		greyBg.setPosition(-LZS2.gutterWidth, -LZS2.gutterHeight);
		greyBg.setColor(Color.WHITE);
		greyBg.getColor().a = 0f;
		addActor(greyBg);

		// front is added after greyBg so it draws on top, and every card child is placed relative
		// to front.
		addActor(front);

		bg = new Image(new TextureRegion(Assets.enterScreen, 50, 346, 600, 445));
		front.addActor(bg);

		levelLabel = new Label("LEVEL " + number, new Label.LabelStyle(Assets.zombie60, Color.WHITE));
		levelLabel.setPosition((bg.getWidth() - levelLabel.getWidth()) / 2f, 355f);
		front.addActor(levelLabel);

		// stars
		int starsSaved = Prefs.getStars(number);
		// The first starsSaved slots get full, animated stars and the rest get empty stars at 0.8
		// scale. With 2 saved, stars sit at x 145 and 255 full and at 365 empty.
		for (int i = 0; i < 3; i++) {
			Image star;
			if (i < starsSaved)
				star = Assets.getBigStar();
			else
				star = Assets.getBigStarEmpty();
			if (i < starsSaved)
				ComplexActions.starScale(star);
			else {
				star.setScale(0.8f);
			}
			star.setTouchable(Touchable.disabled);
			star.setPosition(i * 110 + 145, 250);
			front.addActor(star);
		}

		int score = Prefs.getScore(number);
		// A saved score of 0 counts as not yet played, so the goal from the level's first star
		// threshold is shown instead.
		if (score > 0) {
			scoreLabel =
					new Label("SCORE - " + score, new Label.LabelStyle(Assets.zombie40, Color.WHITE));
		} else {
			scoreLabel = new Label("GOAL - " + levelScreen.pointsStars[0] + " POINTS", new Label.LabelStyle(Assets.zombie40,
					Color.WHITE));
		}
		scoreLabel.setPosition((bg.getWidth() - scoreLabel.getWidth()) / 2f, 200f);
		front.addActor(scoreLabel);

		playButton = new Button(new TextureRegion(Assets.enterScreen, 650, 346, 200, 100)) {
			@Override
			public void action() {
				Assets.mainTheme.pause();
				LZS2.instance.setScreen(levelScreen);
				// getStage() still returns the stage this button sits on, which is dropped once
				// the level screen takes over.
				getStage().dispose();
			}
		};
		playButton.setPosition((bg.getWidth() - playButton.getWidth()) / 2f, 70);
		front.addActor(playButton);

		// The card is centred horizontally on the bg width and starts 10 units above the total
		// height, so it is off-screen.
		front.setPosition((LZS2.width - bg.getWidth()) / 2f, LZS2.totalHeight() + 10);

		// The card slides to y 400 over 1 s, while the dim layer reaches half alpha in 0.3 s.
		front.addAction(Actions.moveTo(front.getX(), 400f, 1f, Interpolation.pow5Out));
		greyBg.addAction(Actions.alpha(0.5f, 0.3f));

		Assets.playSound("wooshdown");
	}

	public void exit() {
		// removeActor(this) runs only after the slide in the sequence finishes, and greyBg also
		// fades over 1 s, so both finish together.
		front.addAction(Actions.sequence(Actions.moveTo(front.getX(), LZS2.totalHeight() + 10f, 1f, Interpolation.pow5Out), Actions.removeActor(this)));
		greyBg.addAction(Actions.alpha(0f, 1f));

		Assets.playSound("wooshup");
	}
}
