package app.keeper.handlers;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertController;

import c.b.b.b.a_2;

import com.prisavik.keeper.R;
import com.prisavik.keeper.ui.SettingsActivity;

/**
 * Click entry for the "setup fingerprint" row.
 */
public final class FingerprintSetupListener implements View.OnClickListener {
    public final SettingsActivity.SettingsItem owner;
    public final b.b.c.g dialog;

    public FingerprintSetupListener(SettingsActivity.SettingsItem owner, b.b.c.g dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = owner.activity;
        b.b.c.g shownDialog = dialog;

        activity.keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);

        // Fingerprint checks below need API 23 (M); older devices get a warning only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            SettingsActivity.showWarningDialog(owner.activity, "Your device dose not support this feature");
        } else {
            owner.activity.reserved = b.d.o.d(owner.activity);
            // Status codes 12 and 11 are tested below; the same call is repeated for the 11 check.
            int fingerprintStatus = owner.activity.reserved.a(15);

            if (fingerprintStatus == 12) {
                SettingsActivity.showWarningDialog(owner.activity, "Fingerprint sensor not supported");
            } else if (owner.activity.keyguardManager != null && !owner.activity.keyguardManager.isKeyguardSecure()) {
                SettingsActivity.showWarningDialog(owner.activity, "Lock your device from device settings then try again");
            } else if (owner.activity.reserved.a(15) == 11) {
                SettingsActivity.showWarningDialog(owner.activity, "Device must have at least one Fingerprint");
            } else {
                // Switching to biometric clears the stored password and the secured and exist
                // flags in one edit, so both modes are never active at once.
                a_2.g(owner.activity);
                a_2.d_3 = a_2.c_4.edit();
                a_2.d_3.putBoolean("isSecured", false);
                a_2.d_3.putString("password", "");
                a_2.d_3.putBoolean("exist", false);
                // apply writes asynchronously; the restart dialog may appear before the write
                // completes.
                a_2.d_3.putBoolean("isBiometric", true).apply();

                b.b.c.g.a_2 builder = new b.b.c.g.a_2(owner.activity, R.style.AlertDialogCustom);
                AlertController.b_2 params = builder.a;
                params.e = "Restart";
                params.g = "Do you want to restart the application?";
                params.h = "Yes";
                params.i = new RestartSettingsDialogListener(owner.activity);
                params.j = "No";
                params.k = new FinishSettingsDialogListener(owner.activity);
                builder.a().show();
            }
        }

        // Runs on every path, so the settings dialog closes whether a warning or the restart
        // prompt is shown.
        shownDialog.dismiss();
    }
}
