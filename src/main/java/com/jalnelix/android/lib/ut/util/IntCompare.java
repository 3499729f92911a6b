/*
 * Gives -1, 0 or 1 as lhs is below, equal to or above rhs.
 */
package com.jalnelix.android.lib.ut.util;

/**
 * Orders two ints.
 */
public class IntCompare {

    private IntCompare() {
    }

    public static int compare(int lhs, int rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }
}
