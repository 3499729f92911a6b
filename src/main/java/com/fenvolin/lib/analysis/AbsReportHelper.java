/*
 * Shared pipeline for storing analysis logs in SQLite and uploading them in batches. Subclasses
 * supply the table, the row query, the request and the URL. A report runs on the TaskExecutor: it
 * checks the switch, identity and interval gates, then fetches pending rows and marks them as
 * reporting (status 1). It then sends them and, on the response, either deletes them or resets
 * them to pending (status 0). The database helper is static and shared by every subclass. The
 * constructor trims a table that has grown past MAX_STORE_COUNT rows.
 */
package com.fenvolin.lib.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvolin.lib.analysis.database.AnalysisDatabaseOpenHelper;
import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.net.HttpExecManager;
import com.fenvolin.lib.analysis.net.handler.EncrptResponseHandler;
import com.fenvolin.lib.analysis.net.handler.ResponseError;
import com.fenvolin.lib.analysis.net.request.IRequest;
import com.fenvolin.lib.analysis.request.http.BaseHttpRequest;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.DeviceIdentity;
import com.fenvolin.lib.common.DeviceIdentityProvider;
import com.fenvolin.lib.common.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class AbsReportHelper<T extends AnalysisLog> {

    protected static final Logger logger = CommonUtil.getDefaultLogger();

    /**
     * Row count above which checkTriggerReport asks for an immediate report.
     */
    protected static final int MAX_RECORD_COUNT = 20;

    /**
     * Upper bound on rows fetched for one report request.
     */
    protected static final int MAX_REPORT_COUNT = 50;

    /**
     * 最大存储条数
     */
    protected static final int MAX_STORE_COUNT = 2000;

    /**
     * Column positions that subclass queries must keep for _id and date.
     */
    public static final int INDEX_ID = 0;

    public static final int INDEX_FILED_DATE = 1;

    /**
     * Shared by every helper subclass; each construction with a non-null context replaces it with
     * a new open helper.
     */
    protected static SQLiteOpenHelper mDBHelper;

    /**
     * Cleared when a report finds nothing to send.
     */
    protected boolean mCheckSwitchOpen = true;

    /**
     * With a null context and no earlier helper, the count query throws inside its try, returns
     * -1, and no trimming happens.
     */
    protected AbsReportHelper(Context context) {
        if (context != null)
            mDBHelper = new AnalysisDatabaseOpenHelper(context);
        checkUserLogOverstep(getUserLogCount());
    }

    /**
     * Returns the row count of the subclass table, or -1 when the query fails.
     */
    protected int getUserLogCount() {
        int userLogCount = -1;
        Cursor cursor = null;
        try {
            String sql = "select count(*) from " + getTableName();
            cursor = mDBHelper.getReadableDatabase().rawQuery(sql, null);
            cursor.moveToFirst();
            userLogCount = cursor.getInt(0);
        } catch (Exception e) {
            logger.e("check should report error" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userLogCount;
    }

    /**
     * Refreshes the device identity on the caller's thread, then inserts on the executor so the
     * caller never waits on SQLite.
     */
    public void addAnalysisLog(final T userLog) {
        DeviceIdentityProvider.refreshIdentity(ContextHolder.appContext);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doAddAnalysisLog(userLog);
            }
        });
    }

    protected abstract long doAddAnalysisLog(T userLog);


    /**
     * Fetching and sending run on the executor, and only after every gate in checkReportCondition
     * and checkOtherCondition passes.
     */
    protected void reportUserLog() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (ContextHolder.debug) {
                    logger.d(getTableName() + " : start to report log ");
                }
                if (checkReportCondition()) {
                    if (!checkOtherCondition()) {
                        logger.d("checkOtherCondition() return false ");
                        return;
                    }

                    List<T> userLogList = getUserLogList();
                    doReportAnalysisLog(userLogList);
                }
            }
        });
    }

    /**
     * Rows are set to status 1 before sending so that a concurrent query for report_status=0 skips
     * them. Failure, or any throw, sets them back to 0. The method returns isSuccess as it stands
     * when doRequest returns, so it is true only if onSuccess has already run by then.
     */
    protected boolean doReportAnalysisLog(List<T> userLogListTmp) {
        logger.d("doReportAnalysisLog start");
        final List<T> userLogList = userLogListTmp;
        final boolean[] isSuccess = new boolean[1];
        try {
            if (userLogList == null || userLogList.size() == 0) {
                mCheckSwitchOpen = false;
                logger.d("There is no log to report");
                return false;
            }
            // If the status update fails, nothing is sent and the rows stay pending.
            if (!updateUserLogsReporting(userLogList, 1)) {
                logger.d("update user log report status error");
                return false;
            }
            final int size = userLogList.size();
            BaseHttpRequest httpRequest = constructHttpRequest(userLogList);

            logger.d("start to report user log, size: " + size);

            HttpExecManager.doRequest(httpRequest, new EncrptResponseHandler() {
                @Override
                public void onSuccess(IRequest request, Header[] headers, JSONObject response) {
                    // Deletes only the rows of this batch.
                    deleteUserLogs(userLogList);
                    logger.d(getTableName() + " : report log success, size: " + size);
                    deliverySuccess(userLogList);
                    ReportPolicy.onReportSuccess(getHttpUrl());
                    isSuccess[0] = true;
                }

                @Override
                public void onFailure(IRequest request, Header[] headers, ResponseError error) {
                    deliveryFailure(error);
                    ReportPolicy.onReportFail(getHttpUrl());
                    updateUserLogsReporting(userLogList, 0);
                    logger.e(getTableName() + " : report log error:[" + error.getErrorCode() + "-" + error.getErrorMessage() + "]");
                    isSuccess[0] = false;
                }
            });

        } catch (Throwable e) {
            updateUserLogsReporting(userLogList, 0);
            return false;
        }
        return isSuccess[0];
    }

    protected abstract BaseHttpRequest constructHttpRequest(List<T> userLogList);

    protected abstract String getTableName();

    protected abstract String getHttpUrl();

    /**
     * delivery result of report success; subclass can override it.
     */
    public void deliverySuccess(List<T> logList) {

    }

    /**
     * delivery result of report fail; subclass can override it.
     */
    public void deliveryFailure(ResponseError error) {

    }

    protected abstract List<T> optionUserLogList(SQLiteDatabase sqlDB, String sql);

    /**
     * Returns true only when the report switch is open, reporting is allowed, the device identity
     * exists and is valid, and ReportPolicy accepts the interval for this URL; each failed gate
     * only logs.
     */
    protected boolean checkReportCondition() {
        if (!StatisticsConfigManager.isReportSwitchOpen()) {
            logger.d("AbsReportHelper.java checkReportCondition(): report switch is open false");
        } else if (ContextHolder.isReportAllowed(ContextHolder.appContext)) {
            DeviceIdentity deviceIdentity = DeviceIdentityProvider.getIdentity(ContextHolder.appContext);
            if (deviceIdentity == null || !deviceIdentity.isValid()) {
                logger.e("AbsReportHelper.java checkReportCondition(): report error: suid is null");
            } else if (!ReportPolicy.checkReportPolicy(getHttpUrl())) {
                logger.d("AbsReportHelper.java checkReportCondition(): Two reporting interval is too short");
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Updates all rows in one transaction; if any update throws, endTransaction rolls them all
     * back and false is returned. An empty or null list returns false without touching the
     * database.
     */
    protected boolean updateUserLogsReporting(List<T> userLogList, int status) {
        if (userLogList == null || userLogList.size() == 0) {
            return false;
        }
        final List<T> userLogs = userLogList;
        final int updateStatus = status;
        boolean isUpdateSuccess = false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = mDBHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            for (T userLog : userLogs) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("report_status", updateStatus);
                sqLiteDatabase.update(getTableName(), contentValues, "_id=" + userLog.id, null);
            }
            sqLiteDatabase.setTransactionSuccessful();
            isUpdateSuccess = true;
        } catch (Exception e) {
            logger.e("update user logs error" + e);
        } finally {
            if (sqLiteDatabase != null) {
                try {
                    sqLiteDatabase.endTransaction();
                } catch (Exception e) {
                    logger.e("updateUserLogsReporting: sqLiteDatabase SQLiteException cannot rollBack, no transaction is active");
                }
            }
        }
        return isUpdateSuccess;
    }

    protected boolean checkOtherCondition() {
        return true;
    }

    /**
     * Returns an empty list when the database or subclass query throws, which doReportAnalysisLog
     * treats as nothing to report.
     */
    protected List<T> getUserLogList() {
        List<T> userLogList = new ArrayList<T>();
        try {
            SQLiteDatabase sqLiteDatabase = mDBHelper.getReadableDatabase();
            String condition = "report_status=0";
            userLogList = optionUserLogList(sqLiteDatabase, condition);
        } catch (Exception e) {
            logger.e("catch exception obtain user log error" + e);
        }
        return userLogList;
    }

    /**
     * Deletes by _id inside one transaction, so a failure part-way leaves the whole batch in
     * place.
     */
    protected void deleteUserLogs(List<T> userLogList) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = mDBHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            for (T userLog : userLogList) {
                sqLiteDatabase.delete(getTableName(), "_id=?", new String[]{String.valueOf(userLog.id)});
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            logger.e("delete user logs error:" + e);
        } finally {
            if (sqLiteDatabase != null) {
                try {
                    sqLiteDatabase.endTransaction();
                } catch (Exception e) {
                    logger.e("deleteUserLogs: sqLiteDatabase SQLiteException cannot rollBack, no transaction is active");
                }
            }
        }
    }

    /**
     * Deletes the oldest rows to bring the table back to MAX_STORE_COUNT. For example, 2050 rows
     * give excess 50; the query returns the 50 smallest _id values in ascending order, and
     * deleting every _id up to the last of them removes exactly those 50.
     */
    private void checkUserLogOverstep(int userLogCount) {
        if (ContextHolder.debug) {
            logger.e(getTableName() + " : checkUserLogOverstep count= " + userLogCount);
        }
        if (userLogCount > MAX_STORE_COUNT) {
            int excess = userLogCount - MAX_STORE_COUNT;
            Cursor cursor = null;
            try {
                SQLiteDatabase sqLiteDatabase = mDBHelper.getReadableDatabase();
                String table = getTableName();
                String outColumn[] = new String[]{"_id"};
                cursor = sqLiteDatabase.query(table, outColumn, null, null, null, null, "_id", String.valueOf(excess));
                logger.e("=========cursor size" + cursor.getCount());
                if (cursor != null) {
                    cursor.moveToLast();
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    sqLiteDatabase.delete(table, "_id"
                            + " <= " + id, null);
                }
            } catch (Exception e) {
                CommonUtil.loggerAndReport("catch exception", "checkUserLogOverstep error" + e);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
    }

    /**
     * 判断是否到达立即触发上报阈值
     * @return true：如果日志数量超过20或者日志数量未知则返回true
     */
    protected boolean checkTriggerReport() {
        // For example, 21 rows return true, 20 rows return false, and a failed count (-1) also
        // returns true.
        int logSize = getUserLogCount();
        return logSize < 0 || logSize > MAX_RECORD_COUNT;
    }

    /**
     * Closes the shared static helper, which affects every subclass instance.
     */
    public void closeDB() {
        mDBHelper.close();
    }
}
