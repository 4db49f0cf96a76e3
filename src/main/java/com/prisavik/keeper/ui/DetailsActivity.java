/*
 * Shows one stored entry, chosen by the "id" intent extra. The password and recovery key are
 * decrypted with AesCrypto, and empty sections are hidden. populateFields runs in onCreate and
 * again in onResume with a new database helper, so edits made in ManagerActivity through
 * updateAccount appear on return. The copy handlers put non-empty field text on the clipboard.
 * deleteAccount removes the entry from the database and, at the "position" extra, from the list of
 * MainActivity's static adapter, so that extra must index the adapter's current list.
 */
package com.prisavik.keeper.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.base.settings.AppSettings;
import app.db.KeeperDatabaseHelper;
import app.db.KeeperEntry;
import crypto.AesCrypto;

import com.google.android.material.snackbar.Snackbar;
import com.prisavik.keeper.R;

public class DetailsActivity extends AppCompatActivity {
    public TextView accountNameView, accountMailView, accountPasswordView, recoveryMailView, recoveryKeyView, notesView,
            recoveryMailHintView, recoveryKeyHintView, notesHintView;
    public KeeperDatabaseHelper databaseHelper;
    public RelativeLayout recoveryMailLayout, recoveryKeyLayout;
    public int accountId;
    public int accountPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        //Initializing the views
        databaseHelper = new KeeperDatabaseHelper(this);
        accountNameView = findViewById(R.id.accountName);
        accountMailView = findViewById(R.id.accountMail);
        accountPasswordView = findViewById(R.id.accountPassword);
        recoveryMailView = findViewById(R.id.recoveryMail);
        recoveryKeyView = findViewById(R.id.recoveryKey);
        notesView = findViewById(R.id.notes);
        notesHintView = findViewById(R.id.notesHint);
        recoveryMailHintView = findViewById(R.id.recoveryMailHint);
        recoveryKeyHintView = findViewById(R.id.recoveryKeyHint);
        recoveryMailLayout = findViewById(R.id.recoveryMailLayout);
        recoveryKeyLayout = findViewById(R.id.recoveryKeyLayout);
        populateFields();
        AppSettings.initAds(this);
    }
    //Fills the text views with infos of the account
    public final void populateFields() {
        //Get the account id which was passed with the intent
        accountId = getIntent().getIntExtra("id", 0);
        //Get the position of the account in the Recycler View which was passed with the intent
        accountPosition = getIntent().getIntExtra("position", 0);
        KeeperEntry accountInfo;
        // Without an "id" extra, accountId defaults to 0 and that id is looked up.
        accountInfo = databaseHelper.getEntry(accountId);
        accountNameView.setText(accountInfo.accountName);
        accountMailView.setText(accountInfo.accountMail);
        // The password view is made visible again on every call because an earlier run may have
        // set it to GONE for an empty password.
        accountPasswordView.setVisibility(View.VISIBLE);
        try {
            // An empty stored password hides the field. If decryption throws, the exception is
            // only printed and the view keeps whatever text it already had.
            if (!accountInfo.accountPassword.equals(""))
                accountPasswordView.setText(AesCrypto.decrypt(getString(R.string.sc), accountInfo.accountPassword));
            else
                accountPasswordView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recoveryMailView.setText(accountInfo.recoveryMail);
        // The recovery key is cleared first, so a failed or skipped decryption leaves it empty.
        // The visibility check below then hides its section.
        recoveryKeyView.setText("");
        try {
            if (!accountInfo.recoveryKey.equals(""))
                recoveryKeyView.setText(AesCrypto.decrypt(getString(R.string.sc), accountInfo.recoveryKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        notesView.setText(accountInfo.notes);

        //Hide recovery key hint if it is equal to empty String
        if (recoveryKeyView.getText().toString().equals("")) {
            recoveryKeyHintView.setVisibility(View.GONE);
            recoveryKeyLayout.setVisibility(View.GONE);
        } else {
            recoveryKeyHintView.setVisibility(View.VISIBLE);
            recoveryKeyLayout.setVisibility(View.VISIBLE);
        }
        //Hide recovery mail hint if it is equal to empty String
        if (recoveryMailView.getText().toString().equals("")) {
            recoveryMailHintView.setVisibility(View.GONE);
            recoveryMailLayout.setVisibility(View.GONE);
        } else {
            recoveryMailHintView.setVisibility(View.VISIBLE);
            recoveryMailLayout.setVisibility(View.VISIBLE);
        }
        //Hide notes hint if it is equal to empty String
        if (notesView.getText().toString().equals("")) {
            notesView.setVisibility(View.GONE);
            notesHintView.setVisibility(View.GONE);
        } else {
            notesView.setVisibility(View.VISIBLE);
            notesHintView.setVisibility(View.VISIBLE);
        }
    }
    //Method to go back to main activity
    public void backButton(View view) {
        // The activity returns RESULT_OK together with the intent it was started with.
        setResult(RESULT_OK, getIntent());
        finish();
    }
    //Method to copy the password to clipboard
    public void passwordCopy(View view) {
        // Each copy handler skips empty text, so neither a clip nor a snackbar is produced for an
        // absent field.
        if (!accountPasswordView.getText().toString().equals(""))
            copyToClipboard(view, accountPasswordView.getText().toString(), "password");
    }
    //Method to copy the email to clipboard
    public void emailCopy(View view) {
        if (!accountMailView.getText().toString().equals(""))
            copyToClipboard(view, accountMailView.getText().toString(), "email");
    }
    //Method to copy recovery email to clipboard
    public void recoverEmailCopy(View view) {
        if (!recoveryMailView.getText().toString().equals(""))
            copyToClipboard(view, recoveryMailView.getText().toString(), "recovery email");
    }
    //Method to copy recovery key to clipboard
    public void recoveryKeyCopy(View view) {
        if (!recoveryKeyView.getText().toString().equals(""))
            copyToClipboard(view, recoveryKeyView.getText().toString(), "recovery key");
    }

    //Method to open Manager Activity to update details of the Account depends on account ID
    public void updateAccount(View view) {
        // ManagerActivity is not started for a result here; onResume repopulates the fields when
        // this activity returns to the front.
        Intent intent = new Intent(DetailsActivity.this, ManagerActivity.class);
        intent.putExtra("status", "update");
        intent.putExtra("managerTitle", "Update");
        intent.putExtra("id", accountId);
        startActivity(intent);
    }
    //Method to delete account depends on account ID AND finish the currents Activity
    public void deleteAccount(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle("Warning");
        builder.setMessage("Are you sure you want do delete this item?");
        builder.setIcon(android.R.drawable.stat_sys_warning);
        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The database row is removed first, then the adapter's list item at
                // accountPosition. remove(int) shifts later items down by one.
                databaseHelper.deleteEntry(accountId);
                MainActivity.accountsAdapter.accounts.remove(accountPosition);
                MainActivity.accountsAdapter.notifyItemRangeRemoved(accountPosition, 1);
                MainActivity.accountsAdapter.notifyDataSetChanged();
                Snackbar snackbar = Snackbar
                        .make(accountNameView, "Account deleted successfully", Snackbar.LENGTH_SHORT);
                // The Ok action has an empty handler; clicking it only triggers the snackbar's own
                // dismissal.
                snackbar.setAction("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.show();
                // The activity finishes right after showing the snackbar.
                finish();
            }
        };
        builder.setPositiveButton("Ok", deleteListener);
        // A null listener makes Cancel just dismiss the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    public final void copyToClipboard(View view ,String textToCopy,String textType) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", textToCopy);
        // The clipboard is written only when the service is available. The snackbar, however, is
        // shown either way.
        if (clipboard != null)
            clipboard.setPrimaryClip(clip);
        Snackbar.make(view,textType + " Copied to clipboard", Snackbar.LENGTH_SHORT).show();
    }
    //Set the result before leaving the activity
    @Override
    public void onBackPressed() {
        // super is not called, so leaving this screen relies on AppSettings.returnToMain after the
        // result is set and the back press is tracked.
        setResult(RESULT_OK, getIntent());
        BackPressTracker.track();
        AppSettings.returnToMain(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new helper is created before repopulating, so data changed in ManagerActivity is read
        // again.
        databaseHelper = new KeeperDatabaseHelper(this);
        populateFields();
    }
}
