/*
 * Login gate: the typed password is trimmed and compared with AppSettings.getPassword(), and on a
 * match MainActivity is started with a fade transition and this activity finishes so Back cannot
 * return to it. A wrong password sets an error on the input layout. The text watcher shows only a
 * length hint and never disables the login button.
 */
package com.prisavik.keeper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.common.base.settings.AppSettings;

import com.google.android.material.textfield.TextInputLayout;
import com.prisavik.keeper.R;

public class PasswordLogInActivity extends AppCompatActivity {

    public Button loginButton;
    public EditText passwordField;
    public TextInputLayout loginInputLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_log_in);

        loginButton = findViewById(R.id.loginButton);
        passwordField = findViewById(R.id.appPassword);
        loginInputLayout = findViewById(R.id.loginInputLayout);

        loginButton.setOnClickListener(loginListener);
        passwordField.addTextChangedListener(passwordWatcher);

        // Apply window settings
        AppSettings.applyWindowSettings(this);
    }

    /**
     * Leading and trailing whitespace is trimmed before comparing, so " 1234 " matches a stored
     * "1234".
     */
    public View.OnClickListener loginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The password is correct, Move to main window
            if (AppSettings.getPassword().equals(passwordField.getText().toString().trim())) {
                startActivity(new Intent(PasswordLogInActivity.this, MainActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            } else // The password is incorrect
                loginInputLayout.setError("Password is incorrect, Please try again!");
        }
    };

    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Length only is checked: 3 characters shows the hint, 4 through 16 clear it, 17 shows
            // it again; the characters themselves are not checked.
            if (charSequence.length() < 4 || charSequence.length() > 16)
                loginInputLayout.setError("Password must be 4 to 16 numbers");
            else
                loginInputLayout.setError("");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
