/*
 * Runs a swipe level in which waves of figures come from NinjaWave and the player touches or drags
 * across them. A stage listener smashes every figure under the pointer through the active wave and
 * fails the level when one of them is a human. render removes figures whose actions have all
 * finished, and each zombie removed that way costs a life. When the wave is empty, render starts
 * the next wave or, after rounds waves, calls successLevel.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.waves.NinjaWave;
import com.pritanor.littlezombiesmasher2.waves.Wave;

public abstract class NinjaLevelScreen extends BaseLevelScreen {

    private Wave activeWave;

    /**
     * The original round count minus one, kept because rounds is counted down in render. The level
     * slider uses it as its scale.
     */
    private int totalRounds;

    public int rounds = 7;
    public int figuresPerRounds = 6;

    public NinjaLevelScreen(LZS2 game, int... pointsStars) {
        super(game, pointsStars);

        type = "ninja";
    }

    @Override
    public void buildScene() {
        Image bg = new Image(new TextureRegion(Assets.worlds.get("ninjabg")));
        bg.setPosition((LZS2.width - bg.getWidth()) / 2.0f, (LZS2.height - bg.getHeight()) / 2.0f);

        stage.addActor(bg);
    }

    @Override
    public void start() {
        addWave();
        stage.addActor(activeWave);

        AddWidget(levelSlider);

        stage.addActor(pointsCounter);

        AddWidget(lives);

        totalRounds = rounds - 1;

        // Returning true from touchDown makes the stage send the following drag events to this
        // listener, so one swipe can hit several figures.
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                for (int i = 0; i < activeWave.getChildren().size; i++) {
                    Figure figure = (Figure) activeWave.getChildren().get(i);
                    if (figure.rect.contains(x, y)) {
                        activeWave.zombieSmashed(figure);
                        if (!figure.isZombie()) {
                            failLevel();
                        }
                    }
                }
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
        // No new wave is added once failLevel or clearLevel has been set. Each wave also resets
        // comboMultiplier.
        if (failLevel == null && clearLevel == null) {
            activeWave = new NinjaWave(figuresPerRounds);
            activeWave.figures.add(new Figure());
            stage.addActor(activeWave);
            comboMultiplier = 1.0f;
            Assets.playSound(Assets.groarSounds.random());
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        if (activeWave != null) {
        for (Actor actor : activeWave.getChildren()) {
            Figure figure = (Figure) actor;
            // A figure with no running action is treated as having left the screen. A zombie that
            // leaves costs a life, and the level fails once lives go below zero.
            if (actor.getActions().size == 0) {
                actor.remove();
                if (figure.isZombie())
                    if (lives.removeLive() < 0)
                        failLevel();
            }
        }

        if (!activeWave.hasChildren()) {
            // With rounds 7, wave 1 comes from start(), and the counts 6 down to 1 add waves 2 to
            // 7. When wave 7 empties the count reaches 0 and the level succeeds.
            if (--rounds > 0) {
                addWave();
                levelSlider.moveHead(totalRounds);
            } else
                successLevel();
        }}
    }
}
