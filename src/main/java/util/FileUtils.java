package util;

import android.os.Environment;

/**
 * Builds the paths of files kept on external storage.
 */
public final class FileUtils {

    /**
     * The external storage directory followed by the given folder, appended to the builder.
     */
    public static String buildPath(StringBuilder builder, String folder) {
        // Any text already in the builder comes first. No separator is added, so folder should
        // start with one: "/Backup" gives the storage path followed by "/Backup".
        builder.append(Environment.getExternalStorageDirectory());
        builder.append(folder);
        return builder.toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
