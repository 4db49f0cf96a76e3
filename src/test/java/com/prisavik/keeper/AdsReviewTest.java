/*
 * Exercises the ad and in-app review paths end to end through AppDriver, which starts the app from
 * its splash screen, clicks views and creates each activity the previous one started. Banners and
 * the interstitial are checked through the loaded and timesShown fields the tests read on the ad
 * objects. The app-open ad is checked through the AppOpenManager found among the application's
 * lifecycle callbacks. The review tests turn on whether AppDriver.installPlayStore ran before
 * start. With it, MainActivity gets a reviewInfo and launches the review flow once a details
 * screen returns; without it, the review task fails with PlayStoreUnavailableException and nothing
 * is launched.
 */
package com.prisavik.keeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.common.base.settings.AppSettings;
import app.inappreview.PlayStoreUnavailableException;
import app.inappreview.ReviewResultReceiver;
import app.tasks.TaskRuntimeException;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.prisavik.keeper.ads.AppOpenManager;
import com.prisavik.keeper.ui.DetailsActivity;
import com.prisavik.keeper.ui.MainActivity;
import com.prisavik.keeper.ui.ManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsReviewTest {

    @Test
    public void bannersInterstitialAndAppOpenAdGoThroughTheAdStandIn() throws Exception {
        // The inserted account gives the list one row, which is the row the later click opens in
        // DetailsActivity.
        AppDriver.insertAccount("Bank", "me@bank.org", "pw");
        MainActivity main = (MainActivity) AppDriver.start();
        // The container's first child must be the very AdView that MainActivity keeps in adView,
        // not a second banner.
        assertSame(main.adView, main.adContainer.getChildAt(0));
        assertTrue(main.adView.loaded);
        // appOpenManager() throws an AssertionError instead of returning null when none is
        // registered, so this checks only that start loaded an app-open ad.
        assertNotNull(AppDriver.appOpenManager().appOpenAd);

        AppDriver.click(main.accountsRecyclerView.getChildAt(0));
        DetailsActivity details = AppDriver.next(main);
        // Captured before the back press, because showing the interstitial also clears
        // AppSettings.appOpenAd, which the assertion after the press checks.
        InterstitialAd interstitial = AppSettings.appOpenAd;
        details.onBackPressed();
        assertEquals(1, interstitial.timesShown);
        assertNull(AppSettings.appOpenAd);
        assertTrue(details.isFinishing());
        // This RESULT_OK is what AppDriver.returnTo hands back to MainActivity in the review
        // tests.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        AppDriver.click(main, R.id.addAccount);
        ManagerActivity editor = AppDriver.next(main);
        // The editor builds and loads its own banner on creation, separate from MainActivity's.
        assertTrue(((AdView) editor.adContainer.getChildAt(0)).loaded);
    }

    @Test
    public void appOpenAdLoadedAtStartIsShownWhenTheAppStartsAgain() {
        // startProcess resets the ProcessLifecycleOwner counters and re-adds the AppOpenManager as
        // its observer, so this run's start and stop count as a fresh foreground and background.
        AppDriver.startProcess();
        // Built directly rather than through AppDriver.start, so no splash screen comes before it.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        AppOpenManager manager = AppDriver.appOpenManager();
        // The first start only loads the ad; it is not shown yet.
        assertEquals(0, manager.appOpenAd.timesShown);
        first.pause().stop();
        // ProcessLifecycleOwner reports the stop only after a delay once the last activity stops;
        // idling one second lets the background event reach the manager.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The ad loaded at the first start is the one shown, once, when the app comes back to the
        // foreground.
        assertEquals(1, manager.appOpenAd.timesShown);
    }

    @Test
    public void reviewFlowLaunchesAfterReturningFromDetails() throws Exception {
        // Registers the Play Store package and binds the review service intent, so the review
        // request made at start can succeed.
        AppDriver.installPlayStore();
        AppDriver.insertAccount("Bank", "me@bank.org", "pw");
        MainActivity main = (MainActivity) AppDriver.start();
        // reviewInfo is filled during start only because the review service bound.
        assertNotNull(main.reviewInfo);

        AppDriver.click(main.accountsRecyclerView.getChildAt(0));
        DetailsActivity details = AppDriver.next(main);
        details.onBackPressed();
        // returnTo delivers the details result and idles one second, giving MainActivity's result
        // handling time to start the review flow.
        AppDriver.returnTo(main, details);
        Intent flow = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals(main.reviewInfo.a(), flow.getParcelableExtra("confirmation_intent"));

        // The wrapper is created from the flow intent, and its protected onActivityResult is
        // called by reflection with RESULT_OK to play the finished review dialog.
        PlayCoreDialogWrapperActivity wrapper = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, flow).setup().get();
        ReflectionHelpers.callInstanceMethod(wrapper, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, null));
        // Lets the result posted by the wrapper reach the receiver before it is checked.
        ShadowLooper.idleMainLooper();
        ReviewResultReceiver receiver = flow.getParcelableExtra("result_receiver");
        // The receiver carried in the flow intent completes the task that the review flow waits
        // on.
        assertTrue(receiver.completionSource.task.isSuccessful());
    }

    @Test
    public void withoutThePlayStoreTheReviewRequestFailsQuietly() throws Exception {
        // installPlayStore is not called, so no review service binds and the request made at start
        // fails.
        AppDriver.insertAccount("Bank", "me@bank.org", "pw");
        MainActivity main = (MainActivity) AppDriver.start();
        assertNull(main.reviewInfo);
        try {
            // getResult on a failed task throws TaskRuntimeException with the stored failure as
            // its cause.
            main.reviewTask.getResult();
            throw new AssertionError("the review task succeeded");
        } catch (TaskRuntimeException failed) {
            assertTrue(failed.getCause() instanceof PlayStoreUnavailableException);
        }
        AppDriver.click(main.accountsRecyclerView.getChildAt(0));
        DetailsActivity details = AppDriver.next(main);
        details.onBackPressed();
        AppDriver.returnTo(main, details);
        // After the details screen returns, no review flow is started when there is no reviewInfo.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rateOpensThePlayStorePage() {
        MainActivity main = (MainActivity) AppDriver.start();
        // The rate menu item must open a VIEW intent on the store details page for this package.
        shadowOf(main).clickMenuItem(R.id.rateItem);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.prisavik.keeper"), rate.getData());
    }
}
