/*
 * Comparator that sorts entries by account name, A to Z, ignoring case, so "bank" comes before
 * "Mail". Both arguments are cast to KeeperEntry, so any other element type throws
 * ClassCastException.
 */
package app.keeper.handlers;

import app.db.KeeperEntry;

import com.prisavik.keeper.ui.MainActivity;

import java.util.Comparator;

public final class TitleAscComparator implements Comparator
{
    public static final TitleAscComparator INSTANCE = new TitleAscComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        KeeperEntry firstEntry = (KeeperEntry) obj;
        KeeperEntry secondEntry = (KeeperEntry) obj2;
        return firstEntry.accountName.compareToIgnoreCase(secondEntry.accountName);
    }
}
