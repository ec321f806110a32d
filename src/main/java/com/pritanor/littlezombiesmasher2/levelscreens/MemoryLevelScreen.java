/*
 * Runs a memory level: each round places a shuffled set of zombies and humans, each under a
 * DiceCup set up with visibleTime, and the player smashes the cups. setFigures gives one string
 * per round, with 'z' marking a zombie, and fixes rounds. start() then calls nextRound, which
 * advances currentRound and either builds that round's slots or calls successLevel after the last
 * round. A smashed cup goes to foundZombie, which starts the next round when zombiesCounter
 * reaches zero, or to foundHuman, which fails the level.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.DiceCup;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureHuman;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieNormal;

public abstract class MemoryLevelScreen extends BaseLevelScreen {

    private String[] figures;
    public int rounds;
    /**
     * The same layout table as the guacamole level: the index equals the total of its rows, so a
     * round string may hold at most 15 characters.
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
     * A parent group for one round's slots. It is cleared at the start of every round.
     */
    public final Group slots = new Group();

    public int currentRound = 0;
    /**
     * The zombies in the current round that have not yet been found.
     */
    public int zombiesCounter;
    public float visibleTime = 0.5f;

    public MemoryLevelScreen(LZS2 game, int... pointsStars) {
        super(game, pointsStars);

        type = "memory";
    }

    /**
     * Must be called before start(), because startRound reads figures. Any character other than
     * 'z' stands for a human.
     */
    public void setFigures(String... figures) {
        this.figures = figures;
        this.rounds = this.figures.length;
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
        nextRound();
    }

    public void nextRound() {
        // The pre-increment makes currentRound 1-based, so round 1 reads figures[0]. Once the
        // count passes rounds the level succeeds.
        if (++currentRound > rounds) {
            successLevel();
        } else {
            levelSlider.moveHeadUnlessFirst(rounds - 1);
            startRound();
        }
    }

    public void startRound() {
        slots.clearChildren();
        zombiesCounter = 0;
        System.out.println("Round: " + currentRound);
        Assets.playSound(Assets.groarSounds.random(), MathUtils.random(0.9f, 1.1f));
        Array<Boolean> chars = new Array<Boolean>();
        for (Character ch : figures[currentRound - 1].toCharArray()) {
            boolean zombie = ch == 'z';
            if (zombie)
                zombiesCounter++;
            chars.add(zombie);
        }
        // The shuffle randomises where the zombies sit. The loops below then take the flags in
        // order through removeIndex(0).
        chars.shuffle();
        // For example, "zhz" gives 3 flags and formation {3}: one row at x 1/6, 1/2 and 5/6, and y
        // 0.5 × 0.8 = 0.4 of the height.
        int[] slotFormation = formations[chars.size];
        int s, i, j;
        int formationSize = slotFormation.length;
        float fillFactor = formationSize > 3 ? 1.0f : 0.8f;
        float yOffset = formationSize > 3 ? -0.1f : 0.0f;
        for (j = 0; j < formationSize; j++) {
            s = slotFormation[j];
            for (i = 0; i < s; i++) {
                if (s % 2 != 0) {
                    addSlot((i + 0.5f) / s, (j + 0.5f) / formationSize * fillFactor + yOffset, chars.removeIndex(0));
                } else {
                    addSlot((i + 1f) / (s + 1), (j + 0.5f) / formationSize * fillFactor + yOffset, chars.removeIndex(0));
                }
            }
        }

        // Adding the group again moves it to the top of the stage, so each new round draws above
        // earlier actors.
        stage.addActor(slots);
    }

    public Group addSlot(float x, float y, boolean isZombie) {
        Group slot = new Group();

        Figure figure = getFigure(isZombie);
        DiceCup diceCup = getDiceCup(figure);

        figure.animationState.setAnimation("survival-stand", false);

        slot.addActor(figure);
        slot.addActor(diceCup);

        slot.setPosition(LZS2.width * x, LZS2.height * y);
        slots.addActor(slot);
        return slot;
    }

    public void foundZombie() {
        // Each zombie cup is expected to report once. The round advances only on the step that
        // reaches exactly zero.
        zombiesCounter--;
        if (zombiesCounter == 0) {
            nextRound();
        }
    }

    public void foundHuman() {
        failLevel();
    }

    public DiceCup getDiceCup(Figure figure) {
        DiceCup diceCup = new DiceCup(figure) {

            @Override
            public void smashed() {
                if (figure.isZombie())
                    foundZombie();
                else
                    foundHuman();
            }

            @Override
            public void points(int time) {
                if (figure.isZombie())
                    pointsCounter.addPoints(30000 / (time + 1000));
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
        // Raised by 50 inside its slot, and drawn under the cup that is added after it.
        figure.setPosition(0.0f, 50.0f);
        return figure;
    }
}
