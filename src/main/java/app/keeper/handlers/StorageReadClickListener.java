/*
 * Restore button handler. On API 23 and up without READ_EXTERNAL_STORAGE, it requests that
 * permission and stops. Otherwise, including below API 23, it opens the restore dialog straight
 * away.
 */
package app.keeper.handlers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import app.util.PermissionUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prisavik.keeper.ui.SettingsActivity;

public final class StorageReadClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.getClass();
        if (PermissionUtils.isRuntimePermissionRequired()) {
             boolean permissionGranted = ContextCompat.checkSelfPermission(settingsActivity,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if(!permissionGranted){
                if (Build.VERSION.SDK_INT >= 23) {
                    settingsActivity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                // The user's answer comes back to the activity's permission callback with request
                // code 1917.
                ActivityCompat.requestPermissions(settingsActivity,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1917);
                // Returns without opening the dialog, because storage cannot be read until the
                // permission is granted.
                return;
            }
        }
         settingsActivity.showRestoreDialog();
    }
    public StorageReadClickListener(SettingsActivity activity){
        this.activity=activity;
    }
}
