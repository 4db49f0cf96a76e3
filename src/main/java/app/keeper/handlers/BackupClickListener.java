/*
 * Dialog button handler that saves a named backup through the settings activity's backupManager.
 * It shows a snackbar with an OK action on success and dismisses the dialog whether or not the
 * backup worked.
 */
package app.keeper.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.prisavik.keeper.ui.SettingsActivity;

import java.io.IOException;

public final class BackupClickListener implements View.OnClickListener
{
    public final SettingsActivity activity;
    public final String backupPath;
    public final AlertDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        String path = this.backupPath;
        AlertDialog dialogBase = this.dialog;
        settingsActivity.getClass();
        try {
            // The path is the user-chosen backup name, passed straight to backupDatabaseAs.
            settingsActivity.backupManager.backupDatabaseAs(path);
            Snackbar backupSnack = Snackbar.make(settingsActivity.backupButton, "The data was successfully backed up", Snackbar.LENGTH_SHORT);
            backupSnack.setAction("OK", NoOpSettingsViewListener.INSTANCE);
            backupSnack.show();
        } catch (IOException e) {
            e.printStackTrace();
            // Shows the IOException's own message, so a rejected or failed backup tells the user
            // why.
            Toast.makeText(settingsActivity,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        // Outside the try, so the dialog closes after success and after failure alike.
        dialogBase.dismiss();
    }
    public BackupClickListener(SettingsActivity activity,String backupPath,AlertDialog dialog) {
         this.activity=activity;
         this.backupPath=backupPath;
         this.dialog=dialog;
    }
}
