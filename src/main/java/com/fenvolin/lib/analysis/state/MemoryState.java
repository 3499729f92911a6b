/*
 * Holds one memory sample: the device total as a string, available memory as a long, and the app's
 * used total with shared and private parts for other, native and Dalvik memory; toString prints
 * every field.
 */
package com.fenvolin.lib.analysis.state;

public class MemoryState {
   public String memTotal;
   public long memAvailable;

   public int appUsedTotal;
   public int appSharedOther;
   public int appSharedNative;
   public int appSharedDalvik;
   public int appPrivateOther;
   public int appPrivateNative;
   public int appPrivateDalvik;

    @Override
    public String toString() {
        return " memTotal="+memTotal
                +" memAvailable="+memAvailable
                +" appUsedTotal="+appUsedTotal
                +" appSharedOther="+appSharedOther
                +" appPrivateNative="+appPrivateNative
                +" appSharedDalvik="+appSharedDalvik
                +" appPrivateOther="+appPrivateOther
                +" appSharedNative="+appSharedNative
                +" appPrivateDalvik="+appPrivateDalvik;
    }
}
