package app.keeper.handlers;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.prisavik.keeper.ui.SettingsActivity;

import java.io.IOException;

public final class BackupClickListener implements View.OnClickListener
{
    public final SettingsActivity activity;
    public final String backupPath;
    public final b.b.c.g dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        String path = this.backupPath;
        b.b.c.s dialogBase = this.dialog;
        settingsActivity.getClass();
        try {
            settingsActivity.backupManager.backupDatabaseAs(path);
            Snackbar backupSnack = Snackbar.j(settingsActivity.backupButton, "The data was successfully backed up",-1);
            backupSnack.k("OK", NoOpSettingsViewListener.instance);
            backupSnack.l();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(settingsActivity,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        dialogBase.dismiss();
    }
    public BackupClickListener(SettingsActivity activity,String backupPath,b.b.c.g dialog) {
         this.activity=activity;
         this.backupPath=backupPath;
         this.dialog=dialog;
    }
}
