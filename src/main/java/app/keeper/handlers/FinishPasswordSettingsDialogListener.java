/*
 * Dialog button handler that finishes the PasswordSettingsActivity passed in; the dialog and the
 * button index are not used, and it does not dismiss the dialog itself.
 */
package app.keeper.handlers;

import android.content.DialogInterface;

import com.prisavik.keeper.ui.PasswordSettingsActivity;

/**
 * Dialog listener that finishes the {@link PasswordSettingsActivity}.
 */
public final class FinishPasswordSettingsDialogListener implements DialogInterface.OnClickListener {
    public final PasswordSettingsActivity activity;

    public FinishPasswordSettingsDialogListener(PasswordSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
