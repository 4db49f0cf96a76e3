/*
 * Lists backup files in the folder path built by FileUtils.buildPath with "/keeperBackupDatabase".
 * Each file becomes a BackupFileItem holding its name, a medium date-time of its last modification
 * and its absolute path. The list is sorted with ReverseNameComparator and passed to
 * BackupAdapter, and a hint is shown when nothing is found.
 */
package com.prisavik.keeper.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BackupAdapter;
import app.adapter.BackupFileItem;
import app.keeper.handlers.ReverseNameComparator;
import util.FileUtils;

import com.prisavik.keeper.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RestoreActivity extends AppCompatActivity {

    public static final int defaultValue = 0;
    public TextView hintView;
    public RecyclerView backupRecycler;
    public String backupFolderPath;
    public List<BackupFileItem> backupFiles;
    public BackupAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);

        backupRecycler = findViewById(R.id.backupFilesRecycler);
        // Declares that item changes do not alter the RecyclerView's own size, letting it skip
        // some layout passes.
        backupRecycler.setHasFixedSize(true);
        hintView = findViewById(R.id.hint);

        // Build backup files folder path
        StringBuilder path = new StringBuilder();
        backupFolderPath = FileUtils.buildPath(path, "/keeperBackupDatabase");

        // Initialize backup files list
        File[] files = new File(backupFolderPath).listFiles();
        backupFiles = new ArrayList<>();

        // listFiles returns null when the folder is missing, is not a directory or cannot be read,
        // which is treated as an empty folder.
        if (files == null)
            files = new File[]{};

        // Fetch backup files in folder
        for (File file : files) {
            // lastModified gives milliseconds since the epoch, and 0 when it cannot be read, which
            // formats as the epoch date.
            Date date = new Date(file.lastModified());
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
            String formatted = format.format(date);
            BackupFileItem item = new BackupFileItem(file.getName(), formatted, file.getAbsolutePath());
            backupFiles.add(item);
        }

        // Sort files
        Collections.sort(backupFiles, ReverseNameComparator.INSTANCE);

        // Display if there's no files
        if (backupFiles.isEmpty())
            hintView.setVisibility(View.VISIBLE);
        else
            hintView.setVisibility(View.GONE);

        // Update recycler with files
        adapter = new BackupAdapter(this,
                backupFiles);
        // The adapter receives the list after it has been sorted by ReverseNameComparator, so the
        // recycler shows files in that order.
        backupRecycler.setAdapter(adapter);
    }

    public void openBackupsFolder(View view) {
        AlertDialog.Builder path = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        path.setTitle("Backup Files Path");
        // The text is fixed and is not built from backupFolderPath; the null positive listener
        // just dismisses the dialog.
        path.setMessage("Local storage/KeeperBackupDatabase");
        path.setIcon(R.drawable.ic_baseline_info_24);
        path.setPositiveButton("OK", null);
        path.create().show();
    }
}
