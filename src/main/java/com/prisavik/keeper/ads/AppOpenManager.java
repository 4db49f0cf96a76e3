/*
 * Shows an app-open ad each time the whole app comes back to the foreground, or starts loading one
 * when no fresh ad is held. The constructor registers the object for per-activity callbacks and as
 * a process lifecycle observer. The per-activity callbacks track the activity the ad is shown on.
 * The process ON_START event drives onStart. The shown methods read appOpenAd and loadTime but
 * never assign them; the load result goes to loadCallback, which is built around this manager.
 */
package com.prisavik.keeper.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AppOpenLoadCallback;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final Application application;
    public Activity currentActivity;

    public AppOpenAd appOpenAd = null;
    public long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public boolean isAdAvailable() {
        // An ad stays usable for 4 × 3,600,000 ms, which is 4 hours after loadTime. For example,
        // an ad loaded 3 hours ago gives 10,800,000 < 14,400,000, so it is shown. A null appOpenAd
        // is never usable, whatever its loadTime.
        return appOpenAd != null && (new Date().getTime() - loadTime < 4 * 3600000);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (isAdAvailable()) {
            appOpenAd.show(currentActivity);
        } else if (!isAdAvailable()) {
            // A new callback is created for every load attempt and receives this manager.
            loadCallback = new AppOpenLoadCallback(this);
            AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            Application context = application;
            AppOpenAd.load(context, "YOUR_AD_UNIT_ID", request, 1, loadCallback);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An empty implementation of Application.ActivityLifecycleCallbacks method.
    }

    /**
     * ActivityLifecycleCallback methods.
     */

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update currentActivity, so it names the activity that last came
        // to the foreground. The ad is shown on that activity.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that is no longer the current
        // activity.
        currentActivity = null;
    }
}
