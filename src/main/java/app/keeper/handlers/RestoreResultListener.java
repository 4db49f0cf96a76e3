/*
 * Handles the result of the restore file picker. A null result or a result without a URI does
 * nothing. Otherwise the picked content is copied through the content resolver into
 * keeperBackupDatabase/keeperdb.db3 on external storage. Then backupManager.restoreDatabase copies
 * that file over the live database. Success shows a snackbar with an OK action, and an IOException
 * shows a toast.
 */
package app.keeper.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.snackbar.Snackbar;
import com.prisavik.keeper.ui.SettingsActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class RestoreResultListener implements ActivityResultCallback<ActivityResult> {
    public final SettingsActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult activityResult) {
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.getClass();
        if (activityResult == null) {
            return;
        }
        Intent intent = activityResult.getData();
        Uri uri = intent != null ? intent.getData() : null;
        // Without a picked file the restore would overwrite the database with an empty copy
        if (uri == null) {
            return;
        }
        // The same external keeperBackupDatabase folder that KeeperDatabaseHelper writes its
        // backups to. mkdir creates it only when missing.
        String backup_folder_name = Environment.getExternalStorageDirectory() + "/keeperBackupDatabase/";

        File backupFolderFile = new File(backup_folder_name);
        if (!backupFolderFile.exists()) {
            backupFolderFile.mkdir();
        }
        // Fixed staging name, overwritten on every restore. It is separate from the "keeperdb.db3
        // auto backup" file written by the automatic backup.
        String backup_folder_file_name = Environment.getExternalStorageDirectory() + "/keeperBackupDatabase/keeperdb.db3";


        try {
            FileOutputStream outputStream = new FileOutputStream(backup_folder_file_name);
            BufferedOutputStream bufferedStream = new BufferedOutputStream(outputStream);
            // The picked document is read through the content resolver, because the URI may not be
            // a plain file path.
            InputStream inputStream = uri != null ? settingsActivity.getContentResolver().openInputStream(uri) : null;
            byte[] buffer = new byte[8192];
            if (inputStream != null) {
                int len=0;
                // read returns -1 at the end, which stops the loop. For example, a 20000-byte file
                // is written as 8192, 8192 and 3616 bytes.
                while ((len=inputStream.read(buffer)) >= 0) {

                    bufferedStream.write(buffer,0,len);

                }
            }
            // Flushing moves the buffered bytes into the file stream. Sync then forces them to
            // storage before restoreDatabase reads the staged file.
            bufferedStream.flush();
            outputStream.getFD().sync();
            bufferedStream.close();
            if (inputStream != null) {
                inputStream.close();
            }
            // Copies the staged file over the live database file.
            settingsActivity.backupManager.restoreDatabase(backup_folder_file_name);
            Snackbar backupSnack = Snackbar.make(settingsActivity.backupButton, "The data has been successfully restored", Snackbar.LENGTH_LONG);
            backupSnack.setAction("OK", OkClickListener.INSTANCE);
            backupSnack.show();
        } catch (IOException restoreFailure) {
            // Covers failures both while staging the picked file and while restoring from it.
            Toast.makeText(settingsActivity, "The data could not be restored", Toast.LENGTH_LONG).show();
        } catch (Exception exception) {}

    }
    public RestoreResultListener(SettingsActivity activity) {
        this.activity=activity;
    }
}
