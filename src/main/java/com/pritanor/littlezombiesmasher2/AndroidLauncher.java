/*
 * Starts the game on Android. onCreate puts this activity and a new banner, already asked to load,
 * into AndroidCode's static fields. It then builds LZS2 with a new AndroidCode and stacks the
 * libGDX view and the banner in one RelativeLayout.
 */
package com.pritanor.littlezombiesmasher2;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/** Android start: the game view with the ad banner over its top edge. */
public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before initializeForView, which sets up the libGDX backend on this activity.
        super.onCreate(savedInstanceState);
        AndroidCode.activity = this;
        AndroidCode.adview = new AdView(this, "ca-app-pub-0000000000000000/0000000000");
        AndroidCode.adview.loadAd(new AdRequest());

        // The game view is added first, so the banner, added second, draws above it in the layout.
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(initializeForView(new LZS2(new AndroidCode()), new AndroidApplicationConfiguration()));
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These two rules pin the banner to the top edge, centred, at its own wrapped size.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(AndroidCode.adview, adParams);
        setContentView(layout);
    }
}
