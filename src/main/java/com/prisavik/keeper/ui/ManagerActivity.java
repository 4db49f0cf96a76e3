/*
 * Edits one stored account: onCreate reads the "status" extra to choose add or update mode, and in
 * update mode it loads the entry whose id comes in the "id" extra and decrypts its password and
 * recovery key into the form. buildAccount turns the form back into a KeeperEntry, encrypting
 * those two fields with AesCrypto under the R.string.sc resource. Both click listeners write that
 * entry to the database, patch the list held by MainActivity.accountsAdapter, run a backup when
 * AppPreferences reports it enabled, and finish with RESULT_OK. The banner AdView is paused,
 * resumed and destroyed along with the activity lifecycle.
 */
package com.prisavik.keeper.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.common.base.settings.AppSettings;
import crypto.AesCrypto;
import app.adapter.AccountAdapter;
import app.util.AppPreferences;
import app.util.PermissionUtils;
import app.db.KeeperDatabaseHelper;
import app.db.KeeperEntry;
import app.keeper.handlers.ManagerClickListener;
import app.keeper.handlers.NoOpClickListener;
import app.keeper.handlers.PasswordGenerateListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.prisavik.keeper.R;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class ManagerActivity extends AppCompatActivity {

    /**
     * Fallback id when the "id" extra is missing; an absent extra makes the lookup ask for id 0.
     */
    public static final int defaultValue = 0;
    public Button addButton, updateButton, generatePasswordButton;
    public FrameLayout adContainer;
    public AdView adView;
    public KeeperDatabaseHelper accountDatabase;
    public TextInputEditText accountNameField, accountMailField, accountPasswordField;
    public TextInputEditText recoveryMailField, recoveryKeyField, notesField;
    public TextView managerTitle;
    public AppPreferences backupManager;
    /**
     * Row id of the entry being edited, set only in update mode and used as the argument of the
     * "id=?" clause in updateAccountListener.
     */
    public int accountId;

    /**
     * Reads every form field; password and recovery key are stored encrypted while name, mail,
     * recovery mail and notes stay plain text. If encryption throws GeneralSecurityException the
     * stack trace is printed and that field is left unassigned by this method, so the entry keeps
     * whatever KeeperEntry starts it with.
     */
    public static KeeperEntry buildAccount(ManagerActivity view) {
        KeeperEntry account = new KeeperEntry();
        account.accountName = view.accountNameField.getText().toString();
        account.accountMail = view.accountMailField.getText().toString();

        try {
            account.accountPassword = AesCrypto.encrypt(view.getString(R.string.sc),
                    view.accountPasswordField.getText().toString());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        account.recoveryMail = view.recoveryMailField.getText().toString();

        try {
            account.recoveryKey = AesCrypto.encrypt(view.getString(R.string.sc),
                    view.recoveryKeyField.getText().toString());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        account.notes = view.notesField.getText().toString();
        return account;
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop the activity: it locks the session and sends the user to the
        // main screen, and the layout's back button routes here too.
        SessionLock.lock();
        AppSettings.returnToMain(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);

        accountDatabase = new KeeperDatabaseHelper(this);

        addButton = findViewById(R.id.addAccount);
        updateButton = findViewById(R.id.updateAccount);
        accountNameField = findViewById(R.id.accountName);
        accountMailField = findViewById(R.id.accountMail);
        accountPasswordField = findViewById(R.id.accountPassword);
        recoveryMailField = findViewById(R.id.recoveryMail);
        recoveryKeyField = findViewById(R.id.recoveryKey);
        notesField = findViewById(R.id.notes);
        generatePasswordButton = findViewById(R.id.generatePassword);
        managerTitle = findViewById(R.id.managerTitle);

        // The listeners are field initializers, so they already exist when onCreate runs and can
        // be attached here.
        addButton.setOnClickListener(saveAccountListener);
        updateButton.setOnClickListener(updateAccountListener);

        // Load banner ad
        AppSettings.initAds(this);
        adContainer = findViewById(R.id.adContainer);
        // loadBanner's result is kept so the lifecycle methods can drive it; they check for null
        // before using it.
        adView = AppSettings.loadBanner(this, adContainer);

        // "add" shows only the add button; any other non-null status is treated as update mode;
        // with no status neither button is toggled and no entry is loaded.
        String intent = getIntent().getStringExtra("status");
        String title = getIntent().getStringExtra("managerTitle");
        if (intent != null) {
            // Check for the current status
            if (intent.equals("add")) {
                addButton.setVisibility(View.VISIBLE);
                updateButton.setVisibility(View.GONE);
            } else {
                addButton.setVisibility(View.GONE);
                updateButton.setVisibility(View.VISIBLE);

                // Get intent data
                Intent receivedData = getIntent();
                // The entry is fetched by this id and its fields are written straight into the
                // form.
                accountId = receivedData.getIntExtra("id", defaultValue);
                // Fetch account info
                KeeperEntry account = accountDatabase.getEntry(accountId);

                accountNameField.setText(account.accountName);
                accountMailField.setText(account.accountMail);

                // Empty stored values are not decrypted, so the field stays empty; a decryption
                // failure also leaves the field empty after printing the trace.
                if (!account.accountPassword.equals(""))
                    try {
                        accountPasswordField.setText(AesCrypto.decrypt(getString(R.string.sc),
                                account.accountPassword));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }

                recoveryMailField.setText(account.recoveryMail);

                if (!account.recoveryKey.equals(""))
                    try {
                        recoveryKeyField.setText(AesCrypto.decrypt(getString(R.string.sc),
                                account.recoveryKey));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }

                notesField.setText(account.notes);

                // The label depends on whether a password actually reached the field, so a failed
                // decryption shows "Generate password".
                if (!accountPasswordField.getText().toString().isEmpty())
                    generatePasswordButton.setText("Generate new password");
                else
                    generatePasswordButton.setText("Generate password");
            }
        }

        // The title extra is applied in every mode; a missing extra sets null text.
        managerTitle.setText(title);
        // Initialize auto backup
        backupManager = new AppPreferences(this);
        // The automatic backup writes to external storage, which needs the write permission.
        if (backupManager.getStatus() && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            PermissionUtils.requestStoragePermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for request code 1918 are handled; every other code returns after the
        // superclass call.
        if (requestCode != 1918)
            return;

        // Checking whether user granted the permission or not.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            try {
                accountDatabase.backupDatabase();
                Snackbar completed = Snackbar.make(accountNameField,
                        "The data was successfully backed up", Snackbar.LENGTH_SHORT);
                completed.setAction("OK", ManagerClickListener.INSTANCE);
                completed.show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "The data could not be backed up", Toast.LENGTH_LONG).show();
            }
    }

    public void backButton(View v) {
        onBackPressed();
    }

    /**
     * Builds a fresh bottom sheet on every tap; the length field, the three checkboxes, an empty
     * criteria builder and the dialog itself are all handed to PasswordGenerateListener, which the
     * sheet's generate button triggers.
     */
    public void generatePassword(View view) {
        BottomSheetDialog passwordDialog = new BottomSheetDialog(this, R.style.BottomSheetStyle);
        View passwordView = getLayoutInflater().inflate(R.layout.password_sheet, null);
        Button generateButton = passwordView.findViewById(R.id.generateButton);
        CheckBox numbers = passwordView.findViewById(R.id.numbersBox);
        CheckBox characters = passwordView.findViewById(R.id.charsBox);
        CheckBox symbols = passwordView.findViewById(R.id.symbolsBox);
        EditText passwordLength = passwordView.findViewById(R.id.passwordLength);
        StringBuilder criteria = new StringBuilder();

        generateButton.setOnClickListener(new PasswordGenerateListener(this, passwordLength,
                numbers, criteria,
                characters, symbols,
                passwordDialog));

        passwordView.setBackgroundColor(Color.TRANSPARENT);
        passwordDialog.setContentView(passwordView);
        passwordDialog.show();
    }

    @Override
    public void onDestroy() {
        // The ad is released before the superclass tears the activity down.
        if (adView != null)
            adView.destroy();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause runs before super.onPause, while resume runs after super.onResume, so the ad is
        // only active while the activity is.
        if (adView != null)
            adView.pause();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null)
            adView.resume();
    }

    public View.OnClickListener saveAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the account name is required; every other field may be empty.
            if (!accountNameField.getText().toString().isEmpty()) {
                // Insert account to database
                KeeperEntry entry = buildAccount(ManagerActivity.this);
                // The writable database is stored in the helper's shared database field and closed
                // right after the insert.
                accountDatabase.database = accountDatabase.getWritableDatabase();
                ContentValues values = new ContentValues();
                // The keys must match the table's column names; mail, password, recovery fields
                // and notes are inserted exactly as buildAccount produced them.
                values.put("accountName", entry.accountName);
                values.put("accountMail", entry.accountMail);
                values.put("accountPassword", entry.accountPassword);
                values.put("recoveryMail", entry.recoveryMail);
                values.put("recoveryKey", entry.recoveryKey);
                values.put("notes", entry.notes);
                accountDatabase.database.insert(accountDatabase.tableName, null, values);
                accountDatabase.database.close();
                // Update list
                AccountAdapter accountsAdapter = MainActivity.accountsAdapter;
                // buildAccount runs a second time here, so the list gets a new object rather than
                // the one inserted, and its id is not read back from the insert.
                accountsAdapter.accounts.add(buildAccount(ManagerActivity.this));
                // The new item is at the end, so its position is the count minus one after the
                // add.
                accountsAdapter.notifyItemInserted(accountsAdapter.getItemCount() - 1);
                accountsAdapter.notifyDataSetChanged();
                // Backup accounts data
                if (backupManager.getStatus())
                    try {
                        accountDatabase.backupDatabase();
                        Snackbar backupSnackbar = Snackbar.make(accountNameField,
                                "The data was successfully backed up", Snackbar.LENGTH_SHORT);
                        backupSnackbar.setAction("OK", ManagerClickListener.INSTANCE);
                        backupSnackbar.show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(ManagerActivity.this, "The data could not be backed up", Toast.LENGTH_LONG).show();
                    }

                // Close activity
                setResult(Activity.RESULT_OK, getIntent());
                // Finishing returns RESULT_OK with the incoming intent to whoever started this
                // activity.
                finish();
            } else {
                Snackbar snackbar = Snackbar.make(view, "Please fill the fields then try again",
                        Snackbar.LENGTH_SHORT);
                // A NoOpClickListener gives the snackbar its OK button.
                snackbar.setAction("OK", NoOpClickListener.INSTANCE);
                snackbar.show();
            }
        }
    };

    public View.OnClickListener updateAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Unlike saving, updating has no empty-name check.
            KeeperEntry entry = buildAccount(ManagerActivity.this);
            // Update account
            accountDatabase.database = accountDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("accountName", entry.accountName);
            values.put("accountMail", entry.accountMail);
            values.put("accountPassword", entry.accountPassword);
            values.put("recoveryMail", entry.recoveryMail);
            values.put("recoveryKey", entry.recoveryKey);
            values.put("notes", entry.notes);
            // Updates the single row whose id equals accountId; with the fallback 0 the clause
            // matches only a row with id 0.
            accountDatabase.database.update(accountDatabase.tableName, values, "id=?",
                    new String[]{String.valueOf(accountId)});
            accountDatabase.database.close();
            // Update list
            AccountAdapter accountsAdapter = MainActivity.accountsAdapter;
            // The in-memory item is located by the adapter's selectedPosition, which is expected
            // to be the row that opened this screen.
            accountsAdapter.accounts.get(accountsAdapter.selectedPosition).accountName = entry.accountName;
            accountsAdapter.accounts.get(accountsAdapter.selectedPosition).accountMail = entry.accountMail;
            accountsAdapter.accounts.get(accountsAdapter.selectedPosition).accountPassword = entry.accountPassword;
            accountsAdapter.accounts.get(accountsAdapter.selectedPosition).recoveryMail = entry.recoveryMail;
            accountsAdapter.accounts.get(accountsAdapter.selectedPosition).recoveryKey = entry.recoveryKey;
            accountsAdapter.notifyDataSetChanged();
            // Backup accounts data
            if (backupManager.getStatus())
                try {
                    // Same backup path as after adding: a snackbar on success, a toast on
                    // IOException, and the activity finishes either way.
                    accountDatabase.backupDatabase();
                    Snackbar backupSnackbar = Snackbar.make(accountNameField,
                            "The data was successfully backed up", Snackbar.LENGTH_SHORT);
                    backupSnackbar.setAction("OK", ManagerClickListener.INSTANCE);
                    backupSnackbar.show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ManagerActivity.this, "The data could not be backed up", Toast.LENGTH_LONG).show();
                }

            // Close the activity
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }
    };
}
