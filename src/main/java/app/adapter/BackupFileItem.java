package app.adapter;

/**
 * Details of a database backup file.
 */
public class BackupFileItem {
    /**
     * The name of the backup file.
     */
    public String fileName;
    /**
     * hold path of backup file
     */
    public String filePath;
    /**
     * hold date of database backup
     */
    public String backupDate;

    /**
     * The arguments are name, date then path, which is not the order of the fields.
     */
    public BackupFileItem(String fileName, String backupDate, String filePath) {
        this.fileName = fileName;
        this.backupDate = backupDate;
        this.filePath = filePath;
    }
}
