/*
 * Records one activity entry per calendar day and stores analysis logs in the "basic" SQLite
 * table, then reads them back and packages them as a JSON array for an HTTP upload. onResume
 * compares today's day-of-year with the last reported day, which is kept in a static field and in
 * preferences. On a new day it builds a log and hands it to the inherited addAnalysisLog, which
 * ends in doAddAnalysisLog. That method inserts the row and may start reportUserLog at once.
 * optionUserLogList supplies the pending rows and constructHttpRequest builds the upload request.
 */
package com.fenvolin.lib.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolin.lib.analysis.reportbody.BasicLogReportBody;
import com.fenvolin.lib.analysis.request.http.BaseHttpRequest;
import com.fenvolin.lib.analysis.request.http.BasicLogHttpRequest;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.PrefsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicLogReportHelper extends AbsReportHelper<UserLog> {
    /**
     * Created lazily by getInstance; once it exists, the context passed to later getInstance calls
     * is ignored.
     */
    private static BasicLogReportHelper mInstance;
    private static String KEY_ACTIVE = "active_date";
    /**
     * Day-of-year of the last reported activity, loaded from preferences under KEY_ACTIVE when the
     * instance is built and shared by every caller through the static field.
     */
    private static int mLastDate = 0;

    /**
     * These indexes match the projection in optionUserLogList, where content is column 2 and
     * report_policy is column 3.
     */
    public static final int INDEX_FILED_DATATCONTENT = 2;// 对应数据库字段的index
    public static final int INDEX_FILED_REPORT_POLICY = 3;

    public static BasicLogReportHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BasicLogReportHelper(context);
        }
        return mInstance;
    }

    private BasicLogReportHelper(Context context) {
        super(context);
        mLastDate = PrefsHelper.getInt(context, KEY_ACTIVE);
    }

    /**
     * Example: if the stored day is 45 and today is day 46, the stored value becomes 46 and one
     * log is queued; any further call on day 46 returns early.
     */
    public void onResume(Context context) {
        Calendar c = Calendar.getInstance();
        final int CURRENT_DATE = c.get(Calendar.DAY_OF_YEAR);
        if (mLastDate == CURRENT_DATE) {
            logger.e("当日活跃情况已经上报 mLastDate:" + mLastDate + " currentDate: " + CURRENT_DATE);
            return;
        } else {
            // The day is saved before the log is queued, so a second call the same day returns
            // early even if the insert below fails.
            mLastDate = CURRENT_DATE;
            PrefsHelper.putInt(context, KEY_ACTIVE, mLastDate);

            Map<String, String> params = new HashMap<String, String>();
            params.put("id", "10010");
            params.put("type", "1");
            params.put("action", "1");
            params.put("locale", "unknown");
            params.put("extra", "null");

            BasicLogReportBody logBody = new BasicLogReportBody(2, params);
            UserLog log = new UserLog(logBody, 0);
            addAnalysisLog(log);
        }
    }

    @Override
    protected long doAddAnalysisLog(UserLog userLog) {

        logger.d("basic: start to insert one basic log");
        long rlt = -1;
        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            ContentValues insertValues = new ContentValues();
            insertValues.put("content", userLog.content);
            insertValues.put("date", userLog.date);
            insertValues.put("report_status", 0);
            insertValues.put("report_policy", userLog.reportPolicy);
            insertValues.put("log_type", userLog.eventId);
            rlt = db.insert("basic", null, insertValues);

            // A report policy of 0 uploads immediately whatever checkTriggerReport returns; an
            // exception thrown by reportUserLog is caught below, but the row id is already kept.
            if (userLog.reportPolicy == 0 || checkTriggerReport()) {
                reportUserLog();
            }

            logger.d("has insert one basic log：[" + userLog.toString() + "]");
        } catch (Exception e) {
            logger.e("insert basic log error" + e);
        }
        return rlt;

    }

    @Override
    protected String getTableName() {
        return "basic";
    }

    @Override
    protected List<UserLog> optionUserLogList(SQLiteDatabase db, String where) {
        List<UserLog> logList = null;
        Cursor cursor = db.query("basic", new String[] { "_id", "date", "content", "report_policy", }, where,
                null, null, null, "report_policy,_id", "50");
        if (cursor != null) {
            logList = new ArrayList<UserLog>();
            while (cursor.moveToNext()) {
                UserLog userLog = new UserLog();
                userLog.id = cursor.getLong(0);
                // Cursor indexes follow the projection order: 0 is _id, 1 is date and 2 is
                // content. Content is passed through CommonUtil.revealInfo, and report_policy is
                // read but not copied into the log.
                userLog.content = CommonUtil.revealInfo(cursor.getString(2));
                userLog.date = cursor.getLong(1);
                logList.add(userLog);
            }
            cursor.close();
        }
        return logList;
    }

    @Override
    protected BaseHttpRequest constructHttpRequest(List<UserLog> userLogs) {
        Map<String, String> params = new HashMap<String, String>();
        try {

            JSONArray logsJson = new JSONArray();
            for (UserLog userLog : userLogs) {
                JSONObject log = new JSONObject(userLog.toJson());
                logsJson.put(log);
            }
            params.put("content", logsJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BasicLogHttpRequest request = new BasicLogHttpRequest(ContextHolder.appContext,
                Constants.RequestUrl.REQUEST_URL_BASIC_REPORT);
        request.addParams(params);
        return request;
    }

    @Override
    protected String getHttpUrl() {
        return Constants.RequestUrl.REQUEST_URL_BASIC_REPORT;
    }
}
