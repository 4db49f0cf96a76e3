/*
 * Sorts BackupFileItem objects by backupDate text, ignoring case, in descending order because b is
 * compared to a; for example, "b" sorts before "a".
 */
package app.keeper.handlers;

import app.adapter.BackupFileItem;

import java.util.Comparator;

public final class ReverseNameComparator implements Comparator {
    public static final ReverseNameComparator INSTANCE = new ReverseNameComparator();

    @Override
    public final int compare(Object lhs, Object rhs) {
        BackupFileItem a = (BackupFileItem) lhs;
        BackupFileItem b = (BackupFileItem) rhs;
        return b.backupDate.compareToIgnoreCase(a.backupDate);
    }
}
