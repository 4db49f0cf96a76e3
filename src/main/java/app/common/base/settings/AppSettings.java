/*
 * Static holder for the "appSettings" preferences and for the window and ad helpers the activities
 * share. load must run before getPassword or savePassword, because both read the static
 * sharedPreferences that load sets; applyWindowSettings calls load itself. savePassword writes the
 * lock state through the static editor. initAds starts an interstitial load, returnToMain shows
 * appOpenAd when one is held and then finishes, and loadBanner attaches a banner to a container.
 */
package app.common.base.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.ads.AppOpenShowCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The app-wide preferences (isSecured, isBiometric, password, exist) and the screen and ad helpers.
 */
public final class AppSettings {

    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    /**
     * The interstitial shown when leaving details or the editor; cleared once it has been shown.
     */
    public static InterstitialAd appOpenAd;

    /**
     * Each call points the static field at this context's private "appSettings" file, so every
     * activity reads and writes the same stored values.
     */
    public static void load(Context context) {
        sharedPreferences = context.getSharedPreferences("appSettings", Context.MODE_PRIVATE);
    }

    public static void applyWindowSettings(Activity activity) {
        load(activity);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    /**
     * Stores the app password and turns password unlock on and fingerprint unlock off.
     */
    public static void savePassword(String password) {
        // One editor collects all four values, so the single apply at the end writes them
        // together, asynchronously.
        editor = sharedPreferences.edit();
        editor.putBoolean("isSecured", true);
        editor.putString("password", password);
        editor.putBoolean("exist", true);
        editor.putBoolean("isBiometric", false).apply();
    }

    public static void initAds(Activity activity) {
        InterstitialAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenShowCallback());
    }

    /**
     * Shows the held interstitial over the activity before finishing it; with no ad held, the
     * activity just finishes.
     */
    public static void returnToMain(Activity activity) {
        if (appOpenAd != null)
            appOpenAd.show(activity);
        activity.finish();
    }

    public static AdView loadBanner(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);
        // The view joins the container before the load starts, and it is returned so the caller
        // can keep a handle on it.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
