/*
 * Dialog button handler that finishes the SettingsActivity passed in; FingerprintSetupListener
 * attaches it to the No button of its restart prompt, and the click arguments are ignored.
 */
package app.keeper.handlers;

import android.content.DialogInterface;

import com.prisavik.keeper.ui.SettingsActivity;

/**
 * Listener that finishes the enclosing [com.prisavik.keeper.ui.SettingsActivity].
 */
public final class FinishSettingsDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public FinishSettingsDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
