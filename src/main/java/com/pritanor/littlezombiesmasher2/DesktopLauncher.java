/*
 * Runs the desktop game in a 450x800 window with no platform code passed in. That window has the
 * 720x1280 virtual area's 9:16 aspect (450/720 = 800/1280), so no gutters appear.
 */
package com.pritanor.littlezombiesmasher2;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/** Desktop start: the game in a 9:16 portrait window. */
public class DesktopLauncher {
    public static void main(String[] args) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "LZS2";
        config.width = 450;
        config.height = 800;
        new LwjglApplication(new LZS2(), config);
    }
}
