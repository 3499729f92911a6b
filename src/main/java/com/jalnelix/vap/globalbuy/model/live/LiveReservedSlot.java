package com.jalnelix.vap.globalbuy.model.live;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * Has no fields; instances differ only by object identity.
 */
public class LiveReservedSlot implements Serializable {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
