/*
 * Desktop tests of the endless modes, each from its mode select button to the finished panel.
 * modeSelect slides the enter screen to the mode select when needed, and startMode taps a mode
 * button and returns the new screen. Each test plays until the mode's losing rule ends the run,
 * then finished compares the panel's labels with the score and the saved best. The last test
 * follows retry, B and menu back to the mode select and checks that no textures leak.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.TimeUtils;
import com.pritanor.littlezombiesmasher2.GameTest;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.figures.DiceCup;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.screens.EnterScreen;
import com.pritanor.littlezombiesmasher2.screens.ModeSelectGroup;
import com.pritanor.littlezombiesmasher2.widgets.Button;
import com.pritanor.littlezombiesmasher2.widgets.EndlessGameFinishedWidget;

import org.junit.Test;

/** Each endless mode from its mode select button to the finished panel. */
public class EndlessTest extends GameTest {

    static ModeSelectGroup modeSelect() {
        EnterScreen enter = (EnterScreen) screen();
        // Play is tapped only while the group is still at x = 0; the mode select is the group's
        // last child.
        if (enter.group.getX() == 0) {
            tap(enter.playButton);
            waitFor("the mode select", () -> enter.group.getX() == -1000, 3);
        }
        return onGl(() -> (ModeSelectGroup) enter.group.getChildren().peek());
    }

    @SuppressWarnings("unchecked")
    static <S extends BaseLevelScreen> S startMode(Button button) {
        // The button's action sets the new screen during the tap, so screen() right after returns
        // the mode's screen.
        tap(button);
        return (S) screen();
    }

    /** Checks the finished panel and the saved best, which the panel shows as this run's. */
    static void finished(BaseLevelScreen run, EndlessGameFinishedWidget panel, String type) {
        // Children 2 and 3 of the panel's front are the score and best labels. With preferences
        // cleared in @Before, a run of 40 shows "Score - 40" and "Best - 40".
        assertEquals(type, run.getType());
        assertEquals("Score - " + run.pointsCounter.points, ((Label) panel.front.getChildren().get(2)).getText().toString());
        assertEquals(run.pointsCounter.points, Prefs.getEndlessScore(type));
        assertEquals("Best - " + run.pointsCounter.points, ((Label) panel.front.getChildren().get(3)).getText().toString());
    }

    /**
     * Taps an unsmashed figure of the wanted kind whose point, 50 above its origin, lies 5 units
     * inside the area. Returns whether it tapped.
     */
    static boolean tapFigure(Figure figure, boolean zombie) {
        float x = figure.getX(), y = figure.getY() + 50;
        if (figure.isZombie() != zombie || figure.smashed || x < 5 || x > 715 || y < 5 || y > 1275)
            return false;
        touch(x, y);
        return true;
    }

    @Test
    public void classicEndsWhenAHumanIsSmashed() {
        EndlessClassicLevelScreen run = startMode(modeSelect().classicMode);
        // Zombies are smashed first so the run ends with a score above zero.
        waitFor("a smashed zombie", () -> {
            if (run.activeWave != null)
                for (Vector2 point : ClassicLevelTest.zombiesToTap(run.activeWave))
                    touch(point.x, point.y);
            return run.pointsCounter.points > 0;
        }, 20);
        // Every reachable human is then tapped until the finish panel appears.
        waitFor("a smashed human", () -> {
            for (int i = 0; i < run.activeWave.getChildren().size; i++)
                tapFigure((Figure) run.activeWave.getChildren().get(i), false);
            return run.finishLevel != null;
        }, 60);
        finished(run, run.finishLevel, "endlessclassic");
    }

    @Test
    public void survivalEndsWhenAZombieReachesTheHuman() {
        EndlessSurvivalLevelScreen run = startMode(modeSelect().survivalMode);
        // One zombie at most is smashed per poll until a point is scored; after that nothing is
        // tapped, so a zombie reaches the human.
        waitFor("a smashed zombie", () -> {
            for (int i = 0; i < run.wave.getChildren().size; i++)
                if (tapFigure((Figure) run.wave.getChildren().get(i), true))
                    break;
            return run.pointsCounter.points > 0;
        }, 10);
        waitFor("a zombie to reach the human", () -> run.finishLevel != null, 12);
        finished(run, run.finishLevel, "endlesssurvival");
    }

    @Test
    public void whackEndsWhenAHumanIsWhacked() {
        EndlessGuacamoleLevelScreen run = startMode(modeSelect().whackMode);
        // Every zombie is whacked, so no life is lost; the first human is whacked once one scored.
        waitFor("a zombie, then a human, to whack", () -> {
            // An unsmashed human is skipped while the score is 0; the first human tapped after
            // that ends the wait.
            for (EndlessGuacamoleLevelScreen.GuacamoleSlot slot : run.slots) {
                if (slot.hasFigure && !slot.figure.smashed) {
                    boolean human = !slot.figure.isZombie();
                    if (human && run.pointsCounter.points == 0)
                        continue;
                    touch(slot);
                    if (human)
                        return true;
                }
            }
            return false;
        }, 30);
        // Points and lives left show the human, not lost lives, ended the run.
        assertTrue(run.pointsCounter.points > 0);
        assertTrue(run.lives.getValue() > 0);
        finished(run, run.finishLevel, "endlesswhack");
    }

