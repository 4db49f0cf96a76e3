/*
 * Builds a random password from the bottom-sheet inputs when the generate button is tapped. It
 * reads the length field, rebuilds the shared character pool from the checked categories and
 * validates both. On success it writes the result into the activity's account password field and
 * closes the sheet. Each rejected input ends in one long toast that says what is wrong, and the
 * sheet stays open.
 */
package app.keeper.handlers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisavik.keeper.R;
import com.prisavik.keeper.ui.ManagerActivity;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Listener that validates password-generation params and writes a result into [ManagerActivity].
 */
public final class PasswordGenerateListener implements View.OnClickListener {
    public final ManagerActivity activity;
    public final EditText lengthInput;
    public final CheckBox numbersBox;
    /**
     * Supplied by the caller and rebuilt on every click, so its contents only reflect the boxes
     * checked at the latest tap.
     */
    public final StringBuilder charPool;

    public final CheckBox alphabetsBox;
    public final CheckBox symbolsBox;
    public final BottomSheetDialog dialog;

    public PasswordGenerateListener(
        ManagerActivity activity,
        EditText lengthInput,
        CheckBox numbersBox,
        StringBuilder charPool,
        CheckBox alphabetsBox,
        CheckBox symbolsBox,
        BottomSheetDialog dialog
    ) {
        this.activity = activity;
        this.lengthInput = lengthInput;
        this.numbersBox = numbersBox;
        this.charPool = charPool;
        this.alphabetsBox = alphabetsBox;
        this.symbolsBox = symbolsBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String lengthText = lengthInput.getText().toString();
        String message;
        // An empty field is reported before the category boxes are looked at, so with no boxes
        // checked and no length the user only sees the length message.
        if (lengthText.isEmpty()) {
            message = "Please write the password length";
        } else {
            int length = Integer.parseInt(lengthText);
            boolean hasCategory = false;
            // The pool is cleared first; without that, a second click after a rejected
            // attempt adds the same categories again. Duplicated characters in the pool are picked
            // proportionally more often.
            charPool.setLength(0);
            if (numbersBox.isChecked()) {
                charPool.append(activity.getString(R.string.numbers));
                hasCategory = true;
            }
            if (alphabetsBox.isChecked()) {
                charPool.append(activity.getString(R.string.alphabets));
                hasCategory = true;
            }
            if (symbolsBox.isChecked()) {
                charPool.append(activity.getString(R.string.symbols));
                hasCategory = true;
            }
            // The category test comes before the range test; for example, length 20 with no box
            // checked gets the category message, not the range message.
            if (!hasCategory) {
                message = "You must specify at least one password category";
            } else {
                // The bounds are inclusive: 4 and 16 are accepted, and 3 or 17 fall through to the
                // range message.
                if (length >= 4 && length <= 16) {
                    String pool = charPool.toString();
                    Random random = new SecureRandom();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < length; i++) {
                        // Each position draws a uniform index into the pool string, so a
                        // character's chance is its share of the pool; for example, with only a
                        // 10-digit pool each digit has a 1 in 10 chance.
                        builder.append(pool.charAt(random.nextInt(pool.length())));
                    }
                    activity.accountPasswordField.setText(builder.toString());
                    dialog.setDismissWithAnimation(true);
                    dialog.dismiss();
                    // The return skips the toast below, which is only reached when validation
                    // rejected the input.
                    return;
                }
                message = "Password must be 4 to 16";
            }
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
