/*
 * Holds one CPU sample as preformatted strings for total rate, app rate and load, plus three start
 * counters; toString joins the three strings.
 */
package com.fenvolin.lib.analysis.state;

public class CPUState {
    public String cpuRate;
    public String appCpuRate;
    public String cpuLoad;

    public  long mIdleCpuTimeStart;
    public  long mTotalCpuTimeStart;
    public  long mAppCpuTimeStart;

    @Override
    public String toString() {
        return " cpuRate="+cpuRate
                +" appCpuRate="+appCpuRate
                +" cpuLoad="+cpuLoad;
    }
}
