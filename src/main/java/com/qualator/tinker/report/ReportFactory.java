/*
 * Lazily picks the process-wide patch report: UtPatchReport when the WDUT class can be loaded by
 * name, otherwise the shared defaultReport. Because getInstance is synchronized and caches the
 * result, the class lookup runs once.
 */
package com.qualator.tinker.report;

import com.qualator.tinker.TinkerLog;

public class ReportFactory {

    private static BasePatchReport instance;

    public synchronized static BasePatchReport getInstance() {
        if (instance == null) {
            if (isUtAvailable()) {
                instance = new UtPatchReport();
            } else {
                instance = BasePatchReport.defaultReport;
            }
        }
        return instance;
    }

    private static boolean isUtAvailable() {
        try {
            Class.forName("com.jalnelix.android.lib.ut.WDUT");
            return true;
        } catch (Exception e) {
            TinkerLog.logError("UT is not exist on classpath");
            return false;
        }
    }
}
