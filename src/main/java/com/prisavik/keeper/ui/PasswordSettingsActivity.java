/*
 * Creates or changes the app password using two panels from a single layout: firstLayout sets a
 * first password while the "exist" preference is false, and secondLayout changes it once one
 * exists. Text watchers enforce a 4 to 16 character length by turning the next and change buttons
 * on or off. Both paths save through AppSettings.savePassword and then open showRestartDialog,
 * whose Yes and No listeners take over from there. Cancel buttons use handler objects that receive
 * this activity.
 */
package com.prisavik.keeper.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.base.settings.AppSettings;
import app.keeper.core.listeners.EmptyPasswordActionListener;
import app.keeper.handlers.FinishPasswordSettingsButtonListener;
import app.keeper.handlers.FinishPasswordSettingsDialogListener;
import app.keeper.handlers.FinishPasswordSettingsViewListener;
import app.keeper.handlers.RestartPasswordSettingsListener;
import app.keeper.core.listeners.WrongPasswordActionListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.prisavik.keeper.R;

public class PasswordSettingsActivity extends AppCompatActivity {

    /**
     * Passed as the flags argument of hideSoftInputFromWindow, where 0 means no flags.
     */
    public static final int defaultValue = 0;
    public Button nextButton, cancelButton, changeButton, cancelChangeButton;
    public EditText appPasswordField, oldPasswordField, newPasswordField;
    public TextInputLayout appPasswordLayout, oldPasswordLayout, newPasswordLayout;
    public LinearLayout firstLayout, secondLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_settings);

        // First layout
        firstLayout = findViewById(R.id.firstLayout);
        nextButton = findViewById(R.id.nextButton);
        cancelButton = findViewById(R.id.cancelButton);
        appPasswordField = findViewById(R.id.appPassword);
        appPasswordLayout = findViewById(R.id.appPasswordLayout);

        nextButton.setOnClickListener(nextListener);
        cancelButton.setOnClickListener(cancelListener);
        appPasswordField.addTextChangedListener(appPasswordWatcher);

        // Second layout
        secondLayout = findViewById(R.id.secondLayout);
        changeButton = findViewById(R.id.changeButton);
        cancelChangeButton = findViewById(R.id.cancel2Button);
        oldPasswordField = findViewById(R.id.oldPassword);
        newPasswordField = findViewById(R.id.newPassword);
        oldPasswordLayout = findViewById(R.id.oldPasswordLayout);
        newPasswordLayout = findViewById(R.id.newPasswordLayout);

        changeButton.setOnClickListener(changeListener);
        cancelChangeButton.setOnClickListener(cancelChangeListener);
        newPasswordField.addTextChangedListener(newPasswordWatcher);
        oldPasswordField.addTextChangedListener(oldPasswordWatcher);

        // Apply window settings
        AppSettings.applyWindowSettings(this);

        // Check whether the password exists
        if (!AppSettings.sharedPreferences.getBoolean("exist", false)) {
            // A missing "exist" key reads as false, so the create panel is shown.
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
        } else {
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
        }
    }

    public View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The password is saved without trimming.
            String password = appPasswordField.getText().toString();

            // The empty check catches a click before any typing, because the watcher only runs
            // when the text changes.
            if (!password.isEmpty()) {
                // Save password
                AppSettings.savePassword(password);
                // Restart application to apply changes;
                showRestartDialog(PasswordSettingsActivity.this);
            } else {
                // LENGTH_INDEFINITE keeps the message up until its OK action or another dismissal.
                Snackbar failure = Snackbar.make(view, "Please write a password", Snackbar.LENGTH_INDEFINITE);
                failure.setAction("OK", EmptyPasswordActionListener.INSTANCE);
                failure.show();
            }
        }
    };

    /**
     * Field initializers run during construction, so the handler receives the activity before
     * onCreate.
     */
    public View.OnClickListener cancelListener = new FinishPasswordSettingsViewListener(this);

    public TextWatcher appPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Length 3 sets the error and disables Next, 4 through 16 clear it and enable Next,
            // and 17 disables it again.
            if (charSequence.length() < 4 || charSequence.length() > 16) {
                appPasswordLayout.setError("Password must be 4 to 16 numbers");
                nextButton.setEnabled(false);
            } else {
                appPasswordLayout.setError(null);
                nextButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public View.OnClickListener changeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The old password is compared exactly as typed, with no trimming, unlike the login
            // screen.
            if (AppSettings.getPassword().equals(oldPasswordField.getText().toString())) {
                String newPassword = newPasswordField.getText().toString();

                // The length is checked again here; a new password outside 4 to 16 is not saved
                // and nothing is shown.
                if (newPassword.length() >= 4 && newPassword.length() <= 16) {
                    // Save password
                    AppSettings.savePassword(newPassword);
                    // Restart application to apply changes;
                    showRestartDialog(PasswordSettingsActivity.this);
                }
            } else {
                // Hide soft keyboard
                View pwdView = getCurrentFocus();
                // The keyboard is hidden before the error snackbar appears; it is skipped when no
                // view has focus or the service is unavailable.
                if (pwdView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null)
                        inputMethodManager.hideSoftInputFromWindow(pwdView.getWindowToken(), defaultValue);
                }

                Snackbar failure = Snackbar.make(view, "The old password is incorrect", Snackbar.LENGTH_INDEFINITE);
                failure.setAction("OK", WrongPasswordActionListener.INSTANCE);
                failure.show();
            }
        }
    };

    public View.OnClickListener cancelChangeListener = new FinishPasswordSettingsButtonListener(this);

    public TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Controls the change button the same way the first panel's watcher controls Next.
            if (charSequence.length() < 4 || charSequence.length() > 16) {
                newPasswordLayout.setError("Password must be 4 to 16 numbers");
                changeButton.setEnabled(false);
            } else {
                newPasswordLayout.setError(null);
                changeButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public TextWatcher oldPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Only shows a hint; the button stays as it is because the old password is verified on
            // click.
            if (charSequence.length() < 4 || charSequence.length() > 16)
                oldPasswordLayout.setError("Password must be 4 to 16 numbers");
            else
                oldPasswordLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Static helper taking the activity explicitly; Yes hands it to
     * RestartPasswordSettingsListener and No to FinishPasswordSettingsDialogListener.
     */
    public static void showRestartDialog(PasswordSettingsActivity settings) {
        AlertDialog.Builder restart = new AlertDialog.Builder(settings, R.style.AlertDialogCustom);
        restart.setTitle("Restart");
        restart.setMessage("Do you want to restart the application?");
        restart.setPositiveButton("Yes", new RestartPasswordSettingsListener(settings));
        restart.setNegativeButton("No", new FinishPasswordSettingsDialogListener(settings));
        restart.create().show();
    }
}
