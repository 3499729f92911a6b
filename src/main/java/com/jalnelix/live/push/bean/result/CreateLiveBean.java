package com.jalnelix.live.push.bean.result;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public class CreateLiveBean extends BaseLiveBean {
    /**
     * Starts as an empty CreateLiveData, so data is never null unless reassigned.
     */
    public CreateLiveData data = new CreateLiveData();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public final static class CreateLiveData implements Serializable {
        public int id;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }
}
