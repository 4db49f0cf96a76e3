/*
 * Shares the app database on the click of a dialog row. It first copies the live database file
 * into a backup folder, creating that folder if needed. It then exposes the copy through a
 * FileProvider URI and opens a send chooser limited to one target package. If the copy fails, a
 * toast is shown, nothing is sent and the dialog stays open.
 */
package app.keeper.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import util.FileUtils;

import com.prisavik.keeper.ui.SettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ShareBackupListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final AlertDialog dialog;

    public ShareBackupListener(SettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        AlertDialog shown = this.dialog;

        // The copy goes into a fixed folder under the path FileUtils.buildPath builds, overwriting any earlier
        // copy of the same name.
        String tempFile = FileUtils.buildPath(new StringBuilder(), "/keeperBackupDatabase/" + "keeperdb.db3");

        // This is the same folder that tempFile sits in, and it must exist before the
        // FileOutputStream below can create the file.
        String dbPath = FileUtils.buildPath(new StringBuilder(), "/keeperBackupDatabase");
        File fileForDb = new File(dbPath);
        if (!fileForDb.exists()) {
            // mkdir creates only this last folder level, so the parent path from buildPath must
            // already exist.
            fileForDb.mkdir();
        }

        FileInputStream myInput;
        // A failed copy stops the share rather than send the file that,
        // possibly stale or partial, is at tempFile.
        try {
            File dbPathForCopy = activity.getDatabasePath("keeperdb.db3");
            myInput = new FileInputStream(dbPathForCopy);
            OutputStream myOutput = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read, so the last partial buffer is copied exactly.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception ignored) {
            Toast.makeText(activity, "The backup could not be copied for sharing", Toast.LENGTH_LONG).show();
            return;
        }

        File right = new File(tempFile);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority is the package name plus ".fileprovider", and getUriForFile accepts only
        // files under that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", right);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("file/*");
        // With a package set, the chooser offers only that app as the target.
        sendIntent.setPackage("com.google.android.apps.docs");
        activity.startActivity(Intent.createChooser(sendIntent, "Share file on Google Drive"));
        // This point is only reached after a successful copy, so the dialog is dismissed only once
        // the share has been launched.
        shown.dismiss();
    }
}
