package com.jalnelix.vap.globalbuy.model.live;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * Holds no fields, so every instance carries no data.
 */
public class LivePlaceholder implements Serializable{

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
