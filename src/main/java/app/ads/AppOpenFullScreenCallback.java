/*
 * Full-screen content callback for the ad stored in AppSettings.appOpenAd. Dismissal and failure
 * to show both empty that shared slot, while a successful show leaves it set.
 */
package app.ads;

import app.common.base.settings.AppSettings;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public AppOpenFullScreenCallback(AppOpenShowCallback appOpenShowCallback) {
        super();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppSettings.appOpenAd=null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppSettings.appOpenAd=null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
