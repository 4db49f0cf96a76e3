/*
 * Shares one backup file through a chooser by turning its path into a content URI. The path is the
 * backup directory plus the platform separator and the bound file name.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import util.FileUtils;

public class BackupShareClickListener implements View.OnClickListener {

    public final BackupAdapter adapter;
    public final String fileName;

    public BackupShareClickListener(final BackupAdapter adapter, final String fileName) {
        this.adapter = adapter;
        this.fileName = fileName;
    }

    @Override
    public void onClick(final View view) {
        String directory = FileUtils.buildPath(new StringBuilder(), "/keeperBackupDatabase");
        File toUpload = new File(FileUtils.builderOf(directory).append(File.separator).append(fileName).toString());

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority, package name plus ".fileprovider", must match a FileProvider the app
        // declares; getUriForFile throws IllegalArgumentException if the file lies outside that
        // provider's configured paths.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".fileprovider", toUpload));
        shareIntent.setType("file/*");
        // setPackage limits the share targets to that single app package.
        shareIntent.setPackage("com.google.android.apps.docs");
        adapter.context.startActivity(Intent.createChooser(shareIntent, "Share file on Google Drive"));

    }
}
