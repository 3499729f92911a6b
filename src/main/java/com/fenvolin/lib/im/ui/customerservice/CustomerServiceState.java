/*
 * Process-wide singleton holding the current user's two status codes, main and hang (both 1 until
 * loaded or set), plus a set of blocked uids. The statuses are kept per user in ImHelper's cached
 * store under keys built from the session uid at the time of each call. loadStatus reads them into
 * memory, while saveStatus and applyStatus set both codes and write them straight back. The
 * instance is created lazily on the first getInstance call.
 */
package com.fenvolin.lib.im.ui.customerservice;

import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.IntPair;
import com.fenvolin.lib.im.report.ImHelper;

import java.util.HashMap;

public class CustomerServiceState {
    private static CustomerServiceState instance;

    private int mainStatus = 1;
    private int hangStatus = 1;

    /**
     * Used as a set: only whether a key is present matters, and every stored value is true. reset
     * empties it.
     */
    private HashMap<Long, Boolean> uidFlags = new HashMap<>();

    private CustomerServiceState() {

    }

    public static CustomerServiceState getInstance(){
        if (instance == null){
            instance = new CustomerServiceState();
        }

        return instance;
    }

    /**
     * Reads the values cached under the current uid's keys. A missing value reads as -1 and leaves
     * its status unchanged.
     */
    public void loadStatus(){
        long uid = ImSessionManager.getInstance().getUid();
        // Each key is a prefix plus the decimal uid, so uid 42 gives "customer_service_main_42".
        // persistStatus builds the same keys, so the two must stay in step.
        String mKey = "customer_service_main_" + String.valueOf(uid);
        String hKey = "customer_service_hang_" + String.valueOf(uid);
        int main = ImHelper.getCachedStore().getInt(mKey, -1);
        if (main != -1){
            mainStatus = main;
        }
        int hang = ImHelper.getCachedStore().getInt(hKey, -1);
        if (hang != -1){
            hangStatus = hang;
        }
    }

    /**
     * True when either code differs from the one in memory. For example, with (1,1) held, an
     * update of (1,2) returns true.
     */
    public boolean hasChanged(int mainUpdate, int hangUpdate){
        return mainUpdate != mainStatus || hangUpdate != hangStatus;
    }

    public void saveStatus(int mainCache, int hangCache){
        mainStatus = mainCache;
        hangStatus = hangCache;
        persistStatus();
    }

    /**
     * Writes the in-memory pair under the keys of whichever uid the session has now. If the uid
     * changed after loadStatus, the values land under the new uid's keys.
     */
    public void persistStatus(){
        final long uid = ImSessionManager.getInstance().getUid();
        String mKey = "customer_service_main_" + String.valueOf(uid);
        String hKey = "customer_service_hang_" + String.valueOf(uid);
        ImHelper.getCachedStore().putInt(mKey, mainStatus);
        ImHelper.getCachedStore().putInt(hKey, hangStatus);
    }

    /**
     * The main status goes in low and the hang status in high.
     */
    public IntPair toStatusData(){
        IntPair data = new IntPair();
        data.low = mainStatus;
        data.high = hangStatus;
        return data;
    }

    public void applyStatus(int status, int subStatus){
        mainStatus = status;
        hangStatus = subStatus;
        persistStatus();
    }

    /**
     * Clears memory only. Values already stored under the uid keys remain, and loadStatus will
     * read them back.
     */
    public void reset(){
        mainStatus = 1;
        hangStatus = 1;
        uidFlags.clear();
    }

    public boolean isAway(){
        return mainStatus == 2;

    }

    public void addBlockedUid(long uid){
        // The containsKey check makes adding a uid that is already present a no-op.
        if (!uidFlags.containsKey(uid)){
            uidFlags.put(uid, true);
        }
    }

    private boolean containsUid(long uid){
        return uidFlags.containsKey(uid);
    }

    public void removeBlockedUid(long uid){
        // Removing a uid that is not present does nothing.
        if (uidFlags.containsKey(uid)){
            uidFlags.remove(uid);
        }
    }

    /** Only applies to child users. */
    public boolean isBlocked(long uid){
        // For any other session user, this returns false even for a uid added through
        // addBlockedUid.
        if (!ImSessionManager.getInstance().isChildUser()){
            return false;
        }
        return containsUid(uid);
    }

}
