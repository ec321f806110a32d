/*
 * Robolectric tests of the Android start and AndroidCode. Before each test the launcher is built
 * and set up with gdx native loading off, then Prefs is loaded and cleared. Each test calls
 * LZS2.platformCode and checks the intents, dialogs or banner state left on the shadowed activity.
 * Tests that click dialog buttons or wait for the full ad idle the main looper before they check.
 */
package com.pritanor.littlezombiesmasher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Android start and AndroidCode, under Robolectric as the host. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private AndroidLauncher activity;

    @Before
    public void startLauncher() {
        // Set before the activity is built, so that building it does not try to load gdx native
        // libraries.
        GdxNativesLoader.disableNativesLoading = true;
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Prefs is loaded after setup so it reads this activity's preferences, then cleared so no
        // rated flag from another test remains.
        Prefs.load();
        Prefs.clearPreferences();
    }

    @Test
    public void launcherRunsTheGameWithAndroidCode() {
        assertEquals("com.pritanor.littlezombiesmasher2", activity.getPackageName());
        assertNull(activity.getActionBar());
        assertTrue(LZS2.platformCode instanceof AndroidCode);
        // The listener built in onCreate is the same object LZS2 exposes as its static instance.
        assertSame(LZS2.instance, activity.getApplicationListener());
        assertSame(activity, AndroidCode.activity);
        // A parent proves onCreate put the banner into the layout.
        assertNotNull(AndroidCode.adview.getParent());
    }

    @Test
    public void openBrowserViewsTheUrl() {
        LZS2.platformCode.openBrowser("https://example.com/page");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());
    }

    @Test
    public void alertBoxOkOpensTheUrlAndSavesRated() {
        LZS2.platformCode.alertBoxUrl("https://example.com/rate", "Rate us?");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate us?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted; only then are the started intent
        // and the rated flag checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/rate", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(Prefs.preferences.getBoolean("rated", false));
    }

    @Test
    public void alertBoxLaterSavesNothing() {
        LZS2.platformCode.alertBoxUrl("https://example.com/rate", "Rate us?");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Later only closes the dialog: no activity starts and rated stays false.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(Prefs.preferences.getBoolean("rated", false));
    }

    @Test
    public void hideAndShowAdsToggleTheBanner() {
        LZS2.platformCode.hideAds();
        assertEquals(View.INVISIBLE, AndroidCode.adview.getVisibility());
        LZS2.platformCode.showAds();
        assertEquals(View.VISIBLE, AndroidCode.adview.getVisibility());
    }

    @Test
    public void fullAdIsShownOnceReceived() {
        // The interstitial exists at once, but no dialog shows until the main looper runs its
        // pending work.
        LZS2.platformCode.showFullAd();
        assertNotNull(AndroidCode.interstitial);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
    }
}
