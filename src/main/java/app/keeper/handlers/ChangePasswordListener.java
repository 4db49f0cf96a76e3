package app.keeper.handlers;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.common.base.settings.AppSettings;

import com.prisavik.keeper.R;
import com.prisavik.keeper.ui.SettingsActivity;

/**
 * Opens the password dialog and dismisses the dialog it was clicked in.
 */
public final class ChangePasswordListener implements View.OnClickListener {
    public final SettingsActivity.SettingsItem owner;
    public final AlertDialog dialog;

    public ChangePasswordListener(SettingsActivity.SettingsItem owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = owner.activity;
        AlertDialog shownDialog = dialog;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.password_dialog, null, false);

        Button passwordCreation = view.findViewById(R.id.passwordCreation);

        // A non-empty stored value means a password already exists, so the button offers changing
        // it instead of creating one.
        passwordCreation.setText(
            !AppSettings.getPassword().isEmpty()
                ? "Change password"
                : "Create a new password"
        );

        // The view is set before builder.create() builds the dialog, or it would not be included.
        builder.setView(view);

        AlertDialog openedDialog = builder.create();
        // The listener needs the built dialog to dismiss it later, so it is attached after
        // builder.create().
        passwordCreation.setOnClickListener(new PasswordSettingsClickListener(activity, openedDialog));

        openedDialog.show();
        // The new dialog is shown before the old one is dismissed.
        shownDialog.dismiss();
    }
}
