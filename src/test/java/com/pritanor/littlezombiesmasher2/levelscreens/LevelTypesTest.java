/*
 * Plays the story's guacamole, survival, memory, ninja and jump level screens, each started by
 * startLevel from a world and a level number, and drives them with taps, swipes and keys until
 * they fail or return to the map. Conditions passed to waitFor read the level's fields, such as
 * its slots, rounds, points counter and fail panel. Reads that walk the actor tree go through
 * onGl. The static helpers findCup and swipeOver locate actors in that tree, and swipeOver borrows
 * ClassicLevelTest.hitsHuman to avoid zombies that lie over a human.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.pritanor.littlezombiesmasher2.GameTest;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.figures.DiceCup;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.screens.LevelSelectScreen;
import com.pritanor.littlezombiesmasher2.waves.NinjaWave;
import com.pritanor.littlezombiesmasher2.worlds.ZombiePark;
import com.pritanor.littlezombiesmasher2.worlds.ZombieTown;

import org.junit.Test;

/** The story's other level types, each played through taps to its end. */
public class LevelTypesTest extends GameTest {

    @Test
    public void guacamoleHiddenFigureFreesItsSlotAndWhackingAHumanFails() {
        GuacamoleLevelScreen level = startLevel(new ZombiePark(), 24);
        waitFor("a figure to pop up", () -> {
            for (GuacamoleLevelScreen.GuacamoleSlot slot : level.slots)
                if (slot.hasFigure)
                    return true;
            return false;
        }, 5);
        // Keeps the first slot that holds a figure at this moment and captures that figure, so the
        // next wait can tell when the slot's figure reference changes.
        GuacamoleLevelScreen.GuacamoleSlot slot = onGl(() -> {
            for (GuacamoleLevelScreen.GuacamoleSlot s : level.slots)
                if (s.hasFigure)
                    return s;
            return null;
        });
        Figure shown = slot.figure;
        // The slot counts as freed once its figure field no longer refers to the captured figure,
        // and the hidden figure must then have no parent.
        waitFor("the figure to hide and free its slot", () -> slot.figure != shown, 6);
        assertTrue(shown.getParent() == null);

        // Each poll touches every slot whose figure is not smashed and stops as soon as a touch
        // has raised the fail panel; already smashed figures are skipped on later polls.
        waitFor("a human to whack", () -> {
            for (GuacamoleLevelScreen.GuacamoleSlot s : level.slots) {
                if (s.hasFigure && !s.figure.smashed) {
                    touch(s);
                    if (level.failLevel != null)
                        return true;
                }
            }
            return false;
        }, 40);
        // A failed level must not also count as cleared.
        assertNull(level.clearLevel);
    }

    @Test
    public void backDuringTheWhackTipReturnsToTheMap() {
        startLevel(new ZombieTown(), 4);
        // B is pressed straight after the level starts, and the screen must already be the map
        // with no wait.
        key(Keys.B);
        assertTrue(screen() instanceof LevelSelectScreen);
    }

    @Test
    public void survivalFailsWhenAZombieReachesTheHumanAndMenuReturnsToTheMap() {
        SurvivalLevelScreen level = startLevel(new ZombieTown(), 11);
        // Nothing defends the human, so the test only waits for the fail, with a limit of 12.
        waitFor("a zombie to reach the human", () -> level.failLevel != null, 12);
        assertTrue(level.human.smashed);
        assertNull(level.clearLevel);
        // The fail must leave the saved count of completed levels at 0.
        assertEquals(0, Prefs.getLevelsCompleted());
        // The menu button is tapped only once the panel's front has no running actions, so the tap
        // lands where the button rests.
        waitFor("the fail panel", () -> level.failLevel.front.getActions().size == 0, 3);
        tap(level.failLevel.menuButton);
        assertTrue(screen() instanceof LevelSelectScreen);
    }

