/*
 * BiometricPrompt callback for the splash screen. Success opens MainActivity and closes the
 * splash. Every error closes the splash without opening anything. A single failed attempt does
 * nothing, so the prompt stays up for another try.
 */
package app.keeper.handlers;

import android.content.Intent;

import androidx.biometric.BiometricPrompt;

import com.prisavik.keeper.ui.MainActivity;
import com.prisavik.keeper.ui.SplashActivity;

public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback
{
    public final SplashActivity activity;

    public BiometricAuthCallback(SplashActivity activity) {
        this.activity=activity;
    }

    @Override 
    public void onAuthenticationError(int errCode, CharSequence errString) {
        if (errCode == 5) {
            activity.finish();
        }
        activity.finish();
    }

    @Override 
    public void onAuthenticationFailed() {
 
    }

    @Override 
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Applies to the transition just started, so it has to follow startActivity.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return to it.
        activity.finish();
    }
}
