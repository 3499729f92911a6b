package com.jalnelix.live.push.bean.result;

import com.android.internal.util.Predicate;

public class EndLiveBean extends BaseLiveBean {
    /**
     * A primitive, so it reads false until it is assigned.
     */
    public boolean data;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
