package com.fenvolin.lib.analysis.state;

import com.android.internal.util.Predicate;

public class CPUState {
    public String cpuRate;
    public String appCpuRate;
    public String cpuLoad;

    public  long mIdleCpuTimeStart;
    public  long mTotalCpuTimeStart;
    public  long mAppCpuTimeStart;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public String toString() {
        return " cpuRate="+cpuRate
                +" appCpuRate="+appCpuRate
                +" cpuLoad="+cpuLoad;
    }
}
