/*
 * Comparator that sorts entries by account name, Z to A, ignoring case. Swapping the operands
 * reverses the order, so "Mail" comes before "bank". Non-KeeperEntry elements throw
 * ClassCastException.
 */
package app.keeper.handlers;

import app.db.KeeperEntry;

import com.prisavik.keeper.ui.MainActivity;

import java.util.Comparator;

public final class TitleDescComparator implements Comparator
{
    public static final TitleDescComparator INSTANCE = new TitleDescComparator();

    @Override 
    public final int compare(Object obj, Object obj2) {
        KeeperEntry firstEntry = (KeeperEntry) obj;
        KeeperEntry secondEntry = (KeeperEntry) obj2;
        return secondEntry.accountName.compareToIgnoreCase(firstEntry.accountName);
    }
}
