/*
 * Drives the settings screen and the screens it opens: backups, sharing through the FileProvider,
 * restoring from a picked file or from the backup list, the app password and the fingerprint lock.
 * openSettings starts the app through AppDriver and follows the settings menu item. pickOption
 * clicks a settings button, then one option in the dialog that button showed. Backups are checked
 * as files named "keeperdb.db3 " plus the backup name, inside keeperBackupDatabase on external
 * storage. Permission requests are answered by granting the permission and calling
 * onRequestPermissionsResult with the request code the activity asked with.
 */
package com.prisavik.keeper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.common.base.settings.AppSettings;
import app.db.KeeperDatabaseHelper;
import com.prisavik.keeper.ui.MainActivity;
import com.prisavik.keeper.ui.ManagerActivity;
import com.prisavik.keeper.ui.PasswordSettingsActivity;
import com.prisavik.keeper.ui.RestoreActivity;
import com.prisavik.keeper.ui.SettingsActivity;
import com.prisavik.keeper.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * One grant result, matching the single-permission arrays passed to
     * onRequestPermissionsResult.
     */
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    static SettingsActivity openSettings() {
        MainActivity main = (MainActivity) AppDriver.start();
        shadowOf(main).clickMenuItem(R.id.settingsItem);
        // MainActivity finishes when settings opens, so leaving settings has to start MainActivity
        // again, as the auto backup test then follows with next(settings).
        assertTrue(main.isFinishing());
        return AppDriver.next(main);
    }

    static File backups() {
        return new File(Environment.getExternalStorageDirectory(), "keeperBackupDatabase");
    }

    static File database() {
        return RuntimeEnvironment.getApplication().getDatabasePath("keeperdb.db3");
    }

    /**
     * The option is looked up in the dialog shown last, so the button click must itself have shown
     * a dialog.
     */
    static void pickOption(SettingsActivity settings, int button, int option) {
        AppDriver.click(settings, button);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(option));
    }

    @Test
    public void backupNowCopiesTheDatabaseUnderTheChosenNameAndRefusesAnEscapingOne() throws Exception {
        // The inserted account makes sure a database file exists to copy.
        AppDriver.insertAccount("Bank", "me@bank.org", "pw");
        SettingsActivity settings = openSettings();
        settings.backupName.setText("weekly");
        pickOption(settings, R.id.backupButton, R.id.firstOption);
        // The backup must equal the live database byte for byte, saved under "keeperdb.db3 " plus
        // the typed name.
        assertArrayEquals(Files.readAllBytes(database().toPath()),
                Files.readAllBytes(new File(backups(), "keeperdb.db3 weekly").toPath()));
        assertTrue(AppDriver.screen(settings).contains("The data was successfully backed up"));

        // Inside the backups folder, "keeperdb.db3 x/../../escaped" climbs back out to external
        // storage/escaped, so the app must refuse it with a toast and write nothing there.
        settings.backupName.setText("x/../../escaped");
        pickOption(settings, R.id.backupButton, R.id.firstOption);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Backup name must stay inside"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "escaped").exists());
    }

    @Test
    public void automaticBackupSwitchMakesAnAddWriteTheAutoBackup() {
        SettingsActivity settings = openSettings();
        // Turns the automatic backup switch on.
        AppDriver.click(settings, R.id.autoBackup);
        // Going back from settings starts MainActivity anew.
        settings.onBackPressed();
        MainActivity main = AppDriver.next(settings);
        AppDriver.click(main, R.id.addAccount);
        ManagerActivity editor = AppDriver.next(main);
        // With auto backup on, the editor asks for write permission under request code 1918.
        assertEquals(1918, shadowOf(editor).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.onRequestPermissionsResult(1918, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GRANTED);
        File autoBackup = new File(backups(), "keeperdb.db3 auto backup");
        // Answering the grant already writes the auto backup; delete returns true only if that
        // file existed, and removing it lets the next step prove that the add writes it again.
        assertTrue(autoBackup.delete());

        editor.accountNameField.setText("Shop");
        // The editor's save button shares the id R.id.addAccount with the add button on the
        // account list.
        AppDriver.click(editor, R.id.addAccount);
        assertTrue(autoBackup.exists());
    }

    @Test
    public void shareSendsTheDatabaseCopyToDriveThroughTheFileProvider() throws Exception {
        SettingsActivity settings = openSettings();
        // A plain file put where the backups folder belongs makes copying the database for sharing
        // fail.
        assertTrue(backups().createNewFile());
        pickOption(settings, R.id.backupButton, R.id.secondOption);
        assertEquals("The backup could not be copied for sharing", ShadowToast.getTextOfLatestToast());
        // On that failure only the toast appears and no chooser is started.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        // With the file gone, the app can create the folder and the copy succeeds.
        assertTrue(backups().delete());
        pickOption(settings, R.id.backupButton, R.id.secondOption);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The chooser wraps the real send intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("com.google.android.apps.docs", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI from the app's FileProvider authority, not a file
        // URI.
        assertEquals("com.prisavik.keeper.fileprovider", stream.getAuthority());
        // The copy made for sharing has no name suffix.
        assertTrue(new File(backups(), "keeperdb.db3").exists());
    }

    @Test
    public void pickedFileReplacesTheDatabase() throws Exception {
        AppDriver.insertAccount("Restored", "r@x.org", "pw");
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.db3");
        // The picked copy keeps the account, which then gets row id 1.
        Files.copy(database().toPath(), picked.toPath());
        // Deleting row 1 from the live database leaves the picked file as the only place the
        // account exists.
        new KeeperDatabaseHelper(RuntimeEnvironment.getApplication()).deleteEntry(1);

        SettingsActivity settings = openSettings();
        AppDriver.click(settings, R.id.restoreFileButton);
        // Restoring needs read permission, asked for under request code 1917.
        assertEquals(1917, shadowOf(settings).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        settings.onRequestPermissionsResult(1917, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GRANTED);
        // Confirming the dialog opens the file picker.
        AppDriver.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The picker intent is kept so that receiveResult can route each picked file back to
        // settings.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A file that does not exist must fail with a toast and leave the database unchanged.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(picked.getParent(), "missing.db3"))));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("The data could not be restored", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.screen(settings).contains("The data has been successfully restored"));

        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The Snackbar reaches the screen through Material's handlers and a layout pass, as on a phone
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The first row now holds the account deleted earlier, brought back by the restore.
        assertEquals("Restored", AccountsTest.row(0)[1]);
        assertTrue(AppDriver.screen(settings).contains("The data has been successfully restored"));
    }

    @Test
    public void restoreScreenListsBackupsNewestFirstAndRestoresDeletesAndShares() throws Exception {
        KeeperDatabaseHelper helper = new KeeperDatabaseHelper(RuntimeEnvironment.getApplication());
        // Each call writes "keeperdb.db3 " plus the given name into the backups folder.
        helper.backupDatabaseAs("older");
        helper.backupDatabaseAs("newer");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Modification times an hour apart fix the order, rather than leaving it to two writes
        // made almost at once.
        new File(backups(), "keeperdb.db3 older").setLastModified(format.parse("2026-01-05 10:00").getTime());
        new File(backups(), "keeperdb.db3 newer").setLastModified(format.parse("2026-01-05 11:00").getTime());
        SettingsActivity settings = openSettings();
        // The third backup option opens RestoreActivity.
        pickOption(settings, R.id.backupButton, R.id.thirdOption);
        RestoreActivity restore = AppDriver.next(settings);
        // The newest file is listed first, so row 0 is "newer" and row 1 is "older".
        assertEquals("keeperdb.db3 newer", restore.backupFiles.get(0).fileName);
        // The hint stays hidden while there are backups to list.
        assertEquals(View.GONE, restore.hintView.getVisibility());

        // The file is deleted while it is still listed, so restoring row 1 must fail.
        assertTrue(new File(backups(), "keeperdb.db3 older").delete());
        AppDriver.click(restore.backupRecycler.getChildAt(1));
        assertEquals("The data could not be restored", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.screen(restore).contains("The data was retrieved successfully"));
        AppDriver.click(restore.backupRecycler.getChildAt(0));
        // Row 0's file exists, so its restore succeeds.
        assertTrue(AppDriver.screen(restore).contains("The data was retrieved successfully"));
        AppDriver.click(restore.backupRecycler.getChildAt(0).findViewById(R.id.uploadToDrive));
        // The upload button on a row opens a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(restore).getNextStartedActivity().getAction());
        AppDriver.click(restore.backupRecycler.getChildAt(0).findViewById(R.id.deleteBackupFile));
        AppDriver.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(backups(), "keeperdb.db3 newer").exists());
        // After the confirmed delete, the file and its row are gone, leaving the one for "older".
        assertEquals(1, restore.adapter.getItemCount());

        AppDriver.click(restore, R.id.openBackupsFolder);
        // The folder button shows a dialog naming where the backups are kept.
        assertTrue(AppDriver.dialog().contains("Local storage/KeeperBackupDatabase"));
    }

    @Test
    public void appPasswordIsSetThenChangedOnlyWithTheOldOne() {
        SettingsActivity settings = openSettings();
        // The first security option is the app password.
        pickOption(settings, R.id.securityButton, R.id.firstOption);
        View create = ShadowDialog.getLatestDialog().findViewById(R.id.passwordCreation);
        assertTrue(AppDriver.dialog().contains("Create a new password"));
        AppDriver.click(create);
        // With no password saved, PasswordSettingsActivity shows its creation layout.
        PasswordSettingsActivity first = AppDriver.next(settings);
        assertEquals(View.VISIBLE, first.firstLayout.getVisibility());

        // Three digits fall below the four-digit minimum, so the button stays disabled and the
        // error shows; seventeen digits exceed the sixteen-digit maximum.
        first.appPasswordField.setText("123");
        assertFalse(first.nextButton.isEnabled());
        assertEquals("Password must be 4 to 16 numbers", first.appPasswordLayout.getError().toString());
        first.appPasswordField.setText("12345678901234567");
        assertFalse(first.nextButton.isEnabled());
        first.appPasswordField.setText("1234");
        AppDriver.click(first.nextButton);
        // Confirming saves the password, marks the app secured and restarts it through
        // SplashActivity.
        AppDriver.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SplashActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1234", AppSettings.getPassword());
        assertTrue(AppSettings.sharedPreferences.getBoolean("isSecured", false));

        // Now that a password is saved, a new PasswordSettingsActivity shows the change layout.
        PasswordSettingsActivity change = org.robolectric.Robolectric.buildActivity(PasswordSettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, change.secondLayout.getVisibility());
        // A wrong old password is rejected and the saved one stays.
        change.oldPasswordField.setText("9999");
        change.newPasswordField.setText("5678");
        AppDriver.click(change.changeButton);
        assertTrue(AppDriver.screen(change).contains("The old password is incorrect"));
        assertEquals("1234", AppSettings.getPassword());
        change.oldPasswordField.setText("1234");
        // The right old password with a three-digit new one is rejected as well.
        change.newPasswordField.setText("567");
        AppDriver.click(change.changeButton);
        assertEquals("1234", AppSettings.getPassword());
        change.newPasswordField.setText("5678");
        AppDriver.click(change.changeButton);
        // Only the correct old password together with a valid new one replaces it.
        assertEquals("5678", AppSettings.getPassword());
    }

    @Test
    public void fingerprintSetupWarnsUntilTheDeviceIsReadyThenSwitchesTheLock() {
        AppSettings.load(RuntimeEnvironment.getApplication());
        // A password is saved first so that the final step can show fingerprint setup clearing it.
        AppSettings.savePassword("1234");
        SettingsActivity settings = org.robolectric.Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The BiometricManager shadow decides what the sensor checks in SettingsActivity report.
        ShadowBiometricManager sensor = Shadow.extract(settings.getSystemService(BiometricManager.class));
        // With authentication unavailable, the dialog says the sensor is not supported.
        sensor.setCanAuthenticate(false);
        pickOption(settings, R.id.securityButton, R.id.secondOption);
        assertTrue(AppDriver.dialog().contains("Fingerprint sensor not supported"));

        // With the sensor usable but no secure screen lock, the dialog asks for a device lock
        // first.
        sensor.setCanAuthenticate(true);
        pickOption(settings, R.id.securityButton, R.id.secondOption);
        assertTrue(AppDriver.dialog().contains("Lock your device from device settings then try again"));

        shadowOf(settings.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // With the screen lock secure and authenticator type 11, the dialog asks for at least one
        // enrolled fingerprint.
        sensor.setAuthenticatorType(11);
        pickOption(settings, R.id.securityButton, R.id.secondOption);
        assertTrue(AppDriver.dialog().contains("Device must have at least one Fingerprint"));

        // Type 0 lets setup go through: the biometric flag is set and the saved app password is
        // cleared.
        sensor.setAuthenticatorType(0);
        pickOption(settings, R.id.securityButton, R.id.secondOption);
        assertTrue(AppSettings.sharedPreferences.getBoolean("isBiometric", false));
        assertEquals("", AppSettings.getPassword());
        // Confirming restarts the app through SplashActivity.
        AppDriver.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
