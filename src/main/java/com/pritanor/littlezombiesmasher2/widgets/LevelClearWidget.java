/*
 * Saves the cleared level's score and star count to Prefs when built, then shows the result panel:
 * backdrop, level title, three stars, score, and buttons for level select and retry. It reads the
 * selected level number and screen from LZS2, so it must be created while that screen is still the
 * selected one. exit() slides the panel away and removes the widget.
 */
package com.pritanor.littlezombiesmasher2.widgets;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;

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
import com.pritanor.littlezombiesmasher2.screens.LevelSelectScreen;

public class LevelClearWidget extends Widget {

    public Group front = new Group();
    public Image greyBg;
    public Image bg;
    public Label levelLabel;
    public Label scoreLabel;
    public Button nextButton;
    public Button retryButton;


    public LevelClearWidget() {
        final int number = LZS2.selectedLevelnumber;
        //level clear
        int score = LZS2.selectedLevelScreen.pointsCounter.points;
        Prefs.setScore(number, score);
        // Counts every threshold met, each checked on its own: thresholds 100, 200 and 300 with
        // score 250 give two stars. pointsStars needs at least three entries.
        int starsEarned = 0;
        for (int i = 0; i < 3; i++) {
            if (score >= LZS2.selectedLevelScreen.pointsStars[i]) {
                starsEarned++;
            }
        }
        Prefs.setStars(number, starsEarned);

        //gray-ish transparent background
        greyBg = new Image(new TextureRegion(Assets.enterScreen, 750, 150, 1, 1));
        greyBg.setScale(LZS2.totalWidth(), LZS2.totalHeight());
        greyBg.setPosition(-LZS2.gutterWidth, -LZS2.gutterHeight);
        greyBg.setColor(Color.WHITE);
        greyBg.getColor().a = 0f;
        addActor(greyBg);

        addActor(front);

        bg = new Image(new TextureRegion(Assets.enterScreen, 50, 346, 600, 445));
        front.addActor(bg);

        levelLabel = new Label("LEVEL " + number, new Label.LabelStyle(Assets.zombie60, Color.WHITE));
        levelLabel.setPosition((bg.getWidth() - levelLabel.getWidth()) / 2, 355);
        front.addActor(levelLabel);

        for (int i = 0; i < 3; i++) {
            Image star;
            // i <= starsEarned - 1 is the same as i < starsEarned. With two stars, slots 0 and 1
            // are full and pulse, while slot 2 is empty and fixed at 0.8 scale.
            if (i <= starsEarned - 1) {
                star = Assets.getBigStar();
            } else {
                star = Assets.getBigStarEmpty();
            }
            if (i <= starsEarned - 1) {
                ComplexActions.starScale(star);
            } else {
                star.setScale(0.8f);
            }
            // Stars are left out of hit tests; the slots sit at x 145, 255 and 365 in panel
            // coordinates.
            star.setTouchable(Touchable.disabled);
            star.setPosition(145 + i * 110, 250);
            front.addActor(star);
        }

        // Reads the same points value as the score saved above.
        scoreLabel = new Label("SCORE - " + LZS2.selectedLevelScreen.pointsCounter.points,
                new Label.LabelStyle(Assets.zombie40, Color.WHITE));
        scoreLabel.setPosition((bg.getWidth() - scoreLabel.getWidth()) / 2, 210);
        front.addActor(scoreLabel);

        nextButton = new Button(new TextureRegion(Assets.enterScreen, 650, 446, 150, 75)) {
            @Override
            public void action() {
                // Next leads to level select, not straight into the following level.
                LZS2.instance.setScreen(new LevelSelectScreen(LZS2.instance));
                getStage().dispose();
            }
        };
        nextButton.setPosition((bg.getWidth() - nextButton.getWidth()) / 2 + 100, 80);
        front.addActor(nextButton);

        retryButton = new Button(new TextureRegion(Assets.enterScreen, 650, 521, 150, 75)) {
            @Override
            public void action() {
                // Takes a fresh screen for the same level number from the world and stores it as
                // the selected screen before switching.
                BaseLevelScreen s = LZS2.selectedWorld.getLevel(number);
                LZS2.selectedLevelScreen = s;
                LZS2.instance.setScreen(s);
                getStage().dispose();
            }
        };
        retryButton.setPosition((bg.getWidth() - retryButton.getWidth()) / 2 - 100, 80);
        front.addActor(retryButton);

        front.setPosition((LZS2.width - bg.getWidth()) / 2, LZS2.totalHeight() + 10);
        // Enters from 10 units above the top edge and bounces down to y 400 in one second, while
        // the backdrop fades to half opacity.
        front.addAction(moveTo(front.getX(), 400, 1f, Interpolation.bounceOut));

        greyBg.addAction(alpha(0.5f, 0.3f));
        Assets.playSound("wooshdown");
    }

    public void exit() {
        // The widget is removed only once the slide up has finished.
        front.addAction(Actions.sequence(moveTo(front.getX(), LZS2.totalHeight() + 10, 1f, Interpolation.pow5Out),
                Actions.removeActor(this)));
        greyBg.addAction(alpha(0f, 1f));
        Assets.playSound("wooshup");
    }
}
