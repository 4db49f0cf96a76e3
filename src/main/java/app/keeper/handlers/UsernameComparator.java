/*
 * Comparator that sorts entries by account email, A to Z, ignoring case, so "alice@x" comes before
 * "Bob@x". Non-KeeperEntry elements throw ClassCastException.
 */
package app.keeper.handlers;

import app.db.KeeperEntry;

import com.prisavik.keeper.ui.MainActivity;

import java.util.Comparator;

public final class UsernameComparator implements Comparator
{
    public static final UsernameComparator INSTANCE = new UsernameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        KeeperEntry firstEntry = (KeeperEntry) obj;
        KeeperEntry secondEntry = (KeeperEntry) obj2;
        return firstEntry.accountMail.compareToIgnoreCase(secondEntry.accountMail);
    }
}
