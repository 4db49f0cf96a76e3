package com.prisavik.keeper.ui;

/**
 * Whether the session has been locked by leaving a screen.
 */
public final class SessionLock {

    /**
     * Static and set only by lock; nothing in this class clears it.
     */
    public static boolean locked;

    public static void lock() {
        locked = true;
    }
}
