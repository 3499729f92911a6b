/*
 * Destination that receives each finished StatRecord for reporting.
 */
package com.jalnelix.vap.android.stat;

/**
 * 统计记录的上报目标
 */
public interface StatReporter {
    void report(StatRecord record);
}
