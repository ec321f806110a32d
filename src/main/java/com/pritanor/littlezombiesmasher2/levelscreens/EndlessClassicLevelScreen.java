/*
 * Endless smashing mode: each time the active wave empties, nextWave() builds a GridWave from a
 * randomly chosen formation string instead of taking one from a list. It passes a vel value that
 * drops by 0.3 per wave. The same half-second escape check as the classic screen takes lives, and
 * render() never calls successLevel(). The run ends only through failLevel(), which saves the
 * score and shows the finished widget; there is no level slider.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.screens.EnterScreen;
import com.pritanor.littlezombiesmasher2.waves.GridWave;
import com.pritanor.littlezombiesmasher2.waves.Wave;
import com.pritanor.littlezombiesmasher2.widgets.EndlessGameFinishedWidget;
import com.pritanor.littlezombiesmasher2.widgets.Gradient;

public class EndlessClassicLevelScreen extends BaseLevelScreen {
    public Wave activeWave = null;
    public boolean started = true;
    public final Group zombieGroup = new Group();
    /**
     * Starts at 10 and is lowered by 0.3 after each wave is built, so the tenth wave gets 7.3.
     */
    public float vel = 10;
    public EndlessGameFinishedWidget finishLevel;
    /**
     * Each string is handed unchanged to GridWave; the pick in nextWave() covers all 29 entries.
     */
    String[] formations = {
            "1|1",
            "1|1|1",
            "1|1|1|1",
            "1|1|1|1|1",
            "00001|00001|00001",
            "10000|10000|10000",
            "1000|1000|1000",
            "0001|0001|0001",
            "101|010|101",
            "1001|0110|0110|1001",
            "10001|101|010|101|10001",
            "11|11",
            "111|111|111",
            "00001|00010|00100|01000|10000|01000|00100|00010|00001",
            "10000|01000|00100|00010|00001|00010|00100|01000|10000",
            "11",
            "111",
            "1111",
            "11111",
            "10001|10001|10001|10001|10001",
            "10101|10101|10101|10101|10101",
            "111|101|111",
            "1111|1001|1001|1111",
            "1|1|1|1|1",
            "10000|10000|10000|10000|10000",
            "00001|00001|00001|00001|00001",
            "010|111|010",
            "0110|1111|1111|0110",
            "00100|00100|11111|00100|00100"
    };

    public EndlessClassicLevelScreen(final LZS2 game) {
        super(game, null);
        type = "endlessclassic";
        // Pauses mainTheme and starts the background music at construction; show() calls
        // playBgMusic() again later.
        Assets.mainTheme.pause();
        Assets.playBgMusic();
    }

    @Override
    public void setup() {
    }

    @Override
    public void backButtonPressed() {
        final EnterScreen screen = new EnterScreen(LZS2.instance);
        // The enter screen's group is moved to x -1000 before that screen is shown.
        screen.group.setPosition(-1000, 0);
        LZS2.instance.setScreen(screen);
        Assets.bgTheme.stop();
    }

    @Override
    public void buildScene() {
        final Group group = new Group();
        final Image bg = new Image(new TextureRegion(Assets.worlds.get("zombietownbg")));
        // Centres the background image on the LZS2.width by LZS2.height area.
        bg.setPosition((LZS2.width - bg.getWidth()) / 2,(LZS2.height - bg.getHeight()) / 2);
        group.addActor(bg);
        stage.addActor(group);
    }

    @Override
    public void start() {
        nextWave();
        // Runs every 0.5 s after a 0.5 s delay and reads activeWave on each run, so it follows
        // whichever wave nextWave() made current.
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
        // The group already holds the first wave, added by nextWave() above.
        stage.addActor(zombieGroup);

        AddWidget(new Gradient());
        pointsCounter.reset();
        stage.addActor(pointsCounter);
        pointsCounter.in();
        AddWidget(lives);
    }

    /**
     * Ends the run with the finished widget and stores the score under "endlessclassic".
     * finishLevel is set here instead of failLevel, so finished() stays false. Pending timer tasks
     * are cleared, so the run's checks stop behind the widget.
     */
    public void failLevel() {
        if (clearLevel == null && finishLevel == null) {
            Timer.instance().clear();
            Gdx.input.setInputProcessor(stage);
            Prefs.setEndlessScore(getType(), pointsCounter.points);
            finishLevel = new EndlessGameFinishedWidget(this);
            stage.addActor(finishLevel);
        }
    }

    public void nextWave() {
        if (finishLevel == null) {
            if (activeWave != null) {
                // The old wave's children are cleared before the wave is detached.
                activeWave.clear();
                activeWave.remove();
            }
            // MathUtils.random(int) is inclusive, so with 29 strings the index ranges over 0 to
            // 28.
            activeWave = new GridWave(formations[MathUtils.random(formations.length - 1)], vel).build();
            zombieGroup.addActor(activeWave);
            Assets.playSound(Assets.groarSounds.random(),
                    MathUtils.random(0.9f, 1.1f));
            vel -= 0.3f;
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // There is no check on remaining waves: while finishLevel is null, an empty active wave
        // always brings a new one.
        if (activeWave != null && started && !activeWave.hasChildren()) {
            nextWave();
        }
    }
}
