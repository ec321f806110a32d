/*
 * Desktop tests of classic levels in two worlds. startLevel opens a level as RETRY does, then a
 * polling wait taps on the GL thread every reachable zombie that no human covers until the level
 * reports finished. Other tests let a big zombie escape or tap a human to reach the fail panel.
 * They check that RETRY builds a new screen for the same level, that progress and stars follow the
 * score, and that no textures leak.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.pritanor.littlezombiesmasher2.GameTest;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.screens.LevelSelectScreen;
import com.pritanor.littlezombiesmasher2.waves.BigZombieWave;
import com.pritanor.littlezombiesmasher2.widgets.Button;
import com.pritanor.littlezombiesmasher2.worlds.ZombiePark;
import com.pritanor.littlezombiesmasher2.worlds.ZombieTown;

import org.junit.Test;

/** Classic levels with each wave kind the worlds use, played by tapping the zombies. */
public class ClassicLevelTest extends GameTest {

    /** Points on screen where a tap smashes a zombie of the wave and no human. */
    static Array<Vector2> zombiesToTap(Group wave) {
        // Each point is 50 units above the figure's origin, on its body. Points within 5 units of
        // the 720x1280 edge are left out so the tap stays on the stage.
        Array<Vector2> points = new Array<Vector2>();
        for (int i = 0; i < wave.getChildren().size; i++) {
            Figure figure = (Figure) wave.getChildren().get(i);
            float x = figure.getX(), y = figure.getY() + 50;
            // Smashed zombies need no tap. Points over a human are skipped, since that tap could
            // hit the human and fail the level.
            if (figure.isZombie() && !figure.smashed && x > 5 && x < 715 && y > 5 && y < 1275 && !hitsHuman(wave, x, y))
                points.add(new Vector2(x, y));
        }
        return points;
    }

    /**
     * True when the point lies in any human's rect in the wave.
     */
    static boolean hitsHuman(Group wave, float x, float y) {
        for (int i = 0; i < wave.getChildren().size; i++) {
            Figure figure = (Figure) wave.getChildren().get(i);
            if (!figure.isZombie() && figure.rect.contains(x, y))
                return true;
        }
        return false;
    }

    static void smashZombiesUntilCleared(ClassicLevelScreen level, float seconds) {
        // The condition taps on every poll, so each new wave is smashed as it appears; the wait
        // fails after the given seconds.
        waitFor("the level to be cleared", () -> {
            if (level.activeWave != null)
                for (Vector2 point : zombiesToTap(level.activeWave))
                    touch(point.x, point.y);
            return level.finished();
        }, seconds);
        // A finished level without a clear panel would have failed.
        assertNotNull(level.clearLevel);
    }

    @Test
    public void gridWaveLevelClearsSavesProgressAndNextShowsTheNextMarker() {
        int textures = textures();
        ClassicLevelScreen level = startLevel(new ZombieTown(), 1);
        smashZombiesUntilCleared(level, 40);
        // Stars follow the score: 120 points saves 2 stars, 150 or more 3, and below 100 1. Level
        // 1 is expected to give at least 50.
        int score = level.pointsCounter.points;
        assertTrue(score >= 50);
        assertEquals(1, Prefs.getLevelsCompleted());
        assertEquals(score, Prefs.getScore(1));
        assertEquals(score >= 150 ? 3 : score >= 100 ? 2 : 1, Prefs.getStars(1));

        // Waiting for the panel's actions to end keeps the texture count and the tap from racing
        // its entrance.
        waitFor("the clear panel", () -> level.clearLevel.front.getActions().size == 0, 3);
        assertEquals(textures, textures());
        tap(level.clearLevel.nextButton);
        LevelSelectScreen map = (LevelSelectScreen) screen();
        // The map's first actor holds the worlds. A level marker is a Group whose first child is a
        // Button; the last one found is the next level's.
        Group worlds = (Group) map.stage.getActors().get(0);
        int markers = 0;
        Group next = null;
        for (Actor actor : worlds.getChildren()) {
            if (actor instanceof Group && ((Group) actor).getChildren().get(0) instanceof Button) {
                markers++;
                next = (Group) actor;
            }
        }
        // After level 1 is cleared, two markers exist: the cleared level and the next one.
        assertEquals(2, markers);
        Group pulsing = next;
        // The next marker pulses with one running action that takes it below scale 1.
        waitFor("the next marker to pulse", () -> pulsing.getActions().size == 1 && pulsing.getScaleX() < 1, 3);
    }

