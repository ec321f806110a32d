/*
 * Runs a fixed list of waves queued with addWave(). start() takes the first wave, and every render
 * frame checks whether the active wave is empty: if more waves remain the next one is built,
 * otherwise the level is cleared once. A half-second timer removes unsmashed figures that have
 * passed below the bottom, charging a life for each zombie and failing the level when lives run
 * out.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.waves.Wave;
import com.pritanor.littlezombiesmasher2.widgets.Gradient;

public abstract class ClassicLevelScreen extends BaseLevelScreen {
    /**
     * nextWave() consumes waves from the front, so they play in the order they were added.
     */
    public final Array<Wave> waves = new Array<>();
    public int totalWaves;
    public Wave activeWave = null;
    public int currentWave = 0;
    public boolean started = true;
    public final Group zombieGroup = new Group();

    public ClassicLevelScreen(final LZS2 game, final int...pointsStars) {
        super(game, pointsStars);
        type = "classic";
    }

    @Override
    public void buildScene() {
        stage.addActor(LZS2.selectedWorld.getBackground());
    }

    @Override
    public void start() {
        // Counted before nextWave() removes the first wave, so it holds the full count, e.g. 5 for
        // five queued waves.
        totalWaves = waves.size;
        // Needs at least one queued wave, since removeIndex(0) on an empty Array throws.
        nextWave();
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                for (Actor actor: activeWave.getChildren()) {
                    final Figure figure = (Figure) actor;
                    if (!figure.smashed && figure.rect.y + figure.rect.height
                            + LZS2.gutterHeight < 0) {
                        if (figure.isZombie() && lives.removeLive() <= 0) {
                            failLevel();
                        }
                        figure.remove();
                    }
                }
            }
        }, 0.5f, 0.5f);
        stage.addActor(zombieGroup);

        AddWidget(new Gradient());
        pointsCounter.reset();
        stage.addActor(pointsCounter);
        pointsCounter.in();
        AddWidget(lives);
        AddWidget(levelSlider);
    }

    public void addWave(final Wave wave) {
        waves.add(wave);
    }

    public void nextWave() {
        if (failLevel == null) {
            if (activeWave != null) {
                activeWave.remove();
                levelSlider.moveHead(totalWaves - 1);
            }
            // The wave taken from the queue is built and becomes the one the escape timer and
            // render() watch.
            activeWave = waves.removeIndex(0).build();
            zombieGroup.addActor(activeWave);
            Assets.playSound(Assets.groarSounds.random(),
                    MathUtils.random(0.9f, 1.1f));
            currentWave++;
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        if (activeWave != null && started && !activeWave.hasChildren()) {
            if (waves.size == 0) {
                successLevel();
                // Cleared so success fires once even though render() keeps running.
                started = false;
            } else {
                nextWave();
            }
        }
    }
}
