/*
 * Runs a timed survival level in which zombies walk from the top or bottom edge toward a human in
 * the middle, and touching the human fails the level. start() places the human, counter and
 * slider, then schedules two timer tasks: newRound spawns a zombie every interval seconds and
 * makes later walks faster, and timeTask ends the level with success once the time runs out. Each
 * spawned zombie ends its move with killAsAction(). Smashing a zombie in SurvivalWave spawns a
 * replacement and scores it by how quickly it was hit. Success cancels newRound, and failing or
 * leaving cancels both tasks.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureHuman;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieNormal;
import com.pritanor.littlezombiesmasher2.waves.Wave;

public abstract class SurvivalLevelScreen extends BaseLevelScreen {

    /**
     * duration is the seconds a new zombie takes to reach the human, and accel is how much its
     * walking rate grows per second of play; interval and time are seconds between spawns and
     * level length.
     */
    public float duration = 5, accel = 0, interval = 5, time = 30;
    /**
     * One curve is picked at random per zombie for its sideways motion only, so paths differ while
     * arrival time stays fixed at duration.
     */
    public final Interpolation[] interpolations = {Interpolation.exp10In, Interpolation.exp5In, Interpolation.bounceIn,
            Interpolation.circleIn, Interpolation.swingIn, Interpolation.sineIn};
    public final SurvivalWave wave = new SurvivalWave();
    public Timer.Task timeTask;

    public final FigureHuman human = new FigureHuman();

    public SurvivalLevelScreen(LZS2 game, int... pointsStars) {
        super(game, pointsStars);
        type = "survival";
    }

    @Override
    public void buildScene() {
        stage.addActor(LZS2.selectedWorld.getBackground());
    }

    @Override
    public void start() {
        // The human stands at x 360, which is also where every zombie's horizontal move ends.
        human.setPosition(360, 640 - human.rect.height / 2);
        human.animationState.setAnimation("survival-stand", true);
        stage.addActor(wave);
        wave.addActor(human);
        pointsCounter.reset();
        stage.addActor(pointsCounter);
        pointsCounter.in();
        AddWidget(levelSlider);
        levelSlider.setTime(time);
        timeTask = new Timer.Task() {
            @Override
            public void run() {
                successLevel();
            }
        };
        // The extra second lets the slider finish its animation before successLevel() runs.
        Timer.schedule(timeTask, time + 1); // timer to make slider finish
        // A zero delay spawns the first zombie at once, then again every interval seconds.
        Timer.schedule(newRound, 0, interval);
    }

    public final Timer.Task newRound = new Timer.Task() {
        @Override
        public void run() {
            // Rates (1000/duration) are added, not durations; e.g. duration 5, accel 2, interval 5
            // gives 1000/(200+10) ≈ 4.76 s, and accel 0 leaves it unchanged.
            duration = 1000 / (1000 / duration + accel * interval);
            addZombie();
        }
    };

    public void addZombie() {
        Figure zombie = wave.getRandomFigure();
        int bottom_top = MathUtils.random(1); // bottom or top
        float x = MathUtils.random(0f, LZS2.totalWidth()) - LZS2.gutterWidth; // the x at which it starts
        Interpolation interpol = interpolations[MathUtils.random(interpolations.length - 1)];
        // With bottom_top 0 the zombie starts just below the visible bottom (-gutterHeight -
        // height), and with 1 it starts at the top (totalHeight - gutterHeight).
        zombie.setPosition(x, bottom_top * (LZS2.totalHeight() + zombie.rect.height) - LZS2.gutterHeight - zombie.rect.height);
        // The sideways move always ends at x 360, and the vertical move covers half the screen
        // height, up (+0.5) from the bottom or down (-0.5) from the top, so both meet the human at
        // the same time.
        zombie.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(360 - x, 0, duration, interpol),
                        Actions.moveBy(0, (-bottom_top + .5f) * LZS2.totalHeight(), duration)),
                killAsAction()));
        // Top zombies are inserted at index 0 so they are drawn behind everything, and they face
        // forward; bottom zombies are drawn in front and show their back skin.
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
        // The finished() check keeps a zombie arriving after the level has ended from smashing the
        // human again.
        if (finished())
            return;
        human.smashed();
        human.addAction(Actions.delay(0.5f, failLevelAsAction()));
    }

    public Action killAsAction() {
        return new Action() {
            @Override
            public boolean act(float delta) {
                // Returning true makes this a one-shot action that completes right after it
                // triggers kill().
                kill();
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
    public void failLevel() {
        newRound.cancel();
        timeTask.cancel();
        super.failLevel();
    }

    @Override
    public void backButtonPressed() {
        LZS2.cancelTask(newRound);
        LZS2.cancelTask(timeTask);
        super.backButtonPressed();
    }

    class SurvivalWave extends Wave {

        public SurvivalWave() {
            setFigures(new FigureZombieNormal());
        }

        @Override
        public void zombieSmashed(Figure figure) {
            if (figure.isZombie()) {
                figure.smashed();
                addZombie();
                LZS2.selectedLevelScreen.comboMultiplier += 0.1f;
                // Points fall with the time since the figure's initTime: hit at once 30000/1000 =
                // 30, after 1 s 15, and from 29 s on the integer division gives 0.
                int timePoints = 30000 / ((int) (TimeUtils.millis() - figure.initTime) + 1000);
                LZS2.selectedLevelScreen.pointsCounter.addPoints((int) (timePoints +
                        figure.points * LZS2.selectedLevelScreen.comboMultiplier));
            }
        }
    }
}
