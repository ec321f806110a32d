/*
 * Runs an endless survival game where a human stands at a fixed point and zombies run at it from
 * the top or bottom of the screen. A repeating Timer task spawns one zombie per interval, and
 * SurvivalWave spawns another for each zombie smashed, so the pressure rises as the player scores.
 * A zombie that finishes its path runs killAsAction, which smashes the human and fails the level
 * half a second later. failLevel and successLevel cancel the spawn task, and finished reports
 * whether either end panel exists.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureHuman;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieNormal;
import com.pritanor.littlezombiesmasher2.screens.EnterScreen;
import com.pritanor.littlezombiesmasher2.waves.Wave;
import com.pritanor.littlezombiesmasher2.widgets.EndlessGameFinishedWidget;

public class EndlessSurvivalLevelScreen extends BaseLevelScreen {

    /**
     * duration is the number of seconds a zombie needs to reach the human, interval is the number
     * of seconds between timed spawns, and accel shortens duration on each spawn.
     */
    public float duration = 5f;
    public float accel = 0f;
    public float interval = 5f;
    public float time = 30000f;

    public final Interpolation interpolations[] = {
            Interpolation.exp10In,
            Interpolation.exp5In,
            Interpolation.bounceIn,
            Interpolation.circleIn,
            Interpolation.swingIn,
            Interpolation.sineIn,
    };

    public final SurvivalWave wave = new SurvivalWave();
    public final FigureHuman human = new FigureHuman();

    public EndlessGameFinishedWidget finishLevel;

    public EndlessSurvivalLevelScreen(LZS2 game) {
        super(game, null);

        type = "endlesssurvival";

        Assets.mainTheme.pause();
        Assets.playBgMusic();
    }

    public void buildScene() {
        stage.addActor(LZS2.selectedWorld.getBackground());
    }

    @Override
    public void start() {
        human.setPosition(360, 640 - human.rect.height / 2);
        human.animationState.setAnimation("survival-stand", true);

        stage.addActor(wave);
        wave.addActor(human);

        pointsCounter.reset();
        stage.addActor(pointsCounter);
        pointsCounter.in();

        // Fires once at once and then every interval seconds.
        Timer.schedule(newRound, 0f, interval);
    }

    public final Timer.Task newRound = new Timer.Task() {
        @Override
        public void run() {
            // Adds accel * interval to the speed 1000/duration. With duration 5 and accel 2 the
            // result is 1000/(200 + 10), about 4.76 seconds, and with accel 0 it stays 5.
            duration = 1000f / ((1000f / duration) + accel * interval);
            addZombie();
        }
    };

    public void addZombie() {
        Figure zombie = wave.getRandomFigure();

        // A value of 0 starts the zombie below the visible area moving up, and 1 starts it at the
        // top moving down. Either way the vertical move covers half the total height.
        int bottom_top = MathUtils.random(1);

        float x = MathUtils.random(0f, LZS2.totalWidth()) - LZS2.gutterWidth;
        Interpolation interpol = interpolations[MathUtils.random(interpolations.length - 1)];

        zombie.setPosition(x, bottom_top * (LZS2.totalHeight() + zombie.rect.height) - LZS2.gutterHeight - zombie.rect.height);
        // The horizontal move toward x = 360 uses a randomly chosen easing, while the vertical
        // move is linear. When both finish, the zombie triggers kill.
        zombie.addAction(Actions.sequence(Actions.parallel(
                Actions.moveBy(360 - x, 0, duration, interpol),
                Actions.moveBy(0, (-bottom_top + 0.5f) * LZS2.totalHeight(), duration)
        ), killAsAction()));

        // Zombies from the top go to the back of the draw order with the normal1 skin, and zombies
        // from the bottom draw on top with the back skin.
        if (bottom_top == 1) {
            wave.addActorAt(0, zombie);
            zombie.skeleton.setSkin("normal1");
        } else {
            wave.addActor(zombie);
            zombie.skeleton.setSkin("back");
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    public void kill() {
        // Ignored once the game has ended, so further arriving zombies don't repeat the human's
        // death or failLevel.
        if (!finished()) {
            human.smashed();
            human.addAction(Actions.delay(.5f, failLevelAsAction()));
        }
    }

    public Action killAsAction()
    {
        return new Action() {
            @Override
            public boolean act(float delta) {
                kill();
                // Returning true completes the action after a single call.
                return true;
            }
        };
    }

    @Override
    public void successLevel() {
        newRound.cancel();
        super.successLevel();
    }

    @Override
    public boolean finished() {
        return clearLevel != null || finishLevel != null;
    }

    @Override
    public void failLevel() {
        if (clearLevel == null && finishLevel == null) {
            newRound.cancel();
            Gdx.input.setInputProcessor(stage);
            Prefs.setEndlessScore(getType(), pointsCounter.points);
            finishLevel = new EndlessGameFinishedWidget(this);
            stage.addActor(finishLevel);
        }
    }

    @Override
    public void setup() {
        tip = "Save the human!";
    }

    @Override
    public void backButtonPressed() {
        LZS2.cancelTask(newRound);

        EnterScreen screen = new EnterScreen(LZS2.instance);

        screen.group.setPosition(-1000, 0);
        LZS2.instance.setScreen(screen);

        Assets.bgTheme.stop();
    }

    class SurvivalWave extends Wave {
        public SurvivalWave() {
            super();
            setFigures(new FigureZombieNormal());
        }

        @Override
        public void zombieSmashed(Figure figure) {
            if (figure.isZombie()) {
                figure.smashed();
                // Each smash spawns a replacement at once, in addition to the timed spawns.
                addZombie();
                LZS2.selectedLevelScreen.comboMultiplier += 0.1f;
                // Points fall with the time since the figure was created: 500 ms gives 30000 /
                // 1500 = 20. The figure's points times the combo, which grows by 0.1 per smash,
                // are added on top.
                int timePoints = 30000 / ((int) (TimeUtils.millis() - figure.initTime) + 1000);
                LZS2.selectedLevelScreen.pointsCounter.addPoints((int) (timePoints + figure.points * LZS2.selectedLevelScreen.comboMultiplier));
            }
        }
    }

}
