package com.fenvolin.lib.analysis.util;

import com.android.internal.util.Predicate;

/**
 * Configuration.
 *
 */
public class Config {

    public static int responseBodyLimit = 9192;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
