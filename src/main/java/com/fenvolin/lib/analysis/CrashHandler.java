/*
 * Turns uncaught exceptions into crash reports. When it is built with a non-null context, it
 * remembers the existing default handler and installs itself as the new default. On a crash it
 * first sends a basic log event. If the crash switch is not closed, it then hands a CrashLog to a
 * single-thread executor. That task uploads the log at once when reporting is allowed; when
 * reporting is not allowed or the upload fails, it writes the crash to a file and to a database
 * row. The task then sets a volatile flag and passes the crash on to the previous handler; on ART
 * the crashing thread polls that flag. The AbsReportHelper overrides supply the table, the query,
 * the request and the URL for sending stored crashes, and deliverySuccess deletes the crash files
 * once they are sent.
 */
package com.fenvolin.lib.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.request.http.BaseHttpRequest;
import com.fenvolin.lib.analysis.request.http.CrashHttpRequest;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.util.CmpUtils;

import java.io.File;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class CrashHandler extends AbsReportHelper<CrashLog> implements UncaughtExceptionHandler {

    /**
     * Column positions in the optionUserLogList projection: _ID is 0, date is 1, crash is 2 and
     * device_info is 3; changing the projection order requires changing these values.
     */
    public static final int INDEX_FILED_LOG_INFO = 3;
    public static final int INDEX_FIELD_CRASH = 2;
    /**
     * Used as the query LIMIT, so at most 10 stored crashes are read per batch.
     */
    protected static final int MAX_REPORT_COUNT = 10;

    /**
     * A single thread runs crash-handling tasks one at a time, in the order they arrive.
     */
    private static ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    /**
     * Created lazily by getInstance; later calls return the cached instance and ignore their
     * context argument.
     */
    protected static CrashHandler mInstance;

    private UncaughtExceptionHandler mDefaultHandler;

    /**
     * Written by the executor thread and read by the crashing thread's polling loop; the code only
     * ever sets it to true.
     */
    private volatile boolean result = false;

    private CrashHandler(Context mContext) {
        super(mContext);
        // With a null context the instance is still cached but not installed, and later
        // getInstance calls return that same uninstalled instance.
        if(mContext != null) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public static CrashHandler getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new CrashHandler(mContext);
        }
        return mInstance;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        logger.e("=====uncaughtException " + Thread.currentThread() + ex.getMessage());
        // Makes checkOtherCondition return true from now on.
        mCheckSwitchOpen = true;
        // Crash handling is skipped only when the config is ready and the crash switch is closed;
        // if the config is not yet ready, the crash is still reported.
        if (StatisticsConfigManager.isConfigReady() && !StatisticsConfigManager.isCrashSwitchOpen()) {
            sendBasicLogToCollect(ex, "StatisticsConfigManager.isConfigReady(): " + StatisticsConfigManager.isConfigReady()
                    + " !StatisticsConfigManager.isCrashSwitchOpen(): " + !StatisticsConfigManager.isCrashSwitchOpen());
            exit(thread, ex);
        } else if (ex != null && CmpUtils.mContext != null) {
            sendBasicLogToCollect(ex, null);
            // exit is not called on this branch; the executor task calls it once the report has
            // been handled.
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    doHandleException(thread, ex);
                }
            });

            // On ART, wait up to about 15 s for the crash to be handled
            if (getIsArtInUse()) {
                logger.e("ART");
                int count = 0;
                // The loop runs at most 151 sleeps of 100 ms and stops early once
                // doHandleException sets result; on non-ART runtimes this method returns straight
                // away.
                while (!result && count <= 150) {
                    try {
                        count++;
                        Thread.sleep(100);
                        logger.e("######sleep 100");
                    } catch (Exception e) {
                    }
                }
            }

        } else {
            sendBasicLogToCollect(ex, "ex == null: " + (ex == null)
                    + " CmpUtils.mContext == null: " + (CmpUtils.mContext == null));
            exit(thread, ex);
        }
    }

    private boolean getIsArtInUse() {
        String version = System.getProperty("java.vm.version");
        // Dalvik reports a 1.x VM version and ART reports 2.x, so the leading "2" marks ART.
        return version != null && version.startsWith("2");
    }

    protected void doHandleException(Thread thread, Throwable ex) {
        try {
            CrashLog crashLog = new CrashLog();
            crashLog.initContent(ex);
            if (CmpUtils.canReport(CmpUtils.mContext)) {
                List<CrashLog> logs = new ArrayList<CrashLog>();
                logs.add(crashLog);
                // The crash is sent straight away as a one-item batch; it is stored only if that
                // send fails.
                boolean success = doReportAnalysisLog(logs);
                if (!success) {
                    // Storing the crash in a file plus a table row with status 0 keeps it
                    // available for later batches read by optionUserLogList.
                    crashLog.saveCrashInfo2File(ex);
                    doAddAnalysisLog(crashLog);
                }
                logger.e("crash: report end");
            } else {
                crashLog.saveCrashInfo2File(ex);
                doAddAnalysisLog(crashLog);
            }
        } catch (Throwable t) {
            logger.e("crash: handle error", t);
        }
        // result must be set before exit so that the polling loop on the crashing thread ends.
        result = true;
        exit(thread, ex);
    }
    
    /**
     * @param ex crash 异常错误
     * @param msg 发送场景
     */
    public void sendBasicLogToCollect(Throwable ex, String msg){
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "10030");
        params.put("type", "1");
        params.put("action", "1");
        // The exception message travels in the locale parameter; when ex is null, the literal
        // marker text is sent instead.
        params.put("locale", ex != null ? ex.getMessage():"ex == null");
        // A null or empty msg is replaced by "no error", so extra is always present.
        if(!TextUtils.isEmpty(msg)) {
            params.put("extra", msg);
        } else {
            params.put("extra", "no error");
        }
        AnalysisAgent.sendBasicEvent(CmpUtils.mContext, 0, params);
    }

    public void exit(Thread thread, Throwable ex){
        // The crash is passed to the previous handler only when the crashed thread is the main
        // thread and such a handler exists; otherwise this method does nothing.
        if (Looper.getMainLooper().getThread() == thread) {
            if (mDefaultHandler != null) {
                logger.e("crash: exit process");
                mDefaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    @Override
    protected long doAddAnalysisLog(CrashLog log) {
        // Stays -1 if an exception is thrown; SQLiteDatabase.insert also returns -1 when it fails.
        long id = -1;
        try {
            SQLiteDatabase mDb = mDBHelper.getWritableDatabase();
            ContentValues mValues = new ContentValues();
            mValues.put(Constants.CrashTable.FILED_LOG_INFO, CommonUtil.hideInfo(log.mLogInfo));
            mValues.put(Constants.CrashTable.FILED_DATE, log.mTimeStamp);
            mValues.put(Constants.CrashTable.FIELD_CRASH,  log.mCrashFilePath);
            mValues.put(Constants.CrashTable.FILED_REPORT_STATUS, 0);
            id = mDb.insert(Constants.CrashTable.TABLE_NAME, null, mValues);
            logger.d("has insert one crash log " + log.mLogInfo + " crashFilePath:" + log.mCrashFilePath);
        } catch (Exception e) {
            logger.e("insert crash log error", e);
        }
        return id;
    }
    
    /**
     * Paths that are empty, point to missing files or point to directories are skipped; any error
     * ends the loop and is only logged.
     */
    private void deleteFiles(List<CrashLog> mLogs){
        try {
            for (CrashLog crashLog : mLogs) {
                if(!TextUtils.isEmpty(crashLog.mCrashFilePath)){
                    File file = new File(crashLog.mCrashFilePath);
                    if (file != null && file.exists() && !file.isDirectory()) {
                        logger.e("delete filepath =" + crashLog.mCrashFilePath);
                        file.delete();
                    }
                }
            }
        } catch (Throwable e) {
            logger.e("delete file: failure " + e);
        }
    }

    @Override
    protected String getTableName() {
        return Constants.CrashTable.TABLE_NAME;
    }

    @Override
    protected List<CrashLog> optionUserLogList(SQLiteDatabase mDb, String whereClause) {
        List<CrashLog> mLogs = null;
        // Rows come back oldest first by _ID, limited to the string "10", with no selection
        // arguments.
        Cursor mCursor = mDb.query(Constants.CrashTable.TABLE_NAME,new String[] {Constants.CrashTable._ID,Constants.CrashTable.FILED_DATE,Constants.CrashTable.FIELD_CRASH,Constants.CrashTable.FILED_LOG_INFO},whereClause, null, null, null, Constants.CrashTable._ID, "" + MAX_REPORT_COUNT);
        // A null cursor yields null, while an empty result yields an empty list.
        if (mCursor != null) {
            mLogs = new ArrayList<CrashLog>();
            while (mCursor.moveToNext()) {
                mLogs.add(new CrashLog(mCursor));
            }
            mCursor.close();
        }
        return mLogs;
    }

    @Override
    protected BaseHttpRequest constructHttpRequest(List<CrashLog> mLogs) {
        // Each log's mContent becomes one element of a JSON array, sent as a string under the
        // "reports" key.
        HashMap<String, String> mParams = new HashMap<String, String>();
        JSONArray mArray = new JSONArray();
        for (CrashLog crashLog : mLogs) {
            mArray.put(crashLog.mContent);
        }
        mParams.put(new String("reports"), mArray.toString());
        // Uses the same URL that getHttpUrl returns.
        CrashHttpRequest request = new CrashHttpRequest(CmpUtils.mContext, Constants.RequestUrl.REQUEST_URL_CRASH_REPORT);
        request.addParams(mParams);
        return request;
    }

    @Override
    protected String getHttpUrl() {
        return Constants.RequestUrl.REQUEST_URL_CRASH_REPORT;
    }
    
    @Override
    public void deliverySuccess(List<CrashLog> mLogs) {
        deleteFiles(mLogs);
    }
    
    @Override
    public boolean checkOtherCondition() {
        logger.e("checkOtherCondition " +mCheckSwitchOpen );
        return mCheckSwitchOpen;
    }
    
}
