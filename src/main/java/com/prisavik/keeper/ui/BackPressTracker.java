package com.prisavik.keeper.ui;

/**
 * Counts the back presses on the details screen.
 */
public final class BackPressTracker {

    /**
     * Static, so one count is shared for the life of the process; nothing here resets it.
     */
    public static int count;

    public static void track() {
        count++;
    }
}
