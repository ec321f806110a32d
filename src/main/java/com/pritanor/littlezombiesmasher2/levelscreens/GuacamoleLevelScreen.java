/*
 * Runs a pop-up level in which figures rise out of holes and the player taps them. start() lays
 * out GuacamoleSlot holes from the formations table and schedules addFigureTask, which puts
 * figuresPerRounds random figures into free slots each round. Each slot holds at most one figure
 * and owns a touch listener: tapping a zombie scores by reaction time, and tapping a human fails
 * the level. A figure that is not tapped plays its hide animation after outTime and is removed
 * when that animation completes. After the last of the rounds repetitions, a one-shot task calls
 * successLevel once the final figures have had outTime to show.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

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
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.waves.Wave;

public abstract class GuacamoleLevelScreen extends BaseLevelScreen {

    /**
     * The row layout for each slot count, where the index equals the sum of its rows (index 6 is
     * {2, 2, 2}). totalSlots therefore has to stay between 0 and 15.
     */
    public final int[][] formations = {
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
            {3, 3, 3, 3, 3}
    };
    /**
     * Every hole created by addSlot, in creation order. addFigures picks from it at random.
     */
    public final Array<GuacamoleSlot> slots = new Array<GuacamoleSlot>();
    /**
     * Seconds before the first round, and then the seconds between rounds, as passed to
     * Timer.schedule in start().
     */
    public float delay = 0.0f;
    public Timer.Task addFigureTask;
    public float interval = 2.0f;
    /**
     * Seconds a figure stays up before hiding. The success task also waits this long plus 0.5
     * seconds after the last round.
     */
    public float outTime = 0.0f;
    public int rounds = 3;
    public int totalSlots = 6;
    public int figuresPerRounds = 4;
    /**
     * Supplies each new figure through getRandomFigure.
     */
    public final Wave wave = new Wave();

    public GuacamoleLevelScreen(LZS2 game, int... pointsStars) {
        super(game, pointsStars);

        type = "guacamole";
    }

    @Override
    public void buildScene() {
        Group group = new Group();
        Image bg = new Image(new TextureRegion(Assets.worlds.get("guacamolebg")));
        bg.setPosition((LZS2.width - bg.getWidth()) / 2.0f, (LZS2.height - bg.getHeight()) / 2.0f);
        group.addActor(bg);

        stage.addActor(group);
    }

    @Override
    public void start() {
        AddWidget(levelSlider);
        pointsCounter.reset();
        stage.addActor(pointsCounter);
        pointsCounter.in();

        // Worked layout for totalSlots 6, {2, 2, 2}: there are 3 rows, so fillFactor is 0.6 and
        // yOffset is 0.1, and the rows sit at 0.2, 0.4 and 0.6 of the height.
        int[] slotFormation = formations[totalSlots];
        int s, i, j;
        int formationSize = slotFormation.length;
        float fillFactor = formationSize > 3 ? 1.0f : 0.6f;
        float yOffset = formationSize > 3 ? -0.1f : 0.1f;
        for (j = 0; j < formationSize; j++) {
            s = slotFormation[j];
            for (i = 0; i < s; i++) {
                // An odd row centres its slots in equal cells, so 3 slots go at 1/6, 1/2 and 5/6.
                // An even row splits the width into s+1 gaps, so 2 slots go at 1/3 and 2/3.
                if (s % 2 != 0) {
                    addSlot((i + 0.5f) / s, (j + 0.5f) / formationSize * fillFactor + yOffset);
                } else {
                    addSlot((i + 1f) / (s + 1), (j + 0.5f) / formationSize * fillFactor + yOffset);
                }
            }
        }

        addFigureTask = new Timer.Task() {
            @Override
            public void run() {
                addFigures(figuresPerRounds);
                Assets.playSound(Assets.groarSounds.random(), MathUtils.random(0.9f, 1.1f));
                levelSlider.moveHeadUnlessFirst(rounds - 1);
                // Only when no further repetition of this task is pending does it schedule the
                // one-shot success, so the level ends once, after the final round.
                if (!isScheduled())
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            successLevel();
                        }
                    }, outTime + 0.5f);
            }
        };

        // A repeat count of rounds - 1 gives rounds runs in all. With the defaults that is 3, at
        // delay, delay+2 and delay+4 seconds.
        Timer.schedule(addFigureTask, delay, interval, rounds - 1);
    }

    public GuacamoleSlot addSlot(float x, float y) {
        GuacamoleSlot slot = new GuacamoleSlot();
        // Slots are 240 wide, so subtracting 120 centres the slot on the fractional x. The
        // fractional y places its bottom edge.
        slot.setPosition(LZS2.width * x - 120.0f, LZS2.height * y);
        Image hole = Assets.getHole();
        hole.setPosition(0.0f, 0.0f);
        slot.addActor(hole);
        slots.add(slot);
        stage.addActor(slot);
        return slot;
    }

    /**
     * Places n figures one at a time. The free-slot check comes before the retry loop, because
     * with every slot occupied the loop would never end. When no hole is free, that figure is
     * skipped.
     */
    public void addFigures(int n) {
        for (int i = 0; i < n; i++) {
            boolean availableHole = false;
            for (GuacamoleSlot slot : slots) {
                if (!slot.hasFigure) {
                    availableHole = true;
                    break;
                }
            }
            if (availableHole) {
                // Draws random slots until one accepts. addFigure returns false for an occupied
                // slot.
                while (!slots.random().addFigure()) {
                }
            } else {
                System.out.println("NO HOLES");
            }
        }
    }

    @Override
    public void backButtonPressed() {
        // Stops further rounds and their sounds once the player leaves; before start() there is
        // no task yet.
        LZS2.cancelTask(addFigureTask);
        super.backButtonPressed();
    }

    /**
     * One hole that holds at most one figure at a time. hasFigure and figure change together in
     * addFigure and removeFigure.
     */
    class GuacamoleSlot extends Group {

        boolean hasFigure = false;
        Figure figure = null;
        /**
         * The time the current figure appeared. smashed uses it to measure the reaction time.
         */
        public long millis;

        /**
         * The listener removes itself on the first touch, so a second tap on the same figure does
         * not score or fail again. addFigure attaches it once more for the next figure.
         */
        final InputListener listener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                smashed();
                removeListener(listener);
                return super.touchDown(event, x, y, pointer, button);
            }
        };

        public GuacamoleSlot() {
            setHeight(240.0f);
            setWidth(240.0f);
        }

        public boolean addFigure() {
            boolean added = false;
            if (!hasFigure) {
                millis = TimeUtils.millis();
                final Figure figure = wave.getRandomFigure();
                figure.setPosition(120.0f, 70.0f);
                figure.animationState.setAnimation("guacamole-up", false);
                figure.animationState.addAnimation("guacamole-out", true);

                // Index 0 draws the figure before the hole image added in addSlot, so the hole is
                // painted over it.
                addActorAt(0, figure);

                hasFigure = true;
                this.figure = figure;

                addListener(listener);

                // After outTime the hide animation plays, unless the figure has been smashed, and
                // the figure is removed when it completes.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        if (!figure.smashed)
                            figure.animationState.setAnimation("guacamole-hide", false, removeOnComplete());
                    }
                }, outTime);
                added = true;
            }
            return added;
        }

        /**
         * Both the hide-complete callback and the delayed action from smashed can call this
         * method. The hasFigure guard makes every call after the first return false.
         */
        public boolean removeFigure() {
            boolean removed = false;
            if (hasFigure) {
                hasFigure = false;
                removeActor(figure);
                figure = null;
                removeListener(listener);
                removed = true;
            }
            return removed;
        }

        /**
         * The score is 30000 / (ms + 1000) in integer division, so a tap at 0 ms gives 30, at 500
         * ms gives 20 and at 2000 ms gives 10.
         */
        public void smashed() {
            if (figure.isZombie()) {
                int time = (int) (TimeUtils.millis() - millis);
                int points = 30000 / (time + 1000);
                pointsCounter.addPoints(points);
            } else {
                Assets.playSound("aaa");
                // Cancelling the round task stops any further figures and the success scheduling
                // once the level has failed.
                addFigureTask.cancel();
                failLevel();
            }

            figure.smashed(true, "guacamole-smashed");

            // The figure is removed after a 0.5 second delay, which leaves time for the smashed
            // animation to show.
            addAction(Actions.delay(0.5f, removeFigureAsAction()));
        }

        /**
         * Wraps removeFigure in a scene2d action. Returning true finishes the action after its
         * single run.
         */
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
         * Only complete is used: the figure is removed when the non-looping hide animation
         * finishes.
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
                    removeFigure();
                }
            };
        }
    }
}
