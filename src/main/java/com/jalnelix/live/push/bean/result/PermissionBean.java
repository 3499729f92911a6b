package com.jalnelix.live.push.bean.result;

import com.android.internal.util.Predicate;

public class PermissionBean extends BaseLiveBean {
    /**
     * A primitive flag; reads false until a response sets it.
     */
    public boolean data;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
