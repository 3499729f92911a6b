package com.jalnelix.vap.globalbuy.model.user;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * Response that holds a single code. toString prints code='null' when it is absent.
 */
public class ResUserGetCode implements Serializable {
    public String code;

    static {
        // Never executes; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public String toString() {
        return "ResUserGetCode{" +
                "code='" + code + '\'' +
                '}';
    }
}
