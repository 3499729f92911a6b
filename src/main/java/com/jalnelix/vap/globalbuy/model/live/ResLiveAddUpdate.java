package com.jalnelix.vap.globalbuy.model.live;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * 编辑直播
 *
 */
public class ResLiveAddUpdate implements Serializable {
    /**
     * Binds key id by field name; null if absent.
     */
    public String id;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public String toString() {
        // A null id prints as id='null'.
        return "ResLiveAddUpdate{" +
                "id='" + id + '\'' +
                '}';
    }
}
