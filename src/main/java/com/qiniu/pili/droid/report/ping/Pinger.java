package com.qiniu.pili.droid.report.ping;

import com.android.internal.util.Predicate;

/**
 * Measures connect and transfer time to a host.
 */
public interface Pinger {

    /**
     * Interface fields are implicitly public static final, so initialize runs once when the
     * interface is initialized.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * ping url
     * @param url:
     *   specified http url
     * @param length:
     *   data packet length
     * @return
     *   ping result
     */
    PingResult ping(String url, int length);

}
