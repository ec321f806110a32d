package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for AdMob's legacy SDK (not served): loadAd reports onReceiveAd to the listener later
 * on the main thread, as the SDK does; show puts up a plain full-screen placeholder that a tap
 * closes.
 */
public class InterstitialAd implements Ad {
    private final Activity activity;
    private AdListener listener;
    private boolean ready;

    /**
     * The ad unit id is ignored.
     */
    public InterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and the load always succeeds, because onFailedToReceiveAd is never
     * called, unlike the SDK, which reports failed requests.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null)
                    listener.onReceiveAd(InterstitialAd.this);
            }
        });
    }

    public void show() {
        if (!ready)
            return;
        ready = false;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null)
                    listener.onDismissScreen(InterstitialAd.this);
            }
        });
        dialog.show();
        if (listener != null)
            listener.onPresentScreen(this);
    }
}
