package com.jalnelix.vap.globalbuy.model.purchase;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * Holds a single id string; it stays null when the response has no id key.
 */
public class IdResult implements Serializable {

    public String id;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public String toString() {
        return "IdResult{" +
                "id='" + id + '\'' +
                '}';
    }
}
