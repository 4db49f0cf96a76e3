/*
 * Chooses the first screen after the splash from two stored flags. If "isSecured" is set, it opens
 * PasswordLogInActivity. Otherwise, if "isBiometric" is set, it builds a BiometricPrompt and
 * authenticates, leaving navigation to BiometricAuthCallback. With neither flag set, it opens
 * MainActivity. The prompt is strong-biometric-only with a Cancel button when the device supports
 * that; otherwise it falls back to weak biometrics or the screen lock. The manager, prompt and
 * prompt info it builds are stored on the splash activity.
 */
package app.keeper.handlers;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.common.base.settings.AppSettings;

import com.prisavik.keeper.R;
import com.prisavik.keeper.ui.MainActivity;
import com.prisavik.keeper.ui.PasswordLogInActivity;
import com.prisavik.keeper.ui.SplashActivity;

import java.util.concurrent.Executor;

public final class BiometricLaunchRunnable implements Runnable {
    public final SplashActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        SplashActivity splashActivity = this.activity;
        Intent prepareIntent;
        splashActivity.getClass();
        // Checked first, so a password lock wins when both flags are set. Both flags read as false
        // when never saved.
        if (AppSettings.sharedPreferences.getBoolean("isSecured", false)) {
            prepareIntent = new Intent(splashActivity, PasswordLogInActivity.class);
        } else {
            if (AppSettings.sharedPreferences.getBoolean("isBiometric", false)) {
                splashActivity.biometricManager = BiometricManager.from(splashActivity);
                Executor mainExecutor;
                mainExecutor = ContextCompat.getMainExecutor(splashActivity);
                // The main executor makes the authentication callbacks run on the UI thread, where
                // they start or finish activities.
                splashActivity.biometricPrompt = new BiometricPrompt(splashActivity, mainExecutor, new BiometricAuthCallback(splashActivity));
                // Any result other than success, such as no enrolled strong biometric, takes the
                // fallback branch.
                if (splashActivity.biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        == BiometricManager.BIOMETRIC_SUCCESS) {
                    BiometricPrompt biometricPrompt = splashActivity.biometricPrompt;
                    String title = splashActivity.getResources().getString(R.string.app_name);
                    // The title comes from the app name resource. An empty title reaches the throw
                    // below instead of showing a prompt.
                    if (!TextUtils.isEmpty(title)) {
                            if (TextUtils.isEmpty("Cancel")) {
                                throw new IllegalArgumentException("Negative text must be set and non-empty.");
                            }
                            TextUtils.isEmpty("Cancel");
                            // The builder requires a negative button text whenever device
                            // credentials are not allowed, which is why Cancel is set here.
                            // Confirmation required asks for an explicit confirm after the
                            // biometric match.
                            BiometricPrompt.PromptInfo promptInfo = splashActivity.promptInfo = new BiometricPrompt.PromptInfo.Builder()
                                    .setTitle(title).setDescription("Confirm fingerprint to continue").setNegativeButtonText("Cancel")
                                    .setConfirmationRequired(true).build();
                            biometricPrompt.getClass();
                            biometricPrompt.authenticate(promptInfo);
                            // Returns before the startActivity at the end, because the next screen
                            // is opened by BiometricAuthCallback only after success.
                            return;
                    }
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                } else {
                    // Without a usable fingerprint the device's screen lock opens the app instead
                    splashActivity.promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(splashActivity.getResources().getString(R.string.app_name))
                            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK
                                    | BiometricManager.Authenticators.DEVICE_CREDENTIAL).build();
                    // No negative button is set on this path, because the builder rejects one when
                    // device credentials are allowed.
                    splashActivity.biometricPrompt.authenticate(splashActivity.promptInfo);
                    return;
                }
            }
            // Reached only when neither flag is set.
            prepareIntent = new Intent(splashActivity, MainActivity.class);
        }
        splashActivity.startActivity(prepareIntent);
    }
    public BiometricLaunchRunnable(SplashActivity activity) {
        this.activity=activity;
    }
}
