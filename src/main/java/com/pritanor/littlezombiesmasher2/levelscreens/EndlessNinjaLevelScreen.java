/*
 * Runs an endless game where waves of figures cross the screen and the player taps or swipes
 * zombies while sparing humans. addWave builds a NinjaWave sized by figuresPerRounds. render
 * removes each figure whose actions have ended, charges a life for each zombie that got away, and
 * starts a new wave once the current one is empty. Touching a human or running out of lives calls
 * failLevel, which sets finished so that no further wave starts, clears timers and saves the
 * endless score.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.screens.EnterScreen;
import com.pritanor.littlezombiesmasher2.waves.NinjaWave;
import com.pritanor.littlezombiesmasher2.waves.Wave;
import com.pritanor.littlezombiesmasher2.widgets.EndlessGameFinishedWidget;

public class EndlessNinjaLevelScreen extends BaseLevelScreen {

    /**
     * Figures per wave, which grows by one with a 50% chance after each wave starts, so on average
     * it rises by one every two waves.
     */
    public int figuresPerRounds = 1;
    private Wave activeWave;
    public EndlessGameFinishedWidget finishLevel;
    /**
     * Set by failLevel so that render stops spawning waves after the game ends.
     */
    private boolean finished = false;

    public EndlessNinjaLevelScreen(LZS2 game, int... pointsStars) {
        super(game, pointsStars);

        type = "endlessninja";

        Assets.mainTheme.pause();
        Assets.playBgMusic();
    }

    public void buildScene() {
        Image bg = new Image(new TextureRegion(Assets.worlds.get("ninjabg")));
        bg.setPosition((LZS2.width - bg.getWidth()) / 2, (LZS2.height - bg.getHeight()) / 2);
        stage.addActor(bg);
    }

    @Override
    public void start() {
        addWave();
        stage.addActor(activeWave);

        stage.addActor(pointsCounter);

        AddWidget(lives);

        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Hit tests compare stage coordinates with each figure's rect, and every figure
                // under the pointer is smashed, not only the first one found.
                for (int i = 0; i < activeWave.getChildren().size; i++) {
                    Figure figure = (Figure) activeWave.getChildren().get(i);
                    if (figure.rect.contains(x, y)) {
                        activeWave.zombieSmashed(figure);
                        if (!figure.isZombie()) {
                            failLevel();
                        }
                    }
                }
                // Returning true claims the touch, which scene2d requires before this listener
                // gets the touchDragged events that let a swipe smash figures.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                for (int i = 0; i < activeWave.getChildren().size; i++) {
                    Figure figure = (Figure) activeWave.getChildren().get(i);
                    if (figure.rect.contains(x, y)) {
                        activeWave.zombieSmashed(figure);
                        if (!figure.isZombie()) {
                            failLevel();
                        }
                    }
                }
                super.touchDragged(event, x, y, pointer);
            }
        });
    }

    public void addWave() {
        // Waves are created only while neither the base screen's failLevel panel nor its
        // clearLevel panel exists.
        if (failLevel == null && clearLevel == null) {
            activeWave = new NinjaWave(figuresPerRounds);
            activeWave.figures.add(new Figure());
            stage.addActor(activeWave);
            // Each new wave restarts the combo at 1.
            comboMultiplier = 1;
            Assets.playSound(Assets.groarSounds.random());
            if (MathUtils.randomBoolean()) {
                figuresPerRounds++;
            }
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if (activeWave != null) {
            for (Actor actor : activeWave.getChildren()) {
                Figure figure = (Figure) actor;
                // A figure with no actions left has finished crossing. It is removed, and if it
                // was a zombie it costs a life, which ends the game once none remain.
                if (actor.getActions().size == 0) {
                    actor.remove();
                    if (figure.isZombie()) {
                        if (lives.removeLive() <= 0) {
                            failLevel();
                        }
                    }
                }
            }

            if (!activeWave.hasChildren()) {
                if (!finished) {
                    addWave();
                }
            }
        }
    }

    @Override
    public void setup() {
        tip = "Zombie Ninja!";
    }

    @Override
    public void failLevel() {
        // The guard makes the score save and widget creation happen once, even if one gesture hits
        // several humans.
        if (clearLevel == null && finishLevel == null) {
            finished = true;
            Timer.instance().clear();
            Gdx.input.setInputProcessor(stage);
            Prefs.setEndlessScore(getType(), pointsCounter.points);
            finishLevel = new EndlessGameFinishedWidget(this);
            stage.addActor(finishLevel);
        }
    }

    @Override
    public void backButtonPressed() {
        Timer.instance().clear();

        EnterScreen screen = new EnterScreen(LZS2.instance);

        screen.group.setPosition(-1000, 0);
        LZS2.instance.setScreen(screen);

        Assets.bgTheme.stop();
    }
}
