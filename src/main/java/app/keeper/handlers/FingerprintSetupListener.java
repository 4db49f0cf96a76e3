/*
 * Handles a tap on the fingerprint setup row by running checks in a fixed order: Android version,
 * biometric status, a secure lock screen, then an enrolled fingerprint. The first check that fails
 * shows its warning. If all pass, the stored settings switch to biometric mode with the saved
 * password cleared, and a restart prompt routes Yes to RestartSettingsDialogListener and No to
 * FinishSettingsDialogListener. The keyguard and biometric managers are stored on the shared
 * SettingsActivity, and the dialog holding the row is dismissed in every branch.
 */
package app.keeper.handlers;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;

import app.common.base.settings.AppSettings;

import com.prisavik.keeper.R;
import com.prisavik.keeper.ui.SettingsActivity;

/**
 * Click entry for the "setup fingerprint" row.
 */
public final class FingerprintSetupListener implements View.OnClickListener {
    public final SettingsActivity.SettingsItem owner;
    public final AlertDialog dialog;

    public FingerprintSetupListener(SettingsActivity.SettingsItem owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = owner.activity;
        AlertDialog shownDialog = dialog;

        // Fetched before the version check so that the activity field is set even on the
        // unsupported-version path.
        activity.keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);

        // Below Android M, the biometric checks are skipped and only the warning is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            SettingsActivity.showWarningDialog(owner.activity, "Your device dose not support this feature");
        } else {
            owner.activity.biometricManager = BiometricManager.from(owner.activity);
            // The status is queried for strong biometrics only; the enrolled-fingerprint test
            // further down queries it again instead of reusing this value.
            int fingerprintStatus = owner.activity.biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

            if (fingerprintStatus == 12) {
                SettingsActivity.showWarningDialog(owner.activity, "Fingerprint sensor not supported");
            } else if (owner.activity.keyguardManager != null && !owner.activity.keyguardManager.isKeyguardSecure()) {
                SettingsActivity.showWarningDialog(owner.activity, "Lock your device from device settings then try again");
            } else if (owner.activity.biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                    == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                SettingsActivity.showWarningDialog(owner.activity, "Device must have at least one Fingerprint");
            } else {
                // Loading first makes sure sharedPreferences is set before edit() is called on it.
                AppSettings.load(owner.activity);
                AppSettings.editor = AppSettings.sharedPreferences.edit();
                AppSettings.editor.putBoolean("isSecured", false);
                AppSettings.editor.putString("password", "");
                AppSettings.editor.putBoolean("exist", false);
                // The four puts share one editor, so this single apply() stores all of them
                // together.
                AppSettings.editor.putBoolean("isBiometric", true).apply();

                AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity, R.style.AlertDialogCustom);
                builder.setTitle("Restart");
                builder.setMessage("Do you want to restart the application?");
                builder.setPositiveButton("Yes", new RestartSettingsDialogListener(owner.activity));
                builder.setNegativeButton("No", new FinishSettingsDialogListener(owner.activity));
                builder.create().show();
            }
        }

        // Runs after any warning or prompt has been shown, so the old dialog closes whichever
        // branch was taken.
        shownDialog.dismiss();
    }
}
