/*
 * Desktop tests of the rate prompt. startAfterPlays stores a play count, recreates the game so its
 * start counts one more, and returns any RateWidget among the stage's actors. Stored counts 21 and
 * 43 make starts 22 and 44, each a 22nd play, where the prompt shows unless the game was rated.
 */
package com.pritanor.littlezombiesmasher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pritanor.littlezombiesmasher2.widgets.RateWidget;

import org.junit.Test;

public class RateWidgetTest extends GameTest {

    /** Starts the game anew after the given number of plays and returns the rate prompt, if any. */
    static RateWidget startAfterPlays(int plays) {
        return onGl(() -> {
            // Flushed before create() so the start reads this count and adds its own play to it.
            Prefs.preferences.putInteger("plays", plays);
            Prefs.preferences.flush();
            game.create();
            for (Actor actor : screen().stage.getActors())
                if (actor instanceof RateWidget)
                    return (RateWidget) actor;
            return null;
        });
    }

    @Test
    public void the22ndStartAsksAndRateOpensTheStoreUntilRated() {
        assertNull(startAfterPlays(20));
        RateWidget widget = startAfterPlays(21);
        assertNotNull(widget);
        // The tap waits until the panel's entry actions end, so the button is where the tap lands.
        waitFor("the panel to come down", () -> widget.front.getActions().size == 0, 3);
        tap(widget.primaryButton);
        assertEquals("http://play.google.com/store/apps/details?id=com.pritanor.littlezombiesmasher2", openedUrls.get(0));
        assertTrue(Prefs.preferences.getBoolean("rated", false));
        waitFor("the panel to go", () -> widget.getStage() == null, 2);
        // Rated, so even the 44th start asks nothing.
        assertNull(startAfterPlays(43));
    }

    @Test
    public void laterSlidesThePromptOutAndSavesNothing() {
        RateWidget widget = startAfterPlays(21);
        waitFor("the panel to come down", () -> widget.front.getActions().size == 0, 3);
        tap(widget.secondryButton);
        waitFor("the panel to slide out", () -> widget.getStage() == null, 3);
        assertFalse(Prefs.preferences.getBoolean("rated", false));
        assertTrue(openedUrls.isEmpty());
        // Later leaves rated false, so the 44th start asks again.
        assertNotNull(startAfterPlays(43));
    }
}
