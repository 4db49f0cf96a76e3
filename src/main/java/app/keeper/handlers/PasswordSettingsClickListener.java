/*
 * Dialog button handler in the settings screen. It opens PasswordSettingsActivity and then
 * dismisses the dialog that held the button.
 */
package app.keeper.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.prisavik.keeper.ui.PasswordSettingsActivity;
import com.prisavik.keeper.ui.SettingsActivity;

public final class PasswordSettingsClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SettingsActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity settingsActivity = this.activity;
        AlertDialog dialogBase = this.dialog;
        settingsActivity.getClass();
        // The intent targets PasswordSettingsActivity explicitly and is started from the settings
        // activity's own context.
        settingsActivity.startActivity(new Intent(settingsActivity, PasswordSettingsActivity.class));
        // Dismissed after the launch, so the dialog is not still showing when the user comes back
        // to settings.
        dialogBase.dismiss();
    }
    public PasswordSettingsClickListener(SettingsActivity activity,AlertDialog dialog){
       this.activity=activity;
       this.dialog=dialog;
    }
}
