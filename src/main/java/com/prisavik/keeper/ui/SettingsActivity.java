/*
 * Settings screen that wires the backup, restore, security and auto-backup controls to handler
 * classes and to the dialog helpers defined here. onCreate registers restoreLauncher with a
 * RestoreResultListener before any click can launch it. Each dialog button gets its own listener,
 * which holds this activity, or a SettingsItem, and the dialog. showOptions builds the shared
 * three-button dialog, and showRestoreDialog asks for confirmation before opening a file picker. A
 * granted permission result under request code 1917 also leads there. Back always restarts
 * MainActivity and finishes this screen.
 */
package com.prisavik.keeper.ui;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;

import app.common.base.settings.AppSettings;
import app.db.KeeperDatabaseHelper;
import app.keeper.handlers.BackupClickListener;
import app.keeper.handlers.ChangePasswordListener;
import app.keeper.handlers.DismissDialogListener;
import app.keeper.handlers.FingerprintSetupListener;
import app.keeper.handlers.OpenRestoreListener;
import app.keeper.handlers.RestoreResultListener;
import app.keeper.handlers.ShareBackupListener;
import app.keeper.handlers.StorageReadClickListener;
import app.util.AppPreferences;

import com.prisavik.keeper.R;

/**
 * Backup, restore, automatic backup and the app lock; leaving it brings the account list back.
 */
public class SettingsActivity extends AppCompatActivity {

    public static final int defaultCount = 0;
    public KeeperDatabaseHelper backupManager;
    public Button backupButton;
    public EditText backupName;
    public KeyguardManager keyguardManager;
    public BiometricManager biometricManager;
    public ActivityResultLauncher<Intent> restoreLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppSettings.load(this);
        backupManager = new KeeperDatabaseHelper(this);
        backupName = findViewById(R.id.backupName);
        backupButton = findViewById(R.id.backupButton);
        // Activity result launchers must be registered while the activity is being created, before
        // it starts, so this registration cannot move into a click handler.
        restoreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new RestoreResultListener(this));

        // The dialog and its listeners are rebuilt on every press. The backup name is read at this
        // point, so BackupClickListener gets the text present when Backup was pressed, not text
        // typed while the dialog is open.
        backupButton.setOnClickListener(view -> {
            AlertDialog dialog = showOptions("Backup", "Back up now", "Share to Google Drive", "Restore from backups");
            dialog.findViewById(R.id.firstOption).setOnClickListener(
                    new BackupClickListener(this, backupName.getText().toString(), dialog));
            dialog.findViewById(R.id.secondOption).setOnClickListener(new ShareBackupListener(this, dialog));
            dialog.findViewById(R.id.thirdOption).setOnClickListener(new OpenRestoreListener(this, dialog));
        });
        findViewById(R.id.restoreFileButton).setOnClickListener(new StorageReadClickListener(this));
        // SettingsItem reuses showOptions for the choice of lock method.
        findViewById(R.id.securityButton).setOnClickListener(new SettingsItem(this));

        // The automatic backup after each add or update
        AppPreferences autoBackupPreferences = new AppPreferences(this);
        Switch autoBackup = findViewById(R.id.autoBackup);
        // The switch starts from the stored status, and each toggle writes the new value straight
        // back under the "status" key, asynchronously.
        autoBackup.setChecked(autoBackupPreferences.getStatus());
        autoBackup.setOnCheckedChangeListener((button, checked) ->
                autoBackupPreferences.preferences.edit().putBoolean("status", checked).apply());
    }

    /**
     * Shows a dialog with one button for each option, in order.
     */
    public AlertDialog showOptions(String title, String... options) {
        View view = getLayoutInflater().inflate(R.layout.settings_dialog, null);
        int[] buttons = {R.id.firstOption, R.id.secondOption, R.id.thirdOption};
        // Buttons beyond the given options are hidden; for example, two options leave thirdOption
        // GONE. Options beyond the third are ignored.
        for (int i = 0; i < buttons.length; i++) {
            Button button = view.findViewById(buttons[i]);
            if (i < options.length)
                button.setText(options[i]);
            else
                button.setVisibility(View.GONE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(title);
        builder.setView(view);
        builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE);
        AlertDialog dialog = builder.create();
        // The dialog is shown before it is returned, so callers can look up the option buttons
        // with dialog.findViewById; an AlertDialog's content views exist only after show.
        dialog.show();
        return dialog;
    }

    public static void showWarningDialog(SettingsActivity activity, String message) {
        AlertDialog.Builder warning = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        warning.setTitle("Warning");
        warning.setMessage(message);
        warning.setIcon(R.drawable.ic_baseline_warning_24);
        warning.setPositiveButton("OK", DismissDialogListener.INSTANCE);
        warning.create().show();
    }

    /**
     * Confirms, then lets the user pick the file that replaces the database.
     */
    public void showRestoreDialog() {
        AlertDialog.Builder restore = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        restore.setTitle("Restore");
        restore.setMessage("The picked file will replace all your accounts. Continue?");
        restore.setIcon(R.drawable.ic_baseline_info_24);
        // Yes opens the system content picker for any MIME type; the chosen file comes back to
        // RestoreResultListener through restoreLauncher.
        restore.setPositiveButton("Yes", (dialog, which) ->
                restoreLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")));
        restore.setNegativeButton("No", DismissDialogListener.INSTANCE);
        restore.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1917 with a first result of granted proceeds. An empty result array, as on
        // an interrupted request, or a denial does nothing.
        if (requestCode == 1917 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            showRestoreDialog();
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity explicitly rather than relying on the back stack, then finishes so
        // this screen is not kept.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The security choice between the app password and the fingerprint.
     */
    public static final class SettingsItem implements View.OnClickListener {
        public final SettingsActivity activity;

        public SettingsItem(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The listeners receive this SettingsItem, not the activity, together with the dialog
            // they act on.
            AlertDialog dialog = activity.showOptions("Security", "App password", "Fingerprint");
            dialog.findViewById(R.id.firstOption).setOnClickListener(new ChangePasswordListener(this, dialog));
            dialog.findViewById(R.id.secondOption).setOnClickListener(new FingerprintSetupListener(this, dialog));
        }
    }
}
