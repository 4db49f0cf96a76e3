/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls.
 * No network and no real ads; loads answer through the given callback on the main thread.
 */
package com.google.android.gms.ads;

import android.app.Activity;

/** A loaded full-screen ad: showing it reports showed, then dismissed, to its callback. */
public abstract class FullScreenAd {

    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;
    public int timesShown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Dismisses at once; the SDK waits until the user closes the ad.
     */
    public void show(Activity activity) {
        timesShown++;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }

    protected static <AdT> void answer(AdLoadCallback<AdT> callback, AdT ad) {
        AdRequest.MAIN.post(() -> callback.onAdLoaded(ad));
    }
}
