package com.pritanor.littlezombiesmasher2;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.levelscreens.BaseLevelScreen;
import com.pritanor.littlezombiesmasher2.screens.BaseScreen;
import com.pritanor.littlezombiesmasher2.screens.EnterScreen;
import com.pritanor.littlezombiesmasher2.worlds.World;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs the desktop game once per JVM in a real window (Xvfb in CI) and drives it on the GL thread:
 * taps and keys go to the current screen's stage, as the player's would.
 */
public abstract class GameTest {
    protected static final List<String> openedUrls = new ArrayList<String>();
    protected static int fullAdRequests;
    protected static LZS2 game;

    @BeforeClass
    public static void startGame() {
        // The gdx 0.9.9 and LWJGL 2 desktop natives exist for x86 only.
        Assume.assumeTrue(System.getProperty("os.arch").matches("amd64|x86_64|x86|i386"));
        if (game != null)
            return;
        game = new LZS2(new PlatformCode() {
            @Override
            public void openBrowser(String url) {
                openedUrls.add(url);
            }

            @Override
            public void showFullAd() {
                fullAdRequests++;
            }
        });
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 450;
        config.height = 800;
        config.forceExit = false;
        new LwjglApplication(game, config);
        long end = System.currentTimeMillis() + 20000;
        while (game.getScreen() == null && System.currentTimeMillis() < end)
            sleep(50);
    }

    /** Each test starts on a fresh enter screen with empty preferences and no pending timers. */
    @Before
    public void freshStart() {
        run(() -> {
            Timer.instance().clear();
            Prefs.clearPreferences();
            Prefs.load();
            openedUrls.clear();
            game.setScreen(new EnterScreen(game));
        });
    }

    protected static <T> T onGl(Callable<T> call) {
        final Object[] result = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result[0] = call.call();
            } catch (Throwable t) {
                result[1] = t;
            }
            done.countDown();
        });
        try {
            if (!done.await(20, TimeUnit.SECONDS))
                fail("the GL thread did not answer");
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (result[1] != null)
            throw new AssertionError(result[1]);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    protected static void run(Runnable runnable) {
        onGl(() -> {
            runnable.run();
            return null;
        });
    }

    /** Waits, on real time, until the condition holds on the GL thread. */
    protected static void waitFor(String what, Callable<Boolean> condition, float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!onGl(condition)) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            sleep(50);
        }
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected static BaseScreen screen() {
        return (BaseScreen) game.getScreen();
    }

    /** A tap at a point of the current stage, sent through the stage's screen input. */
    protected static void tap(float x, float y) {
        run(() -> touch(x, y));
    }

    /** The tap itself, on the GL thread. */
    protected static void touch(float x, float y) {
        Stage stage = screen().stage;
        Vector2 point = stage.stageToScreenCoordinates(new Vector2(x, y));
        stage.touchDown((int) point.x, (int) point.y, 0, 0);
        stage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /** Starts a level as the panels' RETRY does; number counts on across the worlds. */
    @SuppressWarnings("unchecked")
    protected static <S extends BaseLevelScreen> S startLevel(World world, int number) {
        return onGl(() -> {
            LZS2.selectedWorld = world;
            LZS2.selectedLevelnumber = number;
            LZS2.selectedLevelScreen = world.getLevel(number);
            game.setScreen(LZS2.selectedLevelScreen);
            return (S) LZS2.selectedLevelScreen;
        });
    }

    /** A tap at the centre of an actor. */
    protected static void tap(Actor actor) {
        run(() -> touch(actor));
    }

    /** The tap at an actor's centre itself, on the GL thread. */
    protected static void touch(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(centre.x, centre.y);
    }

    /** Textures loaded and not disposed: the screens and panels use the ones Assets loads. */
    protected static int textures() {
        return onGl(Texture::getNumManagedTextures);
    }

    protected static void key(int keycode) {
        run(() -> screen().stage.keyDown(keycode));
    }
}
