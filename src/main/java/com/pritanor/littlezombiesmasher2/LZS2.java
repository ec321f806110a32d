/*
 * Game entry point. The constructor stores the instance and the platform hooks in static fields
 * for global access. create loads assets, then preferences, then shows the enter screen and copies
 * its stage's gutter sizes. The layout uses a virtual area of 720 by 1280. totalWidth and
 * totalHeight add one gutter on each side, so a gutterHeight of 40 gives 1280 + 80 = 1360.
 */
package com.pritanor.littlezombiesmasher2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.levelscreens.BaseLevelScreen;
import com.pritanor.littlezombiesmasher2.screens.BaseScreen;
import com.pritanor.littlezombiesmasher2.screens.EnterScreen;
import com.pritanor.littlezombiesmasher2.widgets.RateWidget;
import com.pritanor.littlezombiesmasher2.worlds.World;

public class LZS2 extends Game {

    public static final float width = 720;
    public static final float height = 1280;
    
    public static LZS2 instance;
    public static PlatformCode platformCode;
    
    public static BaseLevelScreen selectedLevelScreen;
    public static World selectedWorld;
    public static int selectedLevelnumber;
    public BaseScreen screen;
    
    public static float gutterWidth;
    public static float gutterHeight;
    
	/**
	 * Used when the platform has no hooks of its own; every PlatformCode method is empty.
	 */
	public LZS2 () {
		this(new PlatformCode());
	}

    public LZS2 (PlatformCode platformCode) {

        super();
        LZS2.instance = this;
        LZS2.platformCode = platformCode;
    }

	@Override
	public void create () {
	    
		Assets.load();
		Prefs.load();

        World.game = this;

		// Keeps the Back key from being handled by the system, so screens receive it.
		Gdx.input.setCatchBackKey(true);

		screen = new EnterScreen(this);
		// Shown first, so that resize has fitted its stage to the virtual area.
		setScreen(screen);
		gutterHeight = screen.stage.getGutterHeight();
		gutterWidth = screen.stage.getGutterWidth();
		// Each start counts as a play; every 22nd one asks for a rating until the game is rated.
		if (Prefs.showRateWidget()) screen.stage.addActor(new RateWidget());
	}

    public static float totalHeight() {
        return height + gutterHeight * 2;
    }

    public static float totalWidth() {
        return width + gutterWidth * 2;
    }
    
    /**
     * Null-safe, so callers can pass a task that was never scheduled.
     */
    public static void cancelTask(Timer.Task task) {
        if (task != null) task.cancel();
    }
}