    @Test
    public void memoryFindingTheZombiesStartsTheNextRoundAndAHumanFails() {
        MemoryLevelScreen level = startLevel(new ZombieTown(), 18);
        // The first pass taps a zombie's cup, the second a human's.
        for (boolean zombie : new boolean[]{true, false}) {
            // A cup is looked up only after a round has begun; otherwise the test waits for round
            // 1 and looks again. On the second pass currentRound is already above 0.
            DiceCup cup = onGl(() -> level.currentRound > 0 ? findCup(level.slots, zombie) : null);
            if (cup == null) {
                waitFor("the first round", () -> level.currentRound == 1, 5);
                cup = onGl(() -> findCup(level.slots, zombie));
            }
            DiceCup covering = cup;
            // The tap waits until the cup has at least one listener, which this test takes as the
            // sign that the cup covers its figure.
            waitFor("the cup to cover its figure", () -> covering.getListeners().size > 0, 5);
            // The round is read before the tap, so the next wait looks for exactly one more round,
            // for example 1 becoming 2.
            int round = level.currentRound;
            tap(covering);
            if (zombie) {
                assertTrue(level.pointsCounter.points > 0);
                waitFor("the next round", () -> level.currentRound == round + 1, 3);
            }
        }
        waitFor("the fail panel", () -> level.failLevel != null, 3);
        assertNull(level.clearLevel);
    }

    /**
     * Treats each child of slots as a Group whose second child is the DiceCup, and returns the
     * first cup whose figure matches the kind asked for, or null if none does.
     */
    static DiceCup findCup(Group slots, boolean zombie) {
        for (Actor slot : slots.getChildren()) {
            DiceCup cup = (DiceCup) ((Group) slot).getChildren().get(1);
            if (cup.figure.isZombie() == zombie)
                return cup;
        }
        return null;
    }

    @Test
    public void ninjaSwipesSmashZombiesAndSwipingAHumanFails() {
        NinjaLevelScreen level = startLevel(new ZombieTown(), 15);
        // Swipes through the eligible zombies on each poll until points rise above 0.
        waitFor("a swipe to smash zombies", () -> {
            swipeOver(level.stage, true);
            return level.pointsCounter.points > 0;
        }, 15);
        // Then swipes through humans until one swipe fails the level.
        waitFor("a swipe over a human", () -> {
            swipeOver(level.stage, false);
            return level.failLevel != null;
        }, 40);
        assertNull(level.clearLevel);
    }

    /** One swipe through every figure of the kind that is on screen in the newest ninja wave. */
    static void swipeOver(Stage stage, boolean zombies) {
        // The last NinjaWave in the stage's actor list is kept, because actors added later come
        // later in that list.
        NinjaWave wave = null;
        for (Actor actor : stage.getActors())
            if (actor instanceof NinjaWave)
                wave = (NinjaWave) actor;
        if (wave == null)
            return;
        boolean down = false;
        for (int i = 0; i < wave.getChildren().size; i++) {
            Figure figure = (Figure) wave.getChildren().get(i);
            // The point aimed at is 50 units above the figure's origin, and a figure whose point
            // lies outside 5 to 1275 on y is skipped.
            float x = figure.getX(), y = figure.getY() + 50;
            // Zombies whose point lies over a human, as judged by ClassicLevelTest.hitsHuman, are
            // skipped so that the zombie swipe does not touch a human.
            if (figure.isZombie() != zombies || figure.smashed || y < 5 || y > 1275 || (zombies && ClassicLevelTest.hitsHuman(wave, x, y)))
                continue;
            // Stage.touchDown and touchDragged take screen coordinates, with y downward, so the
            // stage point is converted first.
            Vector2 point = stage.stageToScreenCoordinates(new Vector2(x, y));
            // Only the first eligible figure starts the touch, and every eligible figure, the
            // first included, gets a drag to its point, so one pointer passes through them in
            // child order.
            if (!down)
                stage.touchDown((int) point.x, (int) point.y, 0, 0);
            stage.touchDragged((int) point.x, (int) point.y, 0);
            down = true;
        }
        // touchUp is sent only if a touch began, and it is sent at 0,0.
        if (down)
            stage.touchUp(0, 0, 0, 0);
    }

    @Test
    public void jumpFlingsATappedHumanAndFailsWhenAHumanFalls() {
        JumpLevelScreen level = startLevel(new ZombiePark(), 28);
        // A human is tapped only while its y lies between 300 and 1100, at 50 units above its
        // origin, as swipeOver aims.
        waitFor("a human to fling", () -> {
            if (level.wave == null)
                return false;
            for (int i = 0; i < level.wave.getChildren().size; i++) {
                Figure figure = (Figure) level.wave.getChildren().get(i);
                if (!figure.isZombie() && figure.getY() < 1100 && figure.getY() > 300) {
                    touch(figure.getX(), figure.getY() + 50);
                    return true;
                }
            }
            return false;
        }, 40);
        // Flinging the tapped human must have scored points.
        assertTrue(level.pointsCounter.points > 0);
        waitFor("a human to fall", () -> level.failLevel != null, 20);
        assertNull(level.clearLevel);
    }
}
