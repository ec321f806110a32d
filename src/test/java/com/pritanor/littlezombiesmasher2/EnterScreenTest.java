/*
 * Desktop tests of the enter screen, played through GameTest's shared game. Each test starts on a
 * fresh EnterScreen and sends taps and keys through its stage on the GL thread. The tests cover
 * the ad request and textures a new screen costs, the sound toggle and its saved setting, and the
 * play slide with back and exit. They also cover the social buttons' URLs and the gutters the game
 * computes when created in a taller window.
 */
package com.pritanor.littlezombiesmasher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pritanor.littlezombiesmasher2.screens.EnterScreen;
import com.pritanor.littlezombiesmasher2.screens.ModeSelectGroup;

import org.junit.Test;

import java.lang.reflect.Proxy;

public class EnterScreenTest extends GameTest {

    static EnterScreen enterScreen() {
        return (EnterScreen) screen();
    }

    @Test
    public void startShowsTheEnterScreenAndAsksForTheFullAd() {
        // At least one request has happened already: at game start or when @Before set the first
        // EnterScreen.
        assertTrue(fullAdRequests > 0);
        // A second EnterScreen adds exactly one ad request and no managed textures, as screens
        // reuse the textures Assets loaded.
        int requests = fullAdRequests, textures = textures();
        run(() -> game.setScreen(new EnterScreen(game)));
        assertEquals(requests + 1, fullAdRequests);
        assertEquals(textures, textures());
        EnterScreen screen = enterScreen();
        assertSame(screen.stage, screen.playButton.getStage());
        assertNotNull(screen.soundButton.getStage());
        assertNotNull(screen.fbButton.getStage());
        assertNotNull(screen.twButton.getStage());
        assertTrue(onGl(() -> Assets.mainTheme.isPlaying()));
    }

    @Test
    public void soundButtonFlipsIconPausesMusicAndIsSaved() {
        EnterScreen screen = enterScreen();
        // The icon's region y tells its state: 120 for sound on, 180 after a tap turns it off.
        int onY = onGl(() -> ((TextureRegionDrawable) screen.soundButton.getDrawable()).getRegion().getRegionY());
        assertEquals(120, onY);
        tap(screen.soundButton);
        assertEquals(180, (int) onGl(() -> ((TextureRegionDrawable) screen.soundButton.getDrawable()).getRegion().getRegionY()));
        assertFalse(onGl(() -> Assets.mainTheme.isPlaying()));
        // Reloading Prefs shows the toggle reached the stored preferences, not only the value in
        // memory.
        run(Prefs::load);
        assertFalse(Prefs.isSoundEnabled());
        tap(screen.soundButton);
        assertTrue(onGl(() -> Assets.mainTheme.isPlaying()));
        run(Prefs::load);
        assertTrue(Prefs.isSoundEnabled());
    }

    @Test
    public void playSlidesToModeSelectAndBackSlidesBackThenExits() {
        EnterScreen screen = enterScreen();
        tap(screen.playButton);
        // The play tap slides the group to x = -1000; the mode select inside it must then sit at
        // screen x 0.
        waitFor("the slide to the mode select", () -> screen.group.getX() == -1000, 3);
        boolean modeSelectShown = onGl(() -> {
            for (com.badlogic.gdx.scenes.scene2d.Actor actor : screen.group.getChildren())
                if (actor instanceof ModeSelectGroup)
                    return actor.getX() + screen.group.getX() == 0;
            return false;
        });
        assertTrue(modeSelectShown);
        key(Keys.BACK);
        // BACK on the mode select slides the group back to x = 0 rather than leaving the game.
        waitFor("the slide back", () -> screen.group.getX() == 0, 3);

        final boolean[] exited = {false};
        run(() -> {
            Application app = Gdx.app;
            // The proxy records exit() and forwards every other call to the real app, so the exit
            // is seen without closing the test window.
            Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("exit")) {
                            exited[0] = true;
                            return null;
                        }
                        return method.invoke(app, args);
                    });
            try {
                // With the group back at x = 0, the B key makes the screen call exit().
                screen.stage.keyDown(Keys.B);
            } finally {
                // Restored even if keyDown throws, so later tests keep the real app.
                Gdx.app = app;
            }
        });
        assertTrue(exited[0]);
    }

    @Test
    public void facebookAndTwitterOpenTheirPages() {
        tap(enterScreen().fbButton);
        tap(enterScreen().twButton);
        // openedUrls is cleared in @Before, so the two taps land at indexes 0 and 1 in tap order.
        assertEquals(2, openedUrls.size());
        assertEquals("https://www.facebook.com/examplestudio", openedUrls.get(0));
        assertEquals("https://twitter.com/exampleuser", openedUrls.get(1));
    }

    @Test
    public void guttersComeFromTheStageFittedToTheWindow() {
        try {
            // At 450x900 the scale is min(450/720, 900/1280) = 0.625, so the stage spans 900/0.625
            // = 1440 units high. The 160 extra units split into 80 per side, with none across.
            run(() -> Gdx.graphics.setDisplayMode(450, 900, false));
            waitFor("the taller window", () -> Gdx.graphics.getHeight() == 900, 3);
            // create() recomputes the gutters from the current window, so it runs again after the
            // resize.
            run(() -> game.create());
            assertEquals(80, LZS2.gutterHeight, 0.5f);
            assertEquals(0, LZS2.gutterWidth, 0.5f);
        } finally {
            // Restores 450x800 and recreates the game so later tests see zero gutters again.
            run(() -> Gdx.graphics.setDisplayMode(450, 800, false));
            waitFor("the window back", () -> Gdx.graphics.getHeight() == 800, 3);
            run(() -> game.create());
        }
    }
}
