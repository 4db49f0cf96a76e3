/*
 * Starts the app from its splash screen under three lock states (none, a saved app password, the
 * biometric flag) and checks which screen each leads to. AppDriver.start idles the splash for two
 * seconds before following the activity it started. The biometric test does those steps by hand,
 * because the splash then shows a BiometricPrompt, answered through ShadowBiometricPrompt, before
 * it starts any screen.
 */
package com.prisavik.keeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.widget.EditText;

import app.common.base.settings.AppSettings;
import com.google.android.material.textfield.TextInputLayout;
import com.prisavik.keeper.ui.MainActivity;
import com.prisavik.keeper.ui.PasswordLogInActivity;
import com.prisavik.keeper.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The README's start: from the launcher to the screen it reaches, printed. */
    @Test
    public void freshInstallOpensTheAccountList() {
        // With the review service bound, start reaches MainActivity without the review request
        // failing.
        AppDriver.installPlayStore();
        Activity screen = AppDriver.start();
        AppDriver.print(screen);
        assertEquals(MainActivity.class, screen.getClass());
        // An empty database shows the empty-list text.
        assertTrue(AppDriver.screen(screen).contains("No accounts yet"));
    }

    @Test
    public void savedPasswordOpensLoginThatUnlocksWithIt() {
        // AppSettings is loaded before savePassword so that the password has preferences to be
        // written to.
        AppSettings.load(RuntimeEnvironment.getApplication());
        AppSettings.savePassword("4321");
        // A saved password makes the splash lead to PasswordLogInActivity.
        PasswordLogInActivity login = (PasswordLogInActivity) AppDriver.start();
        TextInputLayout layout = login.findViewById(R.id.loginInputLayout);
        EditText password = login.findViewById(R.id.appPassword);

        // The length error appears while typing; no click is needed.
        password.setText("12");
        assertEquals("Password must be 4 to 16 numbers", layout.getError().toString());
        password.setText("1234");
        // Four digits pass the length rule but do not match, so login shows an error and starts
        // nothing.
        AppDriver.click(login, R.id.loginButton);
        assertEquals("Password is incorrect, Please try again!", layout.getError().toString());
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // The right password with spaces around it still unlocks, and the login screen finishes
        // after starting MainActivity.
        password.setText(" 4321 ");
        AppDriver.click(login, R.id.loginButton);
        assertEquals(MainActivity.class, AppDriver.next(login).getClass());
        assertTrue(login.isFinishing());
    }

    @Test
    public void fingerprintUnlocksAndAnErrorClosesTheApp() {
        // The biometric flag is written straight into the "appSettings" preferences before the
        // splash starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("appSettings", 0).edit()
                .putBoolean("isBiometric", true).commit();
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash shows its prompt only after a delay; idling two seconds reaches it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class, AppDriver.next(splash).getClass());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // An authentication error finishes the splash without starting any screen.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts");
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());

        // With every fingerprint removed, the device's screen lock opens the app
        sensor.setAuthenticatorType(11);
        // Here success from the prompt still leads to MainActivity.
        SplashActivity noFingerprint = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class, AppDriver.next(noFingerprint).getClass());
    }
}
