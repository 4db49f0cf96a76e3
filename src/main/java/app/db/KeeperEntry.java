/*
 * Plain holder for one account row. Its constructor's parameter order matches the column positions
 * that KeeperDatabaseHelper.getEntry reads.
 */
package app.db;

public class KeeperEntry {

    /**
     * Row key used by getEntry and deleteEntry to find this entry.
     */
    public int id;
    public String accountName;
    public String accountMail;
    public String accountPassword;
    public String recoveryMail;
    public String recoveryKey;
    public String notes;

    /**
     * Leaves id at 0 and every string field null.
     */
    public KeeperEntry() {

    }

    public KeeperEntry(int id, String accountName, String accountMail, String accountPassword, String recoveryMail, String recoveryKey, String notes) {
        this.id = id;
        this.accountName = accountName;
        this.accountMail = accountMail;
        this.accountPassword = accountPassword;
        this.recoveryMail = recoveryMail;
        this.recoveryKey = recoveryKey;
        this.notes = notes;
    }
}
