/*
 * Load callback for an app-open ad that gives the loaded ad and its load time to the
 * AppOpenManager passed at construction. The load time is in milliseconds since the epoch. A
 * failed load leaves the manager's fields as they were.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.prisavik.keeper.ads.AppOpenManager;

import java.util.Date;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback
{
    public final AppOpenManager appOpenManager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        super();
        this.appOpenManager=appOpenManager;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        appOpenManager.appOpenAd=appOpenAd;
        // Recorded immediately after the ad is stored, so the two fields describe the same load.
        appOpenManager.loadTime=new Date().getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
