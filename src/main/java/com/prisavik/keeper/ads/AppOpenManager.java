package com.prisavik.keeper.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import b.o.g;
import b.o.j;
import b.o.s;
import b.o.t;

import c.b.b.a.a.n;
import c.b.b.a.a.v.a_2;
import c.b.b.a.e.a.bt2;
import c.b.b.a.e.a.cd;
import c.b.b.a.e.a.ct2;
import c.b.b.a.e.a.j1;
import c.b.b.a.e.a.jn2;
import c.b.b.a.e.a.jt2;
import c.b.b.a.e.a.k1;
import c.b.b.a.e.a.st2;
import c.b.b.a.e.a.u;
import c.b.b.a.e.a.zt2;
import app.ads.AppOpenLoadCallback;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, j {
    public a_2.a_3 loadCallback;
    public final Application application;
    public Activity currentActivity;

    public a_2 appOpenAd = null;
    public long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        t.b_4.h.a(this);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && (new Date().getTime() - loadTime < 4 * 3600000);
    }

    @s(g.a_2.ON_START)
    public void onStart() {
        if (isAdAvailable()) {
            appOpenAd.a(currentActivity);
        } else if (!isAdAvailable()) {
            loadCallback = new AppOpenLoadCallback(this);
            j1 builder = new j1();
            builder.d.add("YOUR_TEST_DEVICE_ID");
            k1 request = new k1(builder);
            Application context = application;
            n.f(context, "Context cannot be null.");
            n.f("YOUR_AD_UNIT_ID", "adUnitId cannot be null.");
            cd adapterCreator = new cd();
            try {
                u adManager = (u) new st2(zt2.a.c, context, ct2.d(), "YOUR_AD_UNIT_ID", adapterCreator).d(context, false);
                jt2 adOrientation = new jt2(1);
                if (adManager != null) {
                    adManager.U1(adOrientation);
                    adManager.C3(new jn2(loadCallback, "YOUR_AD_UNIT_ID"));
                    adManager.U(bt2.a.a(context, request));
                }
            } catch (RemoteException e) {
                c.b.b.a.b.l.a_2.I1("#007 Could not call remote method.", e);
            }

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
        currentActivity = null;
    }
}
