/*
 * Android side of the platform hooks: it opens links, shows a rating prompt, switches the banner
 * on and off and loads full-screen ads. Calls may come from the game's render thread, so each step
 * that touches views is posted to the UI thread of the static activity. The static activity and
 * adview must be assigned before these methods run. A full-screen ad is requested in showFullAd
 * but shown only later, when this object, registered as its listener, gets onReceiveAd.
 */
package com.pritanor.littlezombiesmasher2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class AndroidCode extends PlatformCode implements AdListener {

    public static Activity activity;
    public static AdView adview;

    public static InterstitialAd interstitial;


    @Override
    public void openBrowser(String url) {
        // ACTION_VIEW lets the system choose an app that can handle the parsed URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void alertBoxUrl(final String url, String msg) {
        final AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
        alertbox.setMessage(msg);
        alertbox.setCancelable(true);

        alertbox.setNegativeButton("Later", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                openBrowser(url);
                // Writes the same "rated" key that Prefs.setRated writes, so Prefs.showRateWidget
                // returns false from then on.
                Prefs.preferences.putBoolean("rated", true);
                Prefs.preferences.flush();
            }
        });
        // The builder is filled on the calling thread, but the dialog must be shown on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                alertbox.show();
            }
        });
    }

    @Override
    public void showAds() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adview.setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    public void hideAds() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adview.setVisibility(View.INVISIBLE);
            }
        });
    }


    @Override
    public void showFullAd() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Each call builds a new ad and overwrites the field, so onReceiveAd compares
                // against the latest request only.
                interstitial = new InterstitialAd(activity, "ca-app-pub-0000000000000000/0000000000");
                interstitial.loadAd(new AdRequest());
                interstitial.setAdListener(AndroidCode.this);
            }
        });

    }

    @Override
    public void onDismissScreen(Ad ad) {

    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {

    }

    @Override
    public void onLeaveApplication(Ad ad) {

    }

    @Override
    public void onPresentScreen(Ad ad) {

    }

    @Override
    public void onReceiveAd(Ad ad) {
        // Only the ad now held in interstitial is shown; a callback for one replaced by a later
        // showFullAd call does nothing.
        if (ad == interstitial) {
            interstitial.show();
        }

    }
}
