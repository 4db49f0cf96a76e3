/*
 * Yes-button handler of the restart prompt built by FingerprintSetupListener. It starts
 * SplashActivity and then calls finishAffinity on the SettingsActivity, closing it and the
 * same-affinity activities beneath it.
 */
package app.keeper.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.prisavik.keeper.ui.SettingsActivity;
import com.prisavik.keeper.ui.SplashActivity;

/**
 * Restart path of the fingerprint dialog: restarts the app through {@link SplashActivity}.
 */
public final class RestartSettingsDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public RestartSettingsDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finishAffinity();
    }
}
