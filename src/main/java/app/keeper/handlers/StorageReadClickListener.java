package app.keeper.handlers;

import android.Manifest;
import android.os.Build;
import android.view.View;

import app.util.PermissionUtils;

import b.j.c.a_2;

import com.prisavik.keeper.ui.SettingsActivity;

public final class StorageReadClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.getClass();
        if (PermissionUtils.isRuntimePermissionRequired()) {
             boolean permissionGranted = a_2.a(settingsActivity,Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
            if(!permissionGranted){
                int permissionCompatFlag = b.j.b.a_2.b;
                if (Build.VERSION.SDK_INT >= 23) {
                    settingsActivity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                b.j.b.a_2.d(settingsActivity,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1917);
                return;
            }
        }
         settingsActivity.showRestoreDialog();
    }
    public StorageReadClickListener(SettingsActivity activity){
        this.activity=activity;
    }
}
