/*
 * Click handler for a row inside a settings dialog. It starts RestoreActivity from the
 * SettingsActivity it holds and then dismisses the dialog it was given. Both steps run on every
 * click, with the activity started before the dialog closes.
 */
package app.keeper.handlers;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.prisavik.keeper.ui.RestoreActivity;
import com.prisavik.keeper.ui.SettingsActivity;

/**
 * Opens {@link RestoreActivity} and dismisses the dialog it was clicked in.
 */
public final class OpenRestoreListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final AlertDialog dialog;

    public OpenRestoreListener(SettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        AlertDialog shown = this.dialog;

        activity.startActivity(new Intent(activity, RestoreActivity.class));
        shown.dismiss();
    }
}
