package app.keeper.handlers;

import android.content.Intent;

import androidx.biometric.BiometricPrompt;

import com.prisavik.keeper.ui.MainActivity;
import com.prisavik.keeper.ui.SplashActivity;

public class BiometricAuthCallback extends BiometricPrompt.a_2
{
    public final SplashActivity activity;

    public BiometricAuthCallback(SplashActivity activity) {
        this.activity=activity;
    }

    @Override 
    public void a(int errCode, CharSequence errString) {
        if (errCode == 5) {
            activity.finish();
        }
        activity.finish();
    }

    @Override 
    public void b() {
 
    }

    @Override 
    public void c(BiometricPrompt.b_2 result) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }
}
