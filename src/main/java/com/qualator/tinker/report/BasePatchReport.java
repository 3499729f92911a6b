/*
 * Subclasses choose where the values go by implementing commitInBackground. Callers fill in values
 * through the setters and then call commit. The delayed run reads them back through the getters,
 * which replace missing or empty entries with defaults.
 */
package com.qualator.tinker.report;

import com.qualator.tinker.TinkerLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Collects patch outcome values as strings in params. It hands them to commitInBackground once, on
 * a background thread, five seconds after commit.
 */
public abstract class BasePatchReport implements Runnable {
    /**
     * A single shared BackgroundReport, which ReportFactory hands out when WDUT cannot be loaded.
     */
    public static BasePatchReport defaultReport = new BackgroundReport();
    /**
     * Per instance, so each report object schedules at most one run.
     */
    private boolean committed = false;
    protected Map<String, String> params = new HashMap<String, String>();
    /**
     * Static and created lazily, so all reports share one scheduler with two core threads.
     */
    private static ScheduledThreadPoolExecutor executor = null;

    public abstract void commitInBackground();

    /**
     * Class-level locking makes concurrent first commits from different instances create just one
     * executor.
     */
    private static synchronized void ensureExecutor() {
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(2);
        }
    }

    private static void schedule(long delay, Runnable runnable) {
        ensureExecutor();
        executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    public void setPatchResult(boolean result) {
        TinkerLog.logError("[addPatchResult]" + result);
        params.put("result", String.valueOf(result));
    }

    /**
     * Boolean.valueOf is case-insensitive and treats null as false. Example: true or TRUE give
     * true, while a missing value, an empty string or yes give false.
     */
    public boolean getPatchResult() {
        boolean result = false;
        try {
            String r = params.get("result");
            if (r != null && r.equals("")) {

            } else {
                result = Boolean.valueOf(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            TinkerLog.logError("[getPatchResult]" + result);
        }
        return result;
    }

    public void setPatchVersion(int version) {
        String v = String.valueOf(version);
        TinkerLog.logError("[addPatchVersion]" + v);
        params.put("patchVersion", v);
    }

    /**
     * A value that was never set reads as -1.
     */
    public String getPatchVersion() {
        String r = params.get("patchVersion");
        if (r == null || r.equals("")) {
            r = "-1";
        }
        TinkerLog.logError("[getPatchVersion]" + r);
        return r;
    }

    public void setFailReason(String failReason) {
        TinkerLog.logError("[addFailReason]" + failReason);
        params.put("failReason", failReason);
    }

    /**
     * A missing or empty reason reads as success, so a report with no reason set describes a
     * successful patch.
     */
    public String getFailReason() {
        String r = params.get("failReason");
        if (r == null || r.equals("")) {
            r = "success";
        }
        TinkerLog.logError("[getFailReason]" + r);
        return r;
    }

    public void setAppId(String appId) {
        TinkerLog.logError("[addAppId]" + appId);
        params.put("appId", appId);
    }

    /**
     * Falls back to tinker when no app id was set or it is empty.
     */
    public String getAppId() {
        String r = params.get("appId");
        if (r == null || r.equals("")) {
            r = "tinker";
        }
        TinkerLog.logError("[getAppId]" + r);
        return r;
    }

    public void setAppVersion(String appVersion) {
        TinkerLog.logError("[addAppVersion]" + appVersion);
        params.put("appVersion", appVersion);
    }

    /**
     * Falls back to -1 when no app version was set or it is empty.
     */
    public String getAppVersion() {
        String r = params.get("appVersion");
        if (r == null || r.equals("")) {
            r = "-1";
        }
        TinkerLog.logError("[getAppVersion]" + r);
        return r;
    }

    /**
     * Synchronization with the committed flag means two racing commit calls on one instance
     * schedule only one run; the delay is 5 * 1000 = 5000 ms.
     */
    public synchronized void commit() {
        if (committed) {
            TinkerLog.logError("[commit][is already commit,no need to commit again]");
            return;
        }
        if (params == null) {
            TinkerLog.logError("[commit][you need call begin() before commit()]");
            return;
        }
        TinkerLog.logError("[commit]");
        BasePatchReport.schedule(5 * 1000, this);
        committed = true;
    }

    @Override
    public final void run() {
        TinkerLog.logError("[run]" + " after 5s with params:" + params);
        try {
            commitInBackground();
        } catch (Exception e) {
            TinkerLog.logError("[run][error]", e);
        }
    }
}