    @Test
    public void aZombieWhackedJustBeforeItHidesCostsNoLife() {
        EndlessGuacamoleLevelScreen run = startMode(modeSelect().whackMode);
        // The first zombie is whacked just before it would hide, 4 s after it came up; every other
        // one at once.
        Figure[] late = {null};
        waitFor("the first zombie to be about to hide", () -> {
            for (EndlessGuacamoleLevelScreen.GuacamoleSlot slot : run.slots) {
                if (!slot.hasFigure || slot.figure.smashed || !slot.figure.isZombie())
                    continue;
                if (late[0] == null)
                    late[0] = slot.figure;
                // 3850 ms after the slot's millis stamp leaves 150 ms before the 4 s hide.
                if (slot.figure != late[0] || TimeUtils.millis() - slot.millis > 3850) {
                    touch(slot);
                    if (slot.figure == late[0])
                        return true;
                }
            }
            return false;
        }, 10);
        // Once that hide time has passed, lives are still 3 and the run goes on.
        sleep(700);
        assertEquals(3, (int) onGl(() -> run.lives.getValue()));
        assertNull(run.finishLevel);
    }

    @Test
    public void whackEndedByLostLivesSpawnsNoMore() {
        EndlessGuacamoleLevelScreen run = startMode(modeSelect().whackMode);
        // With no taps, missed figures cost lives until the run ends, after which the spawn task
        // is no longer scheduled.
        waitFor("the lives to run out", () -> run.finishLevel != null, 20);
        assertFalse(onGl(() -> run.addFigureTask.isScheduled()));
    }

    @Test
    public void memoryEndsWhenAHumanIsFound() {
        EndlessMemoryLevelScreen run = startMode(modeSelect().memoryMode);
        // Zombies are found until the second round; there a human is uncovered alone, so no next
        // round clears its cup before it tells.
        waitFor("a human in a later round", () -> {
            // The human cup counts only from round 2 and while it still has a listener, so it can
            // still be tapped.
            DiceCup human = LevelTypesTest.findCup(run.slots, false);
            boolean tapHuman = run.currentRound >= 2 && human != null && human.getListeners().size > 0;
            for (Actor slot : run.slots.getChildren()) {
                // Each slot's second child is its cup. Tappable zombie cups are tapped until the
                // human phase, then only the human cup.
                DiceCup cup = (DiceCup) ((Group) slot).getChildren().get(1);
                if (cup.getListeners().size > 0 && cup.figure.isZombie() != tapHuman) {
                    touch(cup);
                }
            }
            return tapHuman;
        }, 20);
        waitFor("the run to end", () -> run.finishLevel != null, 3);
        // Zombies found in earlier rounds leave a score above zero.
        assertTrue(run.pointsCounter.points > 0);
        finished(run, run.finishLevel, "endlessmemory");
    }

    @Test
    public void ninjaEndsWhenAHumanIsSwiped() {
        EndlessNinjaLevelScreen run = startMode(modeSelect().ninjaMode);
        waitFor("a swipe to smash zombies", () -> {
            // The first swipes go over zombies until one scores.
            LevelTypesTest.swipeOver(run.stage, true);
            return run.pointsCounter.points > 0;
        }, 15);
        waitFor("a swipe over a human", () -> {
            // The later swipes go over a human until the run ends.
            LevelTypesTest.swipeOver(run.stage, false);
            return run.finishLevel != null;
        }, 60);
        finished(run, run.finishLevel, "endlessninja");
    }

    @Test
    public void retryStartsTheModeAnewMenuAndBackReturnToTheModeSelect() {
        // A stored best of 777 is set first. The untouched run scores less, so the stored best
        // stays.
        run(() -> Prefs.setEndlessScore("endlesssurvival", 777));
        int textures = textures();
        EndlessSurvivalLevelScreen run = startMode(modeSelect().survivalMode);
        waitFor("a zombie to reach the human", () -> run.finishLevel != null, 12);
        assertEquals(777, Prefs.getEndlessScore("endlesssurvival"));
        waitFor("the panel", () -> run.finishLevel.front.getActions().size == 0, 3);
        // RETRY builds a new screen of the same mode.
        tap(run.finishLevel.retryButton);
        EndlessSurvivalLevelScreen again = (EndlessSurvivalLevelScreen) screen();
        assertNotSame(run, again);
        // B from the run returns to the enter screen, already slid to the mode select at -1000.
        key(Keys.B);
        EnterScreen enter = (EnterScreen) screen();
        assertEquals(-1000, enter.group.getX(), 0);

        EndlessSurvivalLevelScreen third = startMode(modeSelect().survivalMode);
        waitFor("a zombie to reach the human", () -> third.finishLevel != null, 12);
        waitFor("the panel", () -> third.finishLevel.front.getActions().size == 0, 3);
        // MENU lands there too, so modeSelect does not tap play again.
        tap(third.finishLevel.menuButton);
        ModeSelectGroup modes = modeSelect();
        assertEquals(-1000, ((EnterScreen) screen()).group.getX(), 0);
        // The mode select shows the stored best as "Best - 777".
        boolean bestShown = onGl(() -> {
            for (Actor actor : modes.getChildren())
                if (actor instanceof Label && ((Label) actor).getText().toString().equals("Best - 777"))
                    return true;
            return false;
        });
        assertTrue(bestShown);
        // Every screen change in this test left the managed texture count unchanged.
        assertEquals(textures, textures());
    }
}
