package com.fenvolin.permission;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * Serializable so it can go into a Bundle with putSerializable. which is a DialogInterface button
 * constant.
 */
public interface OnSureClickListener extends Serializable{

    boolean INITIALIZED = initialize();

    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onClick(int which);
}
