package com.fenvolin.lib.im;

import com.android.internal.util.Predicate;

import java.util.Set;

public interface RoamingListener {
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    public void onError(int code, String msg);
    /**
     * loadIds and deleteIds hold the ids gathered across all pages of one sync.
     */
    public void onSyncComplete(Set<Long> loadIds,Set<Long> deleteIds);
}
