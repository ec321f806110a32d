/*
 * Shows the end panel for endless modes: a dimming backdrop, then a panel that bounces down from
 * above with a title, the run's score, the stored best for this mode and two buttons. The
 * constructor starts the entrance animation and sound at once. exit() slides the panel back up,
 * fades the backdrop and removes the widget. Retry builds a new screen chosen by the current
 * screen's type string and switches to it, while menu opens the enter screen and stops the
 * background theme.
 */
package com.pritanor.littlezombiesmasher2.widgets;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.levelscreens.BaseLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.EndlessClassicLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.EndlessGuacamoleLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.EndlessMemoryLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.EndlessNinjaLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.EndlessSurvivalLevelScreen;
import com.pritanor.littlezombiesmasher2.screens.EnterScreen;

public class EndlessGameFinishedWidget extends Widget {

    public Group front = new Group();
    public Image greyBg;
    public Image bg;
    public Label levelLabel;
    public Label scoreLabel;
    public Button retryButton;
    public Button menuButton;


    public EndlessGameFinishedWidget(BaseLevelScreen screen) {
        // Captured at construction as a final local, so the retry callback uses this level number
        // even if the global changes later.
        final int number = LZS2.selectedLevelnumber;

        //gray-ish transparent background
        greyBg = new Image(new TextureRegion(Assets.enterScreen, 750, 150, 1, 1));
        // One atlas texel is scaled by the full width and height so it covers the gutters, and the
        // negative gutter offset puts its corner at the screen's edge.
        greyBg.setScale(LZS2.totalWidth(), LZS2.totalHeight());
        greyBg.setPosition(-LZS2.gutterWidth, -LZS2.gutterHeight);
        greyBg.setColor(Color.WHITE);
        // Starts invisible; the fade at the end of the constructor brings it to half opacity.
        greyBg.getColor().a = 0f;
        addActor(greyBg);

        // Added after the backdrop so the panel draws above it; children of front use the panel's
        // own coordinates.
        addActor(front);

        bg = new Image(new TextureRegion(Assets.enterScreen, 50, 346, 600, 445));
        front.addActor(bg);

        levelLabel = new Label("GAME FINISHED", new Label.LabelStyle(Assets.zombie60, Color.WHITE));
        levelLabel.setPosition((bg.getWidth() - levelLabel.getWidth()) / 2, 355);
        front.addActor(levelLabel);

        scoreLabel = new Label("Score - " + LZS2.selectedLevelScreen.pointsCounter.points,
                new Label.LabelStyle(Assets.zombie60, Color.WHITE));
        scoreLabel.setPosition((bg.getWidth() - scoreLabel.getWidth()) / 2, 250);
        front.addActor(scoreLabel);
        // The field now holds the best-score label; the current-score label stays a child of
        // front.
        scoreLabel = new Label("Best - " + Prefs.getEndlessScore(screen.getType()),
                new Label.LabelStyle(Assets.zombie40, Color.YELLOW));
        scoreLabel.setPosition((bg.getWidth() - scoreLabel.getWidth()) / 2, 210);
        front.addActor(scoreLabel);

        retryButton = new Button(new TextureRegion(Assets.enterScreen, 650, 521, 150, 75)) {
            @Override
            public void action() {
                // Falls back to the world's level for this number when the type matches none of
                // the five endless strings. The global is updated before the screen switch.
                BaseLevelScreen s = LZS2.selectedWorld.getLevel(number);
                if (LZS2.selectedLevelScreen.getType().equals("endlessclassic")) {
                    s = new EndlessClassicLevelScreen(LZS2.instance);
                } else if (LZS2.selectedLevelScreen.getType().equals("endlesssurvival")) {
                    s = new EndlessSurvivalLevelScreen(LZS2.instance);
                } else if (LZS2.selectedLevelScreen.getType().equals("endlesswhack")) {
                    s = new EndlessGuacamoleLevelScreen(LZS2.instance);
                } else if (LZS2.selectedLevelScreen.getType().equals("endlessmemory")) {
                    s = new EndlessMemoryLevelScreen(LZS2.instance);
                } else if (LZS2.selectedLevelScreen.getType().equals("endlessninja")) {
                    s = new EndlessNinjaLevelScreen(LZS2.instance);
                }
                LZS2.selectedLevelScreen = s;
                LZS2.instance.setScreen(s);
                getStage().dispose();
            }
        };
        retryButton.setPosition((bg.getWidth() - retryButton.getWidth()) / 2 + 100, 80);
        front.addActor(retryButton);

        menuButton = new Button(new TextureRegion(Assets.enterScreen, 650, 596, 150, 75)) {
            @Override
            public void action() {
                EnterScreen s = new EnterScreen(LZS2.instance);
                s.group.setPosition(-1000, 0);
                LZS2.instance.setScreen(s);
                getStage().dispose();
                // Only the menu path stops the theme; retry leaves it playing.
                Assets.bgTheme.stop();
            }
        };
        menuButton.setPosition((bg.getWidth() - menuButton.getWidth()) / 2 - 100, 80);
        front.addActor(menuButton);

        // Starts centred across the playable width and 10 units above the top, then bounces down
        // to y 400 over one second.
        front.setPosition((LZS2.width - bg.getWidth()) / 2, LZS2.totalHeight() + 10);
        front.addAction(moveTo(front.getX(), 400, 1f, Interpolation.bounceOut));

        greyBg.addAction(alpha(0.5f, 0.3f));
        Assets.playSound("wooshdown");
    }

    public void exit() {
        // The removal runs only after the one-second slide up finishes, while the backdrop fades
        // out alongside it.
        front.addAction(Actions.sequence(moveTo(front.getX(), LZS2.totalHeight() + 10, 1f, Interpolation.pow5Out),
                Actions.removeActor(this)));
        greyBg.addAction(alpha(0f, 1f));
        Assets.playSound("wooshup");
    }
}
