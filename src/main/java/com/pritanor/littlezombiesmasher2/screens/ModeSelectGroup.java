/*
 * Builds the mode-selection panel: six image buttons cut from the level-select sheet, in two
 * columns and three rows, each with a yellow label showing stored progress or a best score. The
 * group sits 1000 units to the right of its parent's origin. Pressing any button replaces the
 * current screen through LZS2.instance and then disposes the stage given to the constructor. That
 * stage must not be used once a mode has been chosen.
 */
package com.pritanor.littlezombiesmasher2.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.levelscreens.EndlessClassicLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.EndlessGuacamoleLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.EndlessMemoryLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.EndlessNinjaLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.EndlessSurvivalLevelScreen;
import com.pritanor.littlezombiesmasher2.widgets.Button;
import com.pritanor.littlezombiesmasher2.worlds.ZombieTown;

public class ModeSelectGroup extends Group {
    public Button storyMode;
    public Button classicMode;
    public Button survivalMode;
    public Button whackMode;
    public Button memoryMode;
    public Button ninjaMode;

    /**
     * Every button callback captures the stage; the callbacks fade or dispose it, not the group.
     * Prefs is read only here, so the labels show the values at construction time and do not
     * refresh later.
     */
    public ModeSelectGroup(final Stage stage){
        setPosition(1000, 0);
        // The sheet regions are 250 by 230. The top button row uses sheet y 564 (story, classic,
        // survival at x 0, 250, 500); the bottom row uses y 794 (whack, memory, ninja).
        storyMode = new Button(new TextureRegion(Assets.levelSelectScreen, 0, 564, 250, 230)) {
            @Override
            public void action() {
                // Fades the whole stage out over 0.5 s. The screen switch is scheduled at 0.6 s,
                // so the fade completes before setScreen runs and the stage is disposed.
                stage.addAction(Actions.alpha(0f, 0.5f));
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        LZS2.instance.setScreen(new LevelSelectScreen(LZS2.instance));
                        stage.dispose();
                    }
                }, 0.6f);
            }
        };
        // Column centers sit 160 either side of the screen center, and rows are shifted +370, 0
        // and -360 from the vertical center. Every button is placed using storyMode's image size,
        // which holds because all six regions are 250 by 230.
        storyMode.setPosition((LZS2.width - storyMode.image.getWidth())/2 - 160, 370 + (LZS2.height - storyMode.image.getHeight())/2);
        addActor(storyMode);
        // Shows completed story levels against a fixed total of 40, for example 12/40.
        Label storyScoreLabel = new Label(Prefs.getLevelsCompleted() + "/40", new Label.LabelStyle(Assets.zombie40, Color.YELLOW));
        // Centers the label horizontally over its button and raises it 30 units above the button's
        // bottom edge; every label is placed by the same rule.
        storyScoreLabel.setPosition(storyMode.getX() + (storyMode.getWidth() - storyScoreLabel.getWidth())/2, storyMode.getY() + 30);
        addActor(storyScoreLabel);

        classicMode = new Button(new TextureRegion(Assets.levelSelectScreen, 250, 564, 250, 230)) {
            @Override
            public void action() {
                // selectedWorld is assigned before the level screen is built, so it is already set
                // if that constructor reads it. The new screen is also kept in
                // LZS2.selectedLevelScreen, which the waves call to fail the level and take lives.
                LZS2.selectedWorld = new ZombieTown();
                LZS2.selectedLevelScreen = new EndlessClassicLevelScreen(LZS2.instance);
                LZS2.instance.setScreen(LZS2.selectedLevelScreen);
                // Disposes the stage inside this stage's own button action, after setScreen, so
                // nothing on it may be touched once this returns.
                stage.dispose();
            }
        };
        classicMode.setPosition((LZS2.width - storyMode.image.getWidth())/2 + 160, 370 + (LZS2.height - storyMode.image.getHeight())/2);
        addActor(classicMode);
        // The key string decides which stored best score is shown; each endless button passes its
        // own key.
        Label classicScoreLabel = new Label("Best - " + Prefs.getEndlessScore("endlessclassic"), new Label.LabelStyle(Assets.zombie40, Color.YELLOW));
        classicScoreLabel.setPosition(classicMode.getX() + (classicMode.getWidth() - classicScoreLabel.getWidth())/2, classicMode.getY() + 30);
        addActor(classicScoreLabel);

        survivalMode = new Button(new TextureRegion(Assets.levelSelectScreen, 500, 564, 250, 230)) {
            @Override
            public void action() {
                LZS2.selectedWorld = new ZombieTown();
                LZS2.selectedLevelScreen = new EndlessSurvivalLevelScreen(LZS2.instance);
                LZS2.instance.setScreen(LZS2.selectedLevelScreen);
                stage.dispose();
            }
        };
        survivalMode.setPosition((LZS2.width - storyMode.image.getWidth())/2 - 160, (LZS2.height - storyMode.image.getHeight())/2);
        addActor(survivalMode);
        Label survivalScoreLabel = new Label("Best - " + Prefs.getEndlessScore("endlesssurvival"), new Label.LabelStyle(Assets.zombie40, Color.YELLOW));
        survivalScoreLabel.setPosition(survivalMode.getX() + (survivalMode.getWidth() - survivalScoreLabel.getWidth())/2, survivalMode.getY() + 30);
        addActor(survivalScoreLabel);

        whackMode = new Button(new TextureRegion(Assets.levelSelectScreen, 0, 794, 250, 230)) {
            @Override
            public void action() {
                LZS2.selectedWorld = new ZombieTown();
                LZS2.selectedLevelScreen = new EndlessGuacamoleLevelScreen(LZS2.instance);
                LZS2.instance.setScreen(LZS2.selectedLevelScreen);
                stage.dispose();
            }
        };
        whackMode.setPosition((LZS2.width - storyMode.image.getWidth())/2 + 160, (LZS2.height - storyMode.image.getHeight())/2);
        addActor(whackMode);
        Label whackScoreLabel = new Label("Best - " + Prefs.getEndlessScore("endlesswhack"), new Label.LabelStyle(Assets.zombie40, Color.YELLOW));
        whackScoreLabel.setPosition(whackMode.getX() + (whackMode.getWidth() - whackScoreLabel.getWidth())/2, whackMode.getY() + 30);
        addActor(whackScoreLabel);

        memoryMode = new Button(new TextureRegion(Assets.levelSelectScreen, 250, 794, 250, 230)) {
            @Override
            public void action() {
                LZS2.selectedWorld = new ZombieTown();
                LZS2.selectedLevelScreen = new EndlessMemoryLevelScreen(LZS2.instance);
                LZS2.instance.setScreen(LZS2.selectedLevelScreen);
                stage.dispose();
            }
        };
        memoryMode.setPosition((LZS2.width - storyMode.image.getWidth())/2 - 160, -360 + (LZS2.height - storyMode.image.getHeight())/2);
        addActor(memoryMode);
        Label memoryScoreLabel = new Label("Best - " + Prefs.getEndlessScore("endlessmemory"), new Label.LabelStyle(Assets.zombie40, Color.YELLOW));
        memoryScoreLabel.setPosition(memoryMode.getX() + (memoryMode.getWidth() - memoryScoreLabel.getWidth())/2, memoryMode.getY() + 30);
        addActor(memoryScoreLabel);

        ninjaMode = new Button(new TextureRegion(Assets.levelSelectScreen, 500, 794, 250, 230)) {
            @Override
            public void action() {
                LZS2.selectedWorld = new ZombieTown();
                LZS2.selectedLevelScreen = new EndlessNinjaLevelScreen(LZS2.instance);
                LZS2.instance.setScreen(LZS2.selectedLevelScreen);
                stage.dispose();
            }
        };
        ninjaMode.setPosition((LZS2.width - storyMode.image.getWidth())/2 + 160, -360 + (LZS2.height - storyMode.image.getHeight())/2);
        addActor(ninjaMode);
        Label ninjaScoreLabel = new Label("Best - " + Prefs.getEndlessScore("endlessninja"), new Label.LabelStyle(Assets.zombie40, Color.YELLOW));
        ninjaScoreLabel.setPosition(ninjaMode.getX() + (ninjaMode.getWidth() - ninjaScoreLabel.getWidth())/2, ninjaMode.getY() + 30);
        addActor(ninjaScoreLabel);
    }
}
