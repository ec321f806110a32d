/*
 * Default platform hooks, each an empty method that AndroidCode overrides.
 */
package com.pritanor.littlezombiesmasher2;

public class PlatformCode {

    public void openBrowser(String url) {

    }
    public void alertBoxUrl(String url, String msg) {
        
    }

    public void showAds() {

    }

    public void hideAds() {

    }

    public void showFullAd() {

    }
}
