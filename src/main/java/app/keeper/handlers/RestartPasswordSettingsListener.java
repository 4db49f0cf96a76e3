/*
 * Dialog button handler that restarts the flow from PasswordSettingsActivity. It starts
 * SplashActivity first, then calls finishAffinity, which closes this activity and the
 * same-affinity activities below it in its task.
 */
package app.keeper.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.prisavik.keeper.ui.PasswordSettingsActivity;
import com.prisavik.keeper.ui.SplashActivity;

/**
 * Dialog listener that restarts the app through {@link SplashActivity}.
 */
public final class RestartPasswordSettingsListener implements DialogInterface.OnClickListener {
    public final PasswordSettingsActivity activity;

    public RestartPasswordSettingsListener(PasswordSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finishAffinity();
    }
}
