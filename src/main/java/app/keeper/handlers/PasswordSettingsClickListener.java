package app.keeper.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prisavik.keeper.ui.PasswordSettingsActivity;
import com.prisavik.keeper.ui.SettingsActivity;

public final class PasswordSettingsClickListener implements View.OnClickListener {
    public final b.b.c.g dialog;
    public final SettingsActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity settingsActivity = this.activity;
        b.b.c.s dialogBase = this.dialog;
        settingsActivity.getClass();
        settingsActivity.startActivity(new Intent(settingsActivity, PasswordSettingsActivity.class));
        dialogBase.dismiss();
    }
    public PasswordSettingsClickListener(SettingsActivity activity,b.b.c.g dialog){
       this.activity=activity;
       this.dialog=dialog;
    }
}
