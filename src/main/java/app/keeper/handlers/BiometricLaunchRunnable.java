package app.keeper.handlers;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.BiometricPrompt;

import c.b.b.b.AppSettings;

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
        if (AppSettings.preferences.getBoolean("isSecured", false)) {
            prepareIntent = new Intent(splashActivity, PasswordLogInActivity.class);
        } else {
            if (AppSettings.preferences.getBoolean("isBiometric", false)) {
                splashActivity.reserved = new b.d.o(new b.d.o.c_2(splashActivity));
                Object sharedLock = b.j.c.a_2.a;
                int sdkInt = Build.VERSION.SDK_INT;
                Executor mainExecutor;
                if (sdkInt >= 28) {
                    mainExecutor = splashActivity.getMainExecutor();
                } else {
                    Handler handler = new Handler(splashActivity.getMainLooper());
                    mainExecutor = new b.j.c.a_2.a_3(handler);
                }
                splashActivity.biometricPrompt = new BiometricPrompt(splashActivity, mainExecutor, new BiometricAuthCallback(splashActivity));
                if (splashActivity.reserved.a(15) == 0) {
                    BiometricPrompt biometricPrompt = splashActivity.biometricPrompt;
                    String title = splashActivity.getResources().getString(R.string.app_name);
                    if (!TextUtils.isEmpty(title)) {
                        if (b.b.a_2.j(0)) {
                            if (TextUtils.isEmpty("Cancel")) {
                                throw new IllegalArgumentException("Negative text must be set and non-empty.");
                            }
                            TextUtils.isEmpty("Cancel");
                            BiometricPrompt.d promptInfo = splashActivity.promptInfo = new BiometricPrompt.d(title, null, "Confirm fingerprint to continue", "Cancel", true, false, 0);
                            biometricPrompt.getClass();
                            String message;
                            b.m.b.c0 fragmentManager = biometricPrompt.a;
                            if (fragmentManager == null) {
                                message = "Unable to start authentication. Client fragment manager was null.";
                            } else if (fragmentManager.S()) {
                                message = "Unable to start authentication. Called after onSaveInstanceState().";
                            } else {
                                b.m.b.c0 clientFragmentManager = biometricPrompt.a;
                                b.d.d biometricFragment = (b.d.d) clientFragmentManager.I("androidx.biometric.BiometricFragment");
                                if (biometricFragment == null) {
                                    biometricFragment = new b.d.d();
                                    b.m.b.a_2 transaction = new b.m.b.a_2(clientFragmentManager);
                                    transaction.f(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
                                    transaction.c();
                                    clientFragmentManager.C(true);
                                    clientFragmentManager.J();
                                }
                                b.m.b.p fragmentActivity = biometricFragment.g();
                                if (fragmentActivity == null) {
                                    Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                                    return;
                                }
                                biometricFragment.W.e = promptInfo;
                                biometricFragment.W.f = null;
                                if (biometricFragment.B0()) {
                                    biometricFragment.W.j = biometricFragment.D(R.string.confirm_device_credential_password);
                                } else {
                                    biometricFragment.W.j = null;
                                }
                                if (sdkInt >= 21 && biometricFragment.B0()) {
                                    boolean canAuthenticate = new b.d.o(new b.d.o.c_2(fragmentActivity)).a(255) == 0;
                                    if (!canAuthenticate) {
                                        biometricFragment.W.m = true;
                                        biometricFragment.D0();
                                        return;
                                    }
                                }
                                if (biometricFragment.W.o) {
                                    biometricFragment.V.postDelayed(new b.d.d.g(biometricFragment), 600L);
                                    return;
                                }
                                else  biometricFragment.H0();
                                return;
                            }
                            Log.e("BiometricPromptCompat", message);
                            return;
                        } else {
                            throw new IllegalArgumentException("Authenticator combination is unsupported on API " + sdkInt + ": " + String.valueOf(0));
                        }
                    }
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                } else {
                    return;
                }
            }
            prepareIntent = new Intent(splashActivity, MainActivity.class);
        }
        splashActivity.startActivity(prepareIntent);
    }
    public BiometricLaunchRunnable(SplashActivity activity) {
        this.activity=activity;
    }
}
