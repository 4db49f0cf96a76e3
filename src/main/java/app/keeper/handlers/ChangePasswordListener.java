package app.keeper.handlers;

import android.view.View;
import android.widget.Button;

import c.b.b.b.a_2;

import com.prisavik.keeper.R;
import com.prisavik.keeper.ui.SettingsActivity;

/**
 * Opens the password dialog and dismisses the dialog it was clicked in.
 */
public final class ChangePasswordListener implements View.OnClickListener {
    public final SettingsActivity.SettingsItem owner;
    public final b.b.c.g dialog;

    public ChangePasswordListener(SettingsActivity.SettingsItem owner, b.b.c.g dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = owner.activity;
        b.b.c.g shownDialog = dialog;

        b.b.c.g.a_2 builder = new b.b.c.g.a_2(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.password_dialog, null, false);

        Button passwordCreation = view.findViewById(R.id.passwordCreation);

        // A non-empty stored value means a password already exists, so the button offers changing
        // it instead of creating one.
        passwordCreation.setText(
            !a_2.t().isEmpty()
                ? "Change password"
                : "Create a new password"
        );

        // The view is set before builder.a() builds the dialog, or it would not be included.
        builder.a.o = view;

        b.b.c.g openedDialog = builder.a();
        // The listener needs the built dialog to dismiss it later, so it is attached after
        // builder.a().
        passwordCreation.setOnClickListener(new PasswordSettingsClickListener(activity, openedDialog));

        openedDialog.show();
        // The new dialog is shown before the old one is dismissed.
        shownDialog.dismiss();
    }
}
