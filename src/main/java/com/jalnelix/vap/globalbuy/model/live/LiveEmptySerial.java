package com.jalnelix.vap.globalbuy.model.live;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * Declares no state; equality falls back to object identity.
 */
public class LiveEmptySerial implements Serializable {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
