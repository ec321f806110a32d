/*
 * Whack-a-zombie endless mode: start() lays out a grid of hole slots and schedules a repeating
 * task. Every interval seconds, that task fills up to figuresPerRounds free slots with random
 * figures from wave. Each figure stays for outTime seconds, which shrinks by 0.1 per round, then
 * plays a hide animation; a zombie that hides unsmashed costs a life. Tapping a slot smashes its
 * figure: zombies score more the faster they are hit, while hitting any other figure ends the run.
 * failLevel() stops spawning, saves the score and shows the finished widget.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.screens.EnterScreen;
import com.pritanor.littlezombiesmasher2.waves.Wave;
import com.pritanor.littlezombiesmasher2.widgets.EndlessGameFinishedWidget;

public class EndlessGuacamoleLevelScreen extends BaseLevelScreen {
    /**
     * Row sizes for each slot count: formations[n] lists how many slots each row holds, and its
     * entries sum to n, e.g. formations[7] is {2, 3, 2}.
     */
    public final int[][] formations = new int[][] {
            {},
            {1},
            {2},
            {3},
            {2, 2},
            {2, 1, 2},
            {2, 2, 2},
            {2, 3, 2},
            {3, 2, 3},
            {3, 3, 3},
            {2, 3, 2, 3},
            {2, 3, 3, 3},
            {3, 3, 3, 3},
            {3, 2, 3, 2, 3},
            {3, 3, 2, 3, 3},
            {3, 3, 3, 3, 3},
    };
    public final Array<GuacamoleSlot> slots = new Array<>();
    public float delay = 0;
    /**
     * Seconds between spawn rounds; with delay 0 the first round is scheduled without a wait.
     */
    public float interval = 3f;
    public Timer.Task addFigureTask;

    /**
     * Seconds a figure stays before hiding. It is read when each figure spawns and lowered by 0.1
     * per round, so the fifth round uses 3.6.
     */
    public float outTime = 4f;
    public EndlessGameFinishedWidget finishLevel;
    public int rounds = 3;
    public int totalSlots = 9;
    public int figuresPerRounds = 6;
    public final Wave wave = new Wave();

    public EndlessGuacamoleLevelScreen(final LZS2 game) {
        super(game, null);
        type = "endlesswhack";
        Assets.mainTheme.pause();
        Assets.playBgMusic();
    }

    @Override
    public void setup() {
        tip = "Whack a Zombie!";
    }

    @Override
    public void buildScene() {
        final Group group = new Group();
        final Image bg = new Image(new TextureRegion(Assets.worlds.get("guacamolebg")));
        bg.setPosition((LZS2.width - bg.getWidth()) / 2,(LZS2.height - bg.getHeight()) / 2);
        group.addActor(bg);
        stage.addActor(group);
    }

    @Override
    public void start() {
        pointsCounter.reset();
        stage.addActor(pointsCounter);
        pointsCounter.in();
        AddWidget(lives);

        // With totalSlots 9 this is {3, 3, 3}: three rows of three.
        final int[] formation = formations[totalSlots];

        final int jMax = formation.length;
        // Up to three rows share 0.6 of the height starting at 0.1; more rows use the full height
        // shifted down by 0.1. For three rows the y fractions come out as 0.2, 0.4 and 0.6.
        final float factor = (jMax > 3) ? 1 : 0.6f;
        final float offset = (jMax > 3) ? -0.1f : 0.1f;
        for (int j = 0; j < jMax; j++) {
            final int iMax = formation[j];

            for (int i = 0; i < iMax; i++) {
                // Odd rows split the width into iMax equal cells and centre a slot in each: for 3,
                // x is 1/6, 1/2 and 5/6. Even rows space slots evenly with a gap at both ends: for
                // 2, x is 1/3 and 2/3.
                if (iMax % 2 != 0) {
                    addSlot((i + 0.5f) / iMax,
                            (j + 0.5f) / (jMax) * factor + offset);
                } else {
                    addSlot((i + 1) / (iMax + 1.0f),
                            (j + 0.5f) / (jMax) * factor + offset);
                }
            }
        }
        addFigureTask = new Timer.Task() {
            @Override
            public void run() {
                addFigures(figuresPerRounds);
                Assets.playSound(Assets.groarSounds.random(), MathUtils.random(
                        0.9f, 1.1f));
                levelSlider.moveHeadUnlessFirst(rounds - 1);
                // When the task reports it is no longer scheduled, successLevel() is queued half a
                // second past the stay time of the figures just added.
                if (!isScheduled()) {
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            successLevel();
                        }
                    }, outTime + 0.5f);
                }
                // Each round shortens the stay of figures spawned in later rounds.
                outTime -= 0.1f;
            }
        };
        Timer.schedule(addFigureTask, delay, interval);
    }

    public GuacamoleSlot addSlot(final float x, final float y) {
        final GuacamoleSlot slot = new GuacamoleSlot();
        // Centres the 240-wide slot on its x fraction: at 0.5 its left edge is LZS2.width / 2 -
        // 120. The y fraction sets the slot's bottom edge.
        slot.setPosition(LZS2.width * x - 240 / 2, LZS2.height * y);

        final Image hole = Assets.getHole();
        hole.setPosition(0, 0);
        slot.addActor(hole);

        slots.add(slot);

        stage.addActor(slot);
        return slot;
    }

    public void addFigures(final int n) {
        for (int i = 0; i < n; i++) {
            boolean availableHole = false;
            for(GuacamoleSlot slot: slots) {
                if (!slot.hasFigure) {
                    availableHole = true;
                    break;
                }
            }
            // The loop below can only end if a slot is free, and addFigure() succeeds on any free
            // slot. With 9 slots and 6 figures per round, figures still up can leave fewer than 6
            // free; each figure that finds none is skipped.
            if (availableHole) {
                // Retry random slots until one accepts a figure
                while (!slots.random().addFigure())
                    ;
            } else {
                System.out.println("NO HOLES");
            }
        }
    }

    @Override
    public void backButtonPressed() {
        // Drops all pending timer tasks, spawn rounds and hide timers alike, before leaving the
        // screen.
        Timer.instance().clear();
        final EnterScreen screen = new EnterScreen(LZS2.instance);
        screen.group.setPosition(-1000, 0);
        LZS2.instance.setScreen(screen);
        Assets.bgTheme.stop();
    }

    public void failLevel() {
        if (clearLevel == null && finishLevel == null) {
            // Stops further spawn rounds; hide timers already scheduled keep running.
            addFigureTask.cancel();
            Gdx.input.setInputProcessor(stage);
            Prefs.setEndlessScore(getType(), pointsCounter.points);
            finishLevel = new EndlessGameFinishedWidget(this);
            stage.addActor(finishLevel);
        }
    }

    /**
     * A 240 by 240 hole holding at most one figure at a time; hasFigure and figure change together
     * in addFigure() and removeFigure(). As an inner class it uses the screen's wave, outTime,
     * lives and pointsCounter.
     */
    class GuacamoleSlot extends Group {
        boolean hasFigure = false;
        Figure figure = null;
        /**
         * The listener removes itself after the first touch, so a figure scores or fails only once
         * even if tapped again.
         */
        final InputListener listener = new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x,
                                     final float y, final int pointer, final int button) {
                smashed();
                removeListener(listener);
                return super.touchDown(event, x, y, pointer, button);
            };
        };
        /**
         * Spawn time in milliseconds, used by smashed() to time the hit.
         */
        public long millis;

        public GuacamoleSlot() {
            setHeight(240);
            setWidth(240);
        }

        public boolean addFigure() {
            boolean added = false;
            if (!hasFigure) {
                millis = TimeUtils.millis();
                final Figure figure = wave.getRandomFigure();
                // At (120, 70) the figure is horizontally centred in the 240-wide slot.
                figure.setPosition(120, 70);
                // Plays the rise once, then loops the out animation.
                figure.animationState.setAnimation("guacamole-up", false);
                figure.animationState.addAnimation("guacamole-out", true);
                // Inserted at index 0, so it is drawn behind the hole image added in addSlot().
                addActorAt(0, figure);
                hasFigure = true;
                this.figure = figure;
                addListener(listener);
                // Uses outTime as it stands at spawn. When the hide animation completes, the slot
                // is emptied. A figure smashed by then does not hide.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        if (!figure.smashed) {
                            figure.animationState.setAnimation("guacamole-hide",
                                    false, removeOnComplete());
                        }
                    }
                }, outTime);
                added = true;
            }
            return added;
        }

        public boolean removeFigure() {
            boolean removed = false;
            // Returns false and changes nothing when the slot is already empty.
            if (hasFigure) {
                hasFigure = false;
                removeActor(figure);
                figure = null;
                removeListener(listener);
                removed = true;
            }
            return removed;
        }

        public void smashed() {
            if (figure.isZombie()) {
                // Integer points fall with reaction time: 30 at 0 ms, 20 at 500 ms, 10 at 2000 ms
                // and 0 from 29001 ms on.
                final int points = 30000/((int)(TimeUtils.millis() - millis) + 1000);
                pointsCounter.addPoints(points);
            } else {
                Assets.playSound("aaa");
                // Stops the spawn task before failLevel(), which cancels it as well.
                addFigureTask.cancel();
                failLevel();
            }
            // Every smashed figure plays the smashed animation, and the slot is emptied half a
            // second later.
            this.figure.smashed(true, "guacamole-smashed");
            addAction(Actions.delay(0.5f, removeFigureAsAction()));
        }

        public Action removeFigureAsAction() {
            return new Action() {
                @Override
                public boolean act(float delta) {
                    removeFigure();
                    return true;
                }
            };
        }

        /**
         * Only complete() acts; the other callbacks are left empty.
         */
        public AnimationState.AnimationStateListener removeOnComplete() {
            return new AnimationState.AnimationStateListener() {

                @Override
                public void start() {
                }

                @Override
                public void event(Event event) {
                }

                @Override
                public void end() {
                }

                @Override
                public void complete(int loopCount) {
                    // Reached only by figures that hid unsmashed, so each zombie that escapes
                    // costs one life, and losing the last life ends the run.
                    if (figure.isZombie() && lives.removeLive() <= 0) {
                        failLevel();
                    }
                    removeFigure();
                }

            };
        }
    }
}
