// Stand-in for Google Mobile Ads' InterstitialAd: the ads SDK is not served here and there is no
// ad network. A load completes at once; show() displays nothing and reports the close at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Loaded as soon as loadAd returns; the SDK loads asynchronously, so isLoaded stays false
        // until the ad arrives.
        loaded = true;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A shown ad is used up; the listener then hears of the close. */
    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
