/*
 * Dialog button handler that closes whichever dialog fired the click; one shared stateless
 * instance serves every dialog, and the button index is ignored.
 */
package app.keeper.handlers;

import android.content.DialogInterface;

/**
 * Dialog listener that dismisses the clicked dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
