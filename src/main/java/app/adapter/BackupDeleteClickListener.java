/*
 * Confirms and then deletes one backup file from the backup directory, keeping the adapter's list
 * in step. The file name and position come from the adapter's bind step. On Yes it builds the path
 * from the directory and the name, and it drops the list entry and refreshes only once the file is
 * actually gone.
 */
package app.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.prisavik.keeper.R;

import java.io.File;

import util.FileUtils;

public class BackupDeleteClickListener implements View.OnClickListener {

    public final BackupAdapter adapter;
    public final int position;
    public final String fileName;

    public BackupDeleteClickListener(final BackupAdapter adapter, final int position, final String fileName) {
        this.adapter = adapter;
        this.position = position;
        this.fileName = fileName;
    }

    @Override
    public void onClick(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.AlertDialogCustom);
        builder.setTitle("Warning");
        builder.setMessage("Are you sure you want do delete this backup file?");
        builder.setIcon(R.drawable.ic_baseline_warning_24);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // The directory comes from FileUtils with a fixed subdirectory; the file name is
                // appended after a slash.
                String directory = FileUtils.buildPath(new StringBuilder(), "/keeperBackupDatabase");
                File file = new File(FileUtils.concat(directory, "/", fileName));
                // The && short-circuits, so delete is tried only on an existing file, and a failed
                // delete leaves the list unchanged.
                if (file.exists() && file.delete()) {
                    adapter.backups.remove(position);
                    // Rebinding all rows gives each remaining row new listeners with its shifted
                    // position.
                    adapter.notifyDataSetChanged();
                }
                Snackbar snackbar = Snackbar.make(view, "File deleted successfully", Snackbar.LENGTH_LONG);
                snackbar.setAction("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                    }
                });
                snackbar.show();
            }
        };
        builder.setPositiveButton("Yes", yesListener);
        DialogInterface.OnClickListener nullListener = null;
        // A null listener makes No only close the dialog.
        builder.setNegativeButton("No", nullListener);
        builder.create().show();
    }
}