    @Test
    public void randomDirectionsWaveLevelClears() {
        // Level numbers pick the wave kind; they count on across worlds, so ZombiePark levels are
        // 22 and up.
        smashZombiesUntilCleared(startLevel(new ZombieTown(), 5), 60);
    }

    @Test
    public void bigZombieWaveLevelClears() {
        smashZombiesUntilCleared(startLevel(new ZombieTown(), 20), 40);
    }

    @Test
    public void sideZombiesWaveLevelClears() {
        smashZombiesUntilCleared(startLevel(new ZombiePark(), 22), 60);
    }

    @Test
    public void sideBigZombieWaveLevelClears() {
        smashZombiesUntilCleared(startLevel(new ZombiePark(), 40), 40);
    }

    @Test
    public void aBigZombieThatGetsAwayFailsTheLevelOnceAndRetryPlaysItAnew() {
        ClassicLevelScreen level = startLevel(new ZombiePark(), 25);
        waitFor("the big zombie wave", () -> level.activeWave != null, 4);
        BigZombieWave wave = (BigZombieWave) level.activeWave;
        // The big zombie has escaped once it is more than 400 units below the bottom gutter and
        // the fail panel exists.
        waitFor("the big zombie to get away", () -> wave.big.getY() < -LZS2.gutterHeight - 400 && level.failLevel != null, 12);
        // The wave's children are copied after a pause, and 1.5 s later none is new: a failed
        // level adds no figures.
        sleep(1100);
        Array<Actor> figures = onGl(() -> new Array<Actor>(wave.getChildren()));
        sleep(1500);
        boolean noneDropped = onGl(() -> {
            for (Actor actor : wave.getChildren())
                if (!figures.contains(actor, true))
                    return false;
            return true;
        });
        assertTrue(noneDropped);

        waitFor("the fail panel", () -> level.failLevel.front.getActions().size == 0, 3);
        tap(level.failLevel.retryButton);
        ClassicLevelScreen again = (ClassicLevelScreen) screen();
        // After 1.5 s the retried screen still has no fail panel, so the old failure did not carry
        // over.
        sleep(1500);
        assertNull(again.failLevel);
    }

    @Test
    public void tappingAHumanFailsAndRetryPlaysTheLevelAnewAndBackReturnsToTheMap() {
        int textures = textures();
        ClassicLevelScreen level = startLevel(new ZombieTown(), 20);
        waitFor("a human to tap", () -> {
            for (Actor actor : level.activeWave != null ? level.activeWave.getChildren() : new Array<Actor>()) {
                Figure figure = (Figure) actor;
                // Only a human between y 100 and 1100 is tapped, so the tap is well inside the
                // area.
                if (!figure.isZombie() && figure.getY() < 1100 && figure.getY() > 100) {
                    touch(figure.getX(), figure.getY() + 50);
                    return true;
                }
            }
            return false;
        }, 30);
        // Hitting a human fails at once, builds no clear panel and saves no progress.
        assertNotNull(level.failLevel);
        assertNull(level.clearLevel);
        assertEquals(0, Prefs.getLevelsCompleted());

        waitFor("the fail panel", () -> level.failLevel.front.getActions().size == 0, 3);
        tap(level.failLevel.retryButton);
        assertTrue(screen() instanceof ClassicLevelScreen);
        assertNotSame(level, screen());
        // RETRY keeps the selected level number and loads no extra textures.
        assertEquals(20, LZS2.selectedLevelnumber);
        assertEquals(textures, textures());
        // B on the level returns to the level map.
        key(Keys.B);
        assertTrue(screen() instanceof LevelSelectScreen);
    }
}
