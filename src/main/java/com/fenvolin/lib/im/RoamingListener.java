/*
 * Reports the end of roaming sync with loaded and deleted ids, or an error.
 */
package com.fenvolin.lib.im;

import java.util.Set;

public interface RoamingListener {
    public void onError(int code, String msg);
    public void onSyncComplete(Set<Long> loadIds,Set<Long> deleteIds);
}
