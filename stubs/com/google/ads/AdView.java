package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

/** Stand-in for AdMob's legacy SDK (not served): a plain banner that shows "Ad" once loaded. */
public class AdView extends TextView implements Ad {

    public AdView(Activity activity, String adUnitId) {
        super(activity);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
