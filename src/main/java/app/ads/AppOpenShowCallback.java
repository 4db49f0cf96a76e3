/*
 * Interstitial load callback that puts the loaded ad in AppSettings.appOpenAd and attaches an
 * AppOpenFullScreenCallback to it. That callback empties the slot again after dismissal or a
 * failed show. A failed load empties the slot at once.
 */
package app.ads;

import app.common.base.settings.AppSettings;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AppOpenShowCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AppSettings.appOpenAd=interstitialAd;
        // Has to come after the assignment above, because the callback is set through the shared
        // field and not through the parameter.
        AppSettings.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppSettings.appOpenAd=null;
    }
}
