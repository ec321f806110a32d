/*
 * Robolectric tests of Prefs on the preferences the Android start provides. Each test builds the
 * launcher, loads Prefs and clears it. The tests check that saved progress only rises, when the
 * rate prompt is due, and what clearing leaves behind.
 */
package com.pritanor.littlezombiesmasher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Prefs' rules on the preferences that Android gives the game. */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Before
    public void loadPrefs() {
        GdxNativesLoader.disableNativesLoading = true;
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        Prefs.load();
        Prefs.clearPreferences();
    }

    @Test
    public void progressKeepsOnlyTheBest() {
        Prefs.setStars(3, 2);
        Prefs.setStars(3, 1);
        Prefs.setScore(3, 400);
        Prefs.setScore(3, 300);
        Prefs.setEndlessScore("endlessninja", 90);
        Prefs.setEndlessScore("endlessninja", 80);
        Prefs.setLevelsCompleted(5);
        Prefs.setLevelsCompleted(4);
        // Reloading before the reads shows the lower values never reached the store either.
        Prefs.load();
        assertEquals(2, Prefs.getStars(3));
        assertEquals(400, Prefs.getScore(3));
        assertEquals(90, Prefs.getEndlessScore("endlessninja"));
        assertEquals(5, Prefs.getLevelsCompleted());
        // A higher value still replaces the best: 3 stars over 2.
        Prefs.setStars(3, 3);
        assertEquals(3, Prefs.getStars(3));
    }

    @Test
    public void rateWidgetShowsEvery22ndPlayUntilRated() {
        // Each call counts one play and answers true only on plays 22 and 44, every 22nd.
        for (int play = 1; play <= 44; play++)
            assertEquals("play " + play, play == 22 || play == 44, Prefs.showRateWidget());
        // Once rated, no play shows the prompt, not even the 66th.
        Prefs.setRated();
        for (int play = 45; play <= 66; play++)
            assertFalse(Prefs.showRateWidget());
    }

    @Test
    public void clearPreferencesEmptiesThem() {
        Prefs.setLevelsCompleted(7);
        Prefs.setRated();
        Prefs.clearPreferences();
        Prefs.load();
        assertEquals(0, Prefs.getLevelsCompleted());
        assertFalse(Prefs.preferences.getBoolean("rated", false));
        // With nothing stored, sound reads as enabled.
        assertTrue(Prefs.isSoundEnabled());
    }
}
