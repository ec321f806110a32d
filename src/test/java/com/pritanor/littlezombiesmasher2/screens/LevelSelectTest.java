/*
 * Tests the story map, which is reached the way a player reaches it. openMap saves progress in
 * Prefs, shows EnterScreen and taps its play button, then taps STORY on the mode select to reach
 * LevelSelectScreen. The helpers markers and region read the map's actor tree, so that level
 * markers can be checked by child count and by atlas offsets. The two tests cover the map's
 * markers, drag and snap-back and the Back key, then the start panel's labels and stars, closing
 * the panel, and starting a level.
 */
package com.pritanor.littlezombiesmasher2.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.GameTest;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.levelscreens.ClassicLevelScreen;
import com.pritanor.littlezombiesmasher2.widgets.Button;
import com.pritanor.littlezombiesmasher2.widgets.LevelStartWidget;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectTest extends GameTest {

    /** Saves progress, then goes from the mode select's STORY button to the map. */
    static LevelSelectScreen openMap(int levelsCompleted) {
        // Progress is saved and the enter screen set in one run call. Level 1 gets 2 stars and a
        // score of 120, which the start-panel test reads back.
        run(() -> {
            Prefs.setLevelsCompleted(levelsCompleted);
            Prefs.setStars(1, 2);
            Prefs.setScore(1, 120);
            game.setScreen(new EnterScreen(game));
        });
        EnterScreen enter = (EnterScreen) screen();
        tap(enter.playButton);
        // The mode select counts as shown once the enter screen's group sits at x = -1000, and
        // that group's last child is taken as the ModeSelectGroup.
        waitFor("the mode select", () -> enter.group.getX() == -1000, 3);
        ModeSelectGroup modes = onGl(() -> (ModeSelectGroup) enter.group.getChildren().peek());
        tap(modes.storyMode);
        waitFor("the map", () -> screen() instanceof LevelSelectScreen, 3);
        return (LevelSelectScreen) screen();
    }

    /**
     * A marker is any Group among the map's world children whose first child is a Button, and all
     * other children are skipped.
     */
    static List<Group> markers(LevelSelectScreen map) {
        List<Group> markers = new ArrayList<Group>();
        for (Actor actor : map.worldsGroup.getChildren())
            if (actor instanceof Group && ((Group) actor).getChildren().get(0) instanceof Button)
                markers.add((Group) actor);
        return markers;
    }

    /**
     * Casts the actor to Image and its drawable to TextureRegionDrawable, so any other actor
     * throws ClassCastException.
     */
    static TextureRegion region(Actor image) {
        return ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion();
    }

    @Test
    public void mapShowsDoneAndNextLevelsWithStarsPuzzlesAndScrollsBack() {
        // With 3 levels completed the map shows markers for levels 1 to 3 plus the next level, 4
        // in all.
        LevelSelectScreen map = openMap(3);
        List<Group> markers = onGl(() -> markers(map));
        assertEquals(4, markers.size());
        Group first = markers.get(0), next = markers.get(3);
        assertEquals(4, first.getChildren().size);
        assertEquals(180, region(first.getChildren().get(2)).getRegionX());
        assertEquals(0, region(first.getChildren().get(3)).getRegionY());
        // Level 1, which has saved stars, has 2 + 2 = 4 children, and levels 2 and 3 have 2 each.
        for (int level = 0; level < 3; level++)
            assertEquals(2 + (level == 0 ? 2 : 0), markers.get(level).getChildren().size);
        assertEquals(60, region(next.getChildren().peek()).getRegionY());
        // At some poll the next marker must run exactly one action while scaled below 1.
        waitFor("the next marker to pulse", () -> next.getActions().size == 1 && next.getScaleX() < 1, 3);

        // The whole drag runs in one run call. It starts at stage point (360, 600) and moves 20
        // screen units per step for 10 steps, 200 in all. Screen y grows downward, so subtracting
        // moves the pointer up.
        run(() -> {
            Vector2 from = map.stage.stageToScreenCoordinates(new Vector2(360, 600));
            map.stage.touchDown((int) from.x, (int) from.y, 0, 0);
            for (int step = 1; step <= 10; step++)
                map.stage.touchDragged((int) from.x, (int) from.y - step * 20, 0);
            map.stage.touchUp((int) from.x, (int) from.y - 200, 0, 0);
        });
        // Right after the drag the map sits above its resting y of 200, and it must then return to
        // exactly 200.
        assertTrue(map.worldsGroup.getY() > 200);
        waitFor("the map to snap back", () -> map.worldsGroup.getY() == 200, 2);

        // Back from the map goes to the enter screen, whose group is still at -1000, so the mode
        // select stays shown.
        key(Keys.B);
        waitFor("the enter screen", () -> screen() instanceof EnterScreen, 2);
        assertEquals(-1000, ((EnterScreen) screen()).group.getX(), 0);
    }

    @Test
    public void startPanelShowsStarsAndScoreOrGoalAndPlayStartsTheLevel() {
        // The texture count is taken before the map opens and compared after two panels have
        // opened, so opening panels must not add textures.
        int textures = textures();
        LevelSelectScreen map = openMap(1);
        List<Group> markers = onGl(() -> markers(map));
        // Markers are tapped only after their pop-in actions have ended.
        waitFor("the markers to pop in", () -> markers.get(0).getActions().size == 0, 3);

        tap(markers.get(0).getChildren().get(0));
        LevelStartWidget panel = map.enterLevel;
        assertEquals("LEVEL 1", panel.levelLabel.getText().toString());
        assertEquals("SCORE - 120", panel.scoreLabel.getText().toString());
        int filled = 0;
        // A filled star is an Image in the panel's front whose region starts at (810, 90), and
        // level 1 was saved with 2 stars.
        for (Actor star : panel.front.getChildren())
            if (star instanceof Image && region(star).getRegionX() == 810 && region(star).getRegionY() == 90)
                filled++;
        assertEquals(2, filled);
        // BACK clears enterLevel at once, while the panel stays on stage until its exit ends.
        key(Keys.BACK);
        assertNull(map.enterLevel);
        waitFor("the panel to leave", () -> panel.getStage() == null, 2);

        tap(markers.get(1).getChildren().get(0));
        LevelStartWidget second = map.enterLevel;
        // Level 2 has no saved score, so the label shows its goal.
        assertEquals("GOAL - 200 POINTS", second.scoreLabel.getText().toString());
        assertEquals(textures, textures());
        waitFor("the panel to come down", () -> second.front.getActions().size == 0, 2);
        tap(second.playButton);
        ClassicLevelScreen level = (ClassicLevelScreen) screen();
        // Play sets the selected level to 2 and stops the main theme, whose state is read through
        // onGl.
        assertEquals(2, LZS2.selectedLevelnumber);
        assertFalse(onGl(() -> Assets.mainTheme.isPlaying()));
        // The level's first wave exists only after the tip has dropped.
        waitFor("the tip to drop and the level to start", () -> level.activeWave != null, 4);
        assertNotNull(level.activeWave.getStage());
    }
}
