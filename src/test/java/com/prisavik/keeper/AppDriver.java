package com.prisavik.keeper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.db.KeeperDatabaseHelper;
import com.android.vending.InAppReviewServiceStandIn;
import com.prisavik.keeper.ads.AppOpenManager;
import com.prisavik.keeper.ui.SplashActivity;
import crypto.AesCrypto;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Drives the app as a user would: from the launcher, following the screens it opens. */
public final class AppDriver {

    /** Starts the launcher and returns the screen it opens after the splash. */
    public static Activity start() {
        startProcess();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash's posted work run, up to two seconds of main-looper time, so it has
        // started its next screen before next() reads it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return next(splash);
    }

    /**
     * What a phone does for a freshly started app and Robolectric doesn't between tests: a new process
     * lifecycle, with the manifest's initializer attaching it, and file provider roots read anew.
     */
    public static void startProcess() {
        // Counters at zero with both sent flags set put the owner in its stopped state. The next
        // activity start then dispatches ON_START and ON_RESUME again.
        ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
        // A fresh registry drops the state and observers left by earlier tests; it starts at
        // INITIALIZED.
        LifecycleRegistry lifecycle = new LifecycleRegistry(process);
        ReflectionHelpers.setField(process, "mRegistry", lifecycle);
        // Re-added because the observer MyApplication registered belonged to the replaced
        // registry. It is added before the initializer runs, so it also sees ON_CREATE.
        lifecycle.addObserver(appOpenManager());
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.prisavik.keeper.lifecycle-process");
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The AppOpenManager that MyApplication registered. */
    public static AppOpenManager appOpenManager() {
        // The app-open manager is found among the application's registered activity callbacks; the
        // first AppOpenManager wins.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        for (Object callback : callbacks)
            if (callback instanceof AppOpenManager)
                return (AppOpenManager) callback;
        throw new AssertionError("MyApplication registered no AppOpenManager");
    }

    /** Creates the activity the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Pops the intent from the shadow's queue, so a second call for the same start finds
        // nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start and resume; the idle then runs what those posted.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished child screen's result back to the screen that started it. */
    public static void returnTo(Activity parent, Activity child) {
        // receiveResult finds the request code by matching this intent against the parent's
        // startActivityForResult calls. The child must therefore still hold the intent next()
        // built it from.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        // A full second, so delayed posts made on receiving the result also run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Clicks the view and lets the main thread run what the click posted. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void clickDialogButton(int which) {
        // The latest dialog must be an androidx AlertDialog, or the cast fails.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** The Play Store app with its review service, as it is on a phone. */
    public static void installPlayStore() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        // Makes the package manager report the Play Store as installed; the review client checks
        // this before binding.
        shadowOf(app.getPackageManager()).installPackage(playStore);
        // A bind to the review action in that package reaches the given service object.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(InAppReviewServiceStandIn.BIND_ACTION).setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "ReviewService"), new InAppReviewServiceStandIn(app));
    }

    /** Stores an account as the editor does, its password and recovery key encrypted. */
    public static void insertAccount(String name, String mail, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Password and recovery key are encrypted under this key, so the app can decrypt the row
        // as it would one it wrote.
        String key = app.getString(R.string.sc);
        ContentValues values = new ContentValues();
        values.put("accountName", name);
        values.put("accountMail", mail);
        values.put("accountPassword", AesCrypto.encrypt(key, password));
        values.put("recoveryMail", "");
        // An empty recovery key is still stored encrypted, not as a blank string.
        values.put("recoveryKey", AesCrypto.encrypt(key, ""));
        values.put("notes", "");
        KeeperDatabaseHelper helper = new KeeperDatabaseHelper(app);
        helper.getWritableDatabase().insert(helper.tableName, null, values);
        // Closed so the app opens the database afresh through its own helper.
        helper.close();
    }

    /** The texts the screen shows, one a line, after the activity's name. */
    public static String screen(Activity activity) {
        StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), screen);
        return screen.toString();
    }

    /** The texts the dialog shown last holds. */
    public static String dialog() {
        StringBuilder texts = new StringBuilder();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts.toString();
    }

    public static void print(Activity activity) {
        System.out.println(screen(activity));
    }

    static void texts(View view, StringBuilder out) {
        // GONE and INVISIBLE views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are skipped, so the output has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }
}
