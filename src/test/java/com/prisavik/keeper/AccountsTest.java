/*
 * Robolectric tests that drive the account screens through AppDriver and check both the UI and the
 * stored rows. row reads a table row straight from the database in id order, so tests can see
 * exactly what was written. The encrypted columns are decrypted with the R.string.sc key and
 * compared with the typed text. listed reads names from the static MainActivity.accountsAdapter,
 * so it shows what the list currently displays after sorting or filtering. Each test seeds rows,
 * starts MainActivity, follows started activities with AppDriver.next, and then asserts on fields,
 * views, toasts, dialogs or the clipboard.
 */
package com.prisavik.keeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import app.db.KeeperDatabaseHelper;
import com.prisavik.keeper.ui.DetailsActivity;
import com.prisavik.keeper.ui.MainActivity;
import com.prisavik.keeper.ui.ManagerActivity;
import crypto.AesCrypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Returns the first seven columns of the row at the given position, in id order, as strings,
     * or null when there is no such row. The cursor and helper are closed in finally, even on the
     * early return. The tests below use index 1 for the name, 3 for the encrypted password and 5
     * for the encrypted recovery key.
     */
    static String[] row(int position) {
        KeeperDatabaseHelper helper = new KeeperDatabaseHelper(RuntimeEnvironment.getApplication());
        Cursor cursor = helper.getReadableDatabase().query(helper.tableName, null, null, null, null, null, "id");
        try {
            if (!cursor.moveToPosition(position))
                return null;
            String[] values = new String[7];
            for (int i = 0; i < 7; i++)
                values[i] = cursor.getString(i);
            return values;
        } finally {
            cursor.close();
            helper.close();
        }
    }

    static List<String> listed(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Walks getItemCount entries, so a filtered or sorted list yields only the displayed
        // names, in displayed order.
        for (int i = 0; i < MainActivity.accountsAdapter.getItemCount(); i++)
            names.add(MainActivity.accountsAdapter.accounts.get(i).accountName);
        return names;
    }

    @Test
    public void listShowsStoredAccountsWithNameAndMail() throws Exception {
        AppDriver.insertAccount("Bank", "me@bank.org", "pw");
        MainActivity main = (MainActivity) AppDriver.start();
        String screen = AppDriver.screen(main);
        // The screen text is passed as the failure message, so a mismatch shows what was rendered.
        assertTrue(screen, screen.contains("Bank") && screen.contains("me@bank.org"));
        assertFalse(screen.contains("No accounts yet"));
    }

    @Test
    public void addStoresTheSecretsEncryptedAndListsTheAccount() throws Exception {
        MainActivity main = (MainActivity) AppDriver.start();
        AppDriver.click(main, R.id.addAccount);
        ManagerActivity editor = AppDriver.next(main);

        // An empty form must be rejected with the message and leave the table empty before any
        // valid save is tried.
        AppDriver.click(editor, R.id.addAccount);
        assertTrue(AppDriver.screen(editor).contains("Please fill the fields then try again"));
        assertEquals(null, row(0));

        editor.accountNameField.setText("GitHub");
        editor.accountMailField.setText("me@hub.org");
        editor.accountPasswordField.setText("s3cret");
        editor.recoveryKeyField.setText("KEY-1");
        AppDriver.click(editor, R.id.addAccount);
        assertTrue(editor.isFinishing());

        String[] stored = row(0);
        String key = main.getString(R.string.sc);
        assertEquals("GitHub", stored[1]);
        // The password must not be stored as typed, yet it must decrypt back to the typed text
        // with the same key.
        assertNotEquals("s3cret", stored[3]);
        assertEquals("s3cret", AesCrypto.decrypt(key, stored[3]));
        assertEquals("KEY-1", AesCrypto.decrypt(key, stored[5]));
        // The list is checked only after returning from the editor to the main screen.
        AppDriver.returnTo(main, editor);
        assertEquals(List.of("GitHub"), listed(main));
    }

    @Test
    public void generatorFillsThePasswordOrSaysWhatIsMissing() {
        MainActivity main = (MainActivity) AppDriver.start();
        AppDriver.click(main, R.id.addAccount);
        ManagerActivity editor = AppDriver.next(main);
        AppDriver.click(editor, R.id.generatePassword);
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText length = sheet.findViewById(R.id.passwordLength);
        View generate = sheet.findViewById(R.id.generateButton);

        // Validation order is a missing length first, then no category checked, then a length of
        // 17, outside the 4 to 16 the message names. The password field stays empty throughout.
        AppDriver.click(generate);
        assertEquals("Please write the password length", ShadowToast.getTextOfLatestToast());
        length.setText("8");
        AppDriver.click(generate);
        assertEquals("You must specify at least one password category", ShadowToast.getTextOfLatestToast());
        ((CheckBox) sheet.findViewById(R.id.charsBox)).setChecked(true);
        length.setText("17");
        AppDriver.click(generate);
        assertEquals("Password must be 4 to 16", ShadowToast.getTextOfLatestToast());
        assertEquals("", editor.accountPasswordField.getText().toString());

        ((CheckBox) sheet.findViewById(R.id.charsBox)).setChecked(false);
        ((CheckBox) sheet.findViewById(R.id.numbersBox)).setChecked(true);
        length.setText("8");
        AppDriver.click(generate);
        // With only numbers checked and a length of 8, the result is exactly eight digits and the
        // sheet closes.
        assertTrue(editor.accountPasswordField.getText().toString().matches("[0-9]{8}"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void detailsShowTheDecryptedSecretsAndCopyThem() throws Exception {
        AppDriver.insertAccount("Mail", "me@mail.org", "pw-123");
        MainActivity main = (MainActivity) AppDriver.start();
        AppDriver.click(main.accountsRecyclerView.getChildAt(0));
        DetailsActivity details = AppDriver.next(main);

        assertEquals("pw-123", details.accountPasswordView.getText().toString());
        // Empty optional fields hide their whole layouts.
        assertEquals(View.GONE, details.recoveryMailLayout.getVisibility());
        assertEquals(View.GONE, details.recoveryKeyLayout.getVisibility());
        assertEquals(View.GONE, details.notesView.getVisibility());
        AppDriver.click(details, R.id.passwordCopy);
        ClipboardManager clipboard = details.getSystemService(ClipboardManager.class);
        assertEquals("pw-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts the decrypted password, not the stored value, on the clipboard and shows a
        // confirmation.
        assertTrue(AppDriver.screen(details).contains("password Copied to clipboard"));
    }

    @Test
    public void detailsShowTheStoredRowAgainWhenTheyResume() throws Exception {
        String key = RuntimeEnvironment.getApplication().getString(R.string.sc);
        KeeperDatabaseHelper helper = new KeeperDatabaseHelper(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put("accountName", "Site");
        // The row is inserted directly, bypassing the editor, with an empty password and an
        // encrypted recovery key.
        values.put("accountPassword", "");
        values.put("recoveryKey", AesCrypto.encrypt(key, "KEY-1"));
        helper.getWritableDatabase().insert(helper.tableName, null, values);
        MainActivity main = (MainActivity) AppDriver.start();
        AppDriver.click(main.accountsRecyclerView.getChildAt(0));
        // The controller is kept so the same activity instance can be paused and resumed below.
        ActivityController<DetailsActivity> controller =
                Robolectric.buildActivity(DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        DetailsActivity details = controller.get();
        assertEquals(View.GONE, details.accountPasswordView.getVisibility());
        assertEquals("KEY-1", details.recoveryKeyView.getText().toString());
        // Details must have closed its database once the row was loaded.
        assertFalse(details.databaseHelper.database.isOpen());

        values.put("accountPassword", AesCrypto.encrypt(key, "pw"));
        values.put("recoveryKey", "");
        // The update has no where clause and so rewrites every row; only one row exists here.
        helper.getWritableDatabase().update(helper.tableName, values, null, null);
        helper.close();
        // Resuming must reload the row: the password now shows, and the recovery key, now empty,
        // hides its layout.
        controller.pause().resume();
        assertEquals(View.VISIBLE, details.accountPasswordView.getVisibility());
        assertEquals("pw", details.accountPasswordView.getText().toString());
        assertEquals("", details.recoveryKeyView.getText().toString());
        assertEquals(View.GONE, details.recoveryKeyLayout.getVisibility());
    }

    @Test
    public void updateFromTheRowSavesTheEditedAccount() throws Exception {
        AppDriver.insertAccount("Old", "old@x.org", "pw");
        MainActivity main = (MainActivity) AppDriver.start();
        // The row's own update button opens the editor prefilled with the decrypted password.
        AppDriver.click(main.accountsRecyclerView.getChildAt(0).findViewById(R.id.updateAccount));
        ManagerActivity editor = AppDriver.next(main);
        assertEquals("pw", editor.accountPasswordField.getText().toString());

        editor.accountNameField.setText("New");
        editor.accountPasswordField.setText("pw2");
        AppDriver.click(editor, R.id.updateAccount);
        String[] stored = row(0);
        assertEquals("New", stored[1]);
        // Row 0 is the same row, changed in place rather than added as a new one.
        assertEquals("pw2", AesCrypto.decrypt(main.getString(R.string.sc), stored[3]));
        assertEquals(List.of("New"), listed(main));
    }

    @Test
    public void deleteAfterTheWarningRemovesTheRow() throws Exception {
        AppDriver.insertAccount("Gone", "g@x.org", "pw");
        MainActivity main = (MainActivity) AppDriver.start();
        AppDriver.click(main.accountsRecyclerView.getChildAt(0).findViewById(R.id.deleteAccount));
        // The warning dialog's positive button confirms the deletion; afterwards the table and the
        // list are empty and the empty hint is visible.
        AppDriver.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals(null, row(0));
        assertEquals(List.of(), listed(main));
        assertEquals(View.VISIBLE, main.hintView.getVisibility());
    }

    @Test
    public void sortPickedFromThePopupIsKeptAndShown() throws Exception {
        // Inserting beta, Alpha, gamma with mails c, b, a gives each sort a distinct expected
        // order.
        AppDriver.insertAccount("beta", "c@x.org", "pw");
        AppDriver.insertAccount("Alpha", "b@x.org", "pw");
        AppDriver.insertAccount("gamma", "a@x.org", "pw");
        MainActivity main = (MainActivity) AppDriver.start();
        AppDriver.click(main, R.id.sortAccounts);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content may be the ListView itself or a container whose first child is the
        // ListView.
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        // Position 1 is Z to A, which is saved under sortType and shown as the title.
        items.performItemClick(null, 1, 0);

        assertEquals("Z to A", main.sortPrefs.getString("sortType", ""));
        assertEquals("Z to A", main.sortTitleView.getText().toString());
        assertEquals(List.of("gamma", "beta", "Alpha"), listed(main));
        // Preferences are written with commit so that applySort reads them at once. By email
        // orders the mails a, b, c, which gives gamma, Alpha, beta.
        main.sortPrefs.edit().putString("sortType", "A to Z").commit();
        main.applySort();
        assertEquals(List.of("Alpha", "beta", "gamma"), listed(main));
        main.sortPrefs.edit().putString("sortType", "By email").commit();
        main.applySort();
        assertEquals(List.of("gamma", "Alpha", "beta"), listed(main));
    }

    @Test
    public void searchNarrowsTheList() throws Exception {
        AppDriver.insertAccount("GitHub", "a@x.org", "pw");
        AppDriver.insertAccount("Bank", "b@x.org", "pw");
        MainActivity main = (MainActivity) AppDriver.start();
        SearchView search = (SearchView) main.toolbar.getMenu().findItem(R.id.searchItem).getActionView();
        // Matching ignores case, since "git" finds GitHub; clearing the query restores both rows
        // in insertion order.
        search.setQuery("git", false);
        assertEquals(List.of("GitHub"), listed(main));
        search.setQuery("", false);
        assertEquals(List.of("GitHub", "Bank"), listed(main));
    }

    @Test
    public void addButtonHidesOnScrollDownAndShowsOnScrollUp() throws Exception {
        // Thirty rows make the list long enough to scroll.
        for (int i = 0; i < 30; i++)
            AppDriver.insertAccount("Account " + i, i + "@x.org", "pw");
        MainActivity main = (MainActivity) AppDriver.start();
        main.accountsRecyclerView.scrollBy(0, 400);
        // Idling the main looper for a second lets posted work and animations finish before the
        // visibility is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Scrolling down hides the add button, and scrolling back up by 200 shows it again.
        assertNotEquals(View.VISIBLE, main.addAccountButton.getVisibility());
        main.accountsRecyclerView.scrollBy(0, -200);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, main.addAccountButton.getVisibility());
    }
}

