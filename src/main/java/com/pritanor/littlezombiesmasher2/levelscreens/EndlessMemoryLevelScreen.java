/*
 * Runs an endless memory game in which each round hides zombies and humans under dice cups, and
 * the player must smash every cup that hides a zombie. startRound places figureCount slots in a
 * row formation, and each slot pairs a figure with a cup that covers it after visibleTime seconds.
 * The smashed callback of each cup calls foundZombie, which starts the next round once
 * zombiesCounter reaches zero, or foundHuman, which ends the game through failLevel and saves the
 * endless score.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.figures.DiceCup;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureHuman;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieNormal;
import com.pritanor.littlezombiesmasher2.screens.EnterScreen;
import com.pritanor.littlezombiesmasher2.widgets.EndlessGameFinishedWidget;

public class EndlessMemoryLevelScreen extends BaseLevelScreen {

    /**
     * Indexed by the number of figures in a round, each entry gives the slot count of each row.
     * The entries of a row list add up to its index (5 gives rows of 2, 1 and 2), so the layout
     * loop uses every figure. figureCount is capped at 9, which keeps the index inside the table.
     */
    public final int formations[][] =
            {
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
     * Holds one child group per figure/cup pair for the current round and is cleared when each
     * round starts.
     */
    public final Group slots = new Group();
    public EndlessGameFinishedWidget finishLevel;
    private String[] figures = {"hzz", "hhz"};
    public int currentRound = 0;
    public int rounds;
    public float visibleTime = 0.5f;
    /**
     * figureCount is the number of figures per round, and roundsLeft counts how many more rounds
     * keep that number.
     */
    int figureCount = 2;
    int roundsLeft = figureCount;
    public int zombiesCounter;

    public EndlessMemoryLevelScreen(LZS2 game) {
        super(game, null);

        type = "endlessmemory";

        Assets.mainTheme.pause();
        Assets.playBgMusic();
    }

    public void setFigures(String... figures) {
        this.figures = figures;
        rounds = this.figures.length;
    }

    public void buildScene() {
        Group group = new Group();

        Image bg = new Image(new TextureRegion(Assets.worlds.get("guacamolebg")));
        bg.setPosition((LZS2.width - bg.getWidth()) / 2, (LZS2.height - bg.getHeight()) / 2);
        group.addActor(bg);

        stage.addActor(group);
    }

    @Override
    public void start() {
        pointsCounter.reset();
        stage.addActor(pointsCounter);
        pointsCounter.in();
        nextRound();
    }

    public void nextRound() {
        currentRound++;
        startRound();
    }

    public void startRound() {
        slots.clearChildren();
        zombiesCounter = 0;
        Assets.playSound(Assets.groarSounds.random(), MathUtils.random(.9f, 1.1f));

        // With the start values, rounds 1 and 2 use 2 figures. Round 3 drives roundsLeft to -1, so
        // figureCount becomes 3 and roundsLeft 2, which gives rounds 3 to 5 with 3 figures. After
        // that each count n lasts n rounds until the cap of 9.
        roundsLeft--;
        if (roundsLeft < 0) {
            figureCount++;
            if (figureCount > 9) {
                figureCount = 9;
            }
            roundsLeft = figureCount - 1;
        }

        Array<Boolean> chars = new Array<>();

        // The first figure is always a zombie, so a round can never start with zombiesCounter at
        // zero, where foundZombie could never end it.
        zombiesCounter++;
        chars.add(true);

        for (int i = 0; i < figureCount - 1; i++) {
            boolean isZombie = MathUtils.randomBoolean();
            if (isZombie) {
                zombiesCounter++;
            }
            chars.add(isZombie);
        }
        // Shuffling puts the guaranteed zombie in a random slot, and the slots then take entries
        // from the front in row order.
        chars.shuffle();

        int formation[] = formations[chars.size];
        int jMax = formation.length;
        // Layouts of up to three rows use 80% of the height from the bottom, and taller layouts
        // use the full height shifted down by a tenth.
        float factor = jMax > 3 ? 1f : 0.8f;
        float offset = jMax > 3 ? -0.1f : 0f;
        for (int j = 0; j < jMax; j++) {
            int iMax = formation[j];
            for (int i = 0; i < iMax; i++) {
                // Odd rows center each figure in an equal cell (3 slots land at 1/6, 1/2 and 5/6),
                // while even rows space figures between the edges (2 slots land at 1/3 and 2/3).
                // With 3 rows, y is about 0.13, 0.40 and 0.67 of the height.
                if (iMax % 2 != 0) {
                    addSlot((i + 0.5f) / (iMax), (j + 0.5f) / jMax * factor + offset, chars.removeIndex(0));
                } else {
                    addSlot((i + 1f) / (iMax + 1f), (j + 0.5f) / jMax *factor+offset, chars.removeIndex(0));
                }
            }
        }

        stage.addActor(slots);
    }

    /**
     * x and y are fractions of the screen size. The cup is added after the figure so that it draws
     * on top.
     */
    public Group addSlot(float x, float y, boolean isZombie) {
        Group slot = new Group();
        Figure figure = getFigure(isZombie);
        DiceCup diceCup = getDiceCup(figure);
        figure.animationState.setAnimation("survival-stand",false);
        slot.addActor(figure);
        slot.addActor(diceCup);
        slot.setPosition(x * LZS2.width, y * LZS2.height);
        slots.addActor(slot);
        return slot;
    }

    public void foundZombie() {
        zombiesCounter--;
        if (zombiesCounter == 0) {
            nextRound();
        }
    }

    public void foundHuman() {
        Assets.playSound("aaa");
        failLevel();
    }

    public void failLevel() {
        // The finish widget is created at most once, and not while the clear panel is present.
        if (clearLevel == null && finishLevel == null) {
            Gdx.input.setInputProcessor(stage);
            Prefs.setEndlessScore(getType(), pointsCounter.points);
            finishLevel = new EndlessGameFinishedWidget(this);
            stage.addActor(finishLevel);
        }
    }

    public DiceCup getDiceCup(Figure figure) {
        DiceCup diceCup = new DiceCup(figure) {
            public void smashed() {
                if (figure.isZombie()) {
                    foundZombie();
                } else {
                    foundHuman();
                }
            }

            public void points(int time) {
                // Integer division rewards fast hits: time 0 gives 30 points, 1000 gives 15 and
                // 2000 gives 10.
                if (figure.isZombie()) pointsCounter.addPoints(30000 / (time + 1000));
            }
        };
        diceCup.initialPosition();
        diceCup.coverUp(visibleTime);
        return diceCup;
    }

    public Figure getFigure(boolean isZombie) {
        Figure figure;

        if (isZombie) {
            figure = new FigureZombieNormal();
        } else {
            figure = new FigureHuman();
        }
        figure.setPosition(0, 50);

        return figure;
    }

    @Override
    public void setup() {
        tip = "Where are the zombies?";
    }

    @Override
    public void backButtonPressed() {
        // Clears every pending Timer task before showing the entry screen with its group shifted
        // 1000 units left.
        Timer.instance().clear();

        EnterScreen screen = new EnterScreen(LZS2.instance);

        screen.group.setPosition(-1000, 0);
        LZS2.instance.setScreen(screen);

        Assets.bgTheme.stop();
    }
}
