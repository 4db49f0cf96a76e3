/*
 * SQLiteOpenHelper around the file keeperdb.db3 at version 1. On construction it seeds a missing
 * database file by copying a bundled asset over it; otherwise it opens and closes the existing
 * file. The class also copies the raw file to and from a keeperBackupDatabase folder on external
 * storage. It reads and deletes rows of keepertbl by id. The public database field is shared by
 * all these methods, and close() shuts and clears it. Because onCreate and onUpgrade are empty,
 * the tables exist only as they are in the copied file.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KeeperDatabaseHelper extends SQLiteOpenHelper
{

    /**
     * Handle reused by getEntry, deleteEntry and the constructor; close() shuts it and sets it to
     * null.
     */
    public SQLiteDatabase database;


    public String tableName="keepertbl";

    public String databasePath;
    public String backupDirectory;
    public Context context;

    public KeeperDatabaseHelper(Context context) {

        // Version 1 is compared with the version stored in the file, and onUpgrade would run only
        // if this number rose above it.
        super(context, "keeperdb.db3", null, 1);
       this.context=context;

        if (context!=null)
        databasePath=context.getApplicationInfo().dataDir+"/databases/"+"keeperdb.db3";

      backupDirectory   =Environment.getExternalStorageDirectory()+"/keeperBackupDatabase";
        File file=new File(databasePath);

        if (!file.exists()) {
            //Let the runtime create the database file first, then overwrite it with the bundled copy from the assets.
            getReadableDatabase();
            // Closes the handle the helper just opened, so no connection is attached while the
            // file underneath is overwritten.
            close();
            try {
                InputStream input = this.context.getAssets().open("keeperdb.db3");
                OutputStream output = new FileOutputStream(databasePath);
                // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte asset
                // is written as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer,0,length);
                }
                output.flush();
                output.close();
                input.close();
                close();
            } catch (IOException e) {

                // A failed copy is only printed, so construction finishes and the file may be
                // missing or incomplete.
                e.printStackTrace();
            }
        }else{

            database=SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        }

        // Runs on both branches, so the constructor always leaves the helper and the database
        // field closed.
        close();
    }

    /**
     * Copies the live database file to backupDirectory/"keeperdb.db3 auto backup", replacing any
     * earlier auto backup. mkdir creates only the last folder level.
     */
    public void backupDatabase()throws IOException{

        File backupFolder=new File(backupDirectory);
        if (!backupFolder.exists()) {//if backup folder(directory) does not exist can not create the backup file

            backupFolder.mkdir();
        }

        File databaseFile=new File(databasePath);
        InputStream input=new FileInputStream(databaseFile);
        OutputStream output=new FileOutputStream(backupDirectory+File.separator+"keeperdb.db3"+" auto backup");

        byte[] buffer=new byte[1024];

        int length;
        while ((length=input.read(buffer))>0){

            output.write(buffer,0,length);
        }

        output.flush();
        output.close();
        input.close();

    }
    /**
     * Writes a named copy of the database, such as "keeperdb.db3 june" for the path "june". Names
     * that resolve outside the backup folder are rejected before anything is written.
     */
    public void backupDatabaseAs(String path)throws IOException{

        File backupFolder=new File(backupDirectory);
        if (!backupFolder.exists()) {//if backup folder(directory) does not exist can not create the backup file

            backupFolder.mkdir();
        }

        File backupFile=new File(backupDirectory+File.separator+"keeperdb.db3 "+path);
        // The trailing separator stops a sibling such as keeperBackupDatabaseX from passing the
        // prefix test.
        String backupFolderPath=backupFolder.getCanonicalPath()+File.separator;
        // Canonical paths resolve "..", so a name like "x/../../other" resolves above the folder
        // and throws the IOException below.
        if (!backupFile.getCanonicalPath().startsWith(backupFolderPath)) {
            throw new IOException("Backup name must stay inside "+backupDirectory);
        }

        File databaseFile=new File(databasePath);
        InputStream input=new FileInputStream(databaseFile);
        OutputStream output=new FileOutputStream(backupFile);

        byte[] buffer=new byte[1024];

        int length;
        while ((length=input.read(buffer))>0){

            output.write(buffer,0,length);
        }

        output.flush();
        output.close();
        input.close();

    }

    /**
     * Overwrites the live database file, byte for byte, with the file at path. FileOutputStream
     * truncates the target first, so the result is exactly the source's contents.
     */
    public void restoreDatabase(String path)throws IOException{


        InputStream input =new FileInputStream(path);
        OutputStream output=new FileOutputStream(databasePath);

        byte[]buffer=new byte[1024];

        int length;
        while ((length=input.read(buffer))>0){
            output.write(buffer,0,length);
        }
        output.flush();
        output.close();
        input.close();

    }

    /**
     * Uses a bound argument for the id and reopens a writable handle for each call. An id with no
     * row deletes nothing.
     */
    public void deleteEntry(int id){

       database =getWritableDatabase();
       database.delete(tableName,"id=?",new String[]{String.valueOf(id)});
       database.close();
    }


    /**
     * Returns one row as a KeeperEntry, read from the cursor's first row. Columns are read by
     * position 0 to 6, so the table's column order must match the KeeperEntry constructor's
     * parameter order.
     */
    public KeeperEntry getEntry(int id){

         database=getReadableDatabase();

         Cursor cursor=database.query(tableName,null,"id="+id,null,null,null,null);

         if (cursor!=null){

             cursor.moveToFirst();

             KeeperEntry entry=new KeeperEntry(cursor.getInt(0),
                                 cursor.getString(1),
                                 cursor.getString(2),
                                 cursor.getString(3),
                                 cursor.getString(4),
                                 cursor.getString(5),
                                 cursor.getString(6));

             cursor.close();
             database.close();
             return entry;
         }

             cursor.close();
             database.close();
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Turning off write-ahead logging keeps committed data in the single .db3 file, so the plain
     * file copies used for backup and restore capture it.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.disableWriteAheadLogging();
    }

    /**
     * Closes the helper's own connection and then the separately opened database field. Nulling
     * the field keeps later calls from reusing a closed handle.
     */
    @Override
    public synchronized void close() {
        super.close();
          if (database!=null&&database.isOpen()) {
              database.close();
              database =null;
          }

    }

}
