/*
 * Stores APM log rows in the "apm" table and turns pending rows into one HTTP request. Rows are
 * written on a background task through doAddAnalysisLog; that call starts a report when the log is
 * real-time or the table is past its threshold. The base class then calls optionUserLogList to
 * pick rows and constructHttpRequest to build the request. optionUserLogList leaves out events
 * whose config is switched off. constructHttpRequest groups rows into one JSON array parameter per
 * APM kind.
 */
package com.fenvolin.lib.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.request.http.APMHttpRequest;
import com.fenvolin.lib.analysis.request.http.BaseHttpRequest;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.ContextHolder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APM日志的上报处理，公用部分单独写到AbsReportHelper中了
 * */
public class APMReportHandler extends AbsReportHelper<UserLog> {

    /**
     * Indexes into the columns array built in optionUserLogList, so they must follow its order:
     * _id, date, data_content, enent_id, report_policy.
     */
    private static final int INDEX_FIELD_DATACONTENT = 2;
    private static final int INDEX_FILED_EVENTID = 3;
    private static final int INDEX_FIELD_REPORT_POLICY = 4;

    public static APMReportHandler mInstance;

    /**
     * Lazily creates a single handler; once it exists, later calls return it and ignore the
     * context passed in.
     */
    public static APMReportHandler getInstance(Context context) {
        if (mInstance != null) {
            return mInstance;
        }
        mInstance = new APMReportHandler(context);
        return mInstance;
    }

    private APMReportHandler(Context context) {
        super(context);
    }

    /**
     * Runs on the TaskExecutor thread started by addAnalysisLog; returns the new row id, or -1
     * when the insert or anything before it throws.
     */
    @Override
    protected long doAddAnalysisLog(UserLog userLog) {
        logger.d("apm: start to insert one apm log");
        long value = -1;
        try {
            final SQLiteDatabase sqLiteDatabase = mDBHelper.getWritableDatabase();
            final ContentValues contentValues = new ContentValues();
            contentValues.put("data_content", userLog.content);
            contentValues.put("date", userLog.date);
            // Status 0 marks the row as pending, which is the state getUserLogList selects.
            contentValues.put("report_status", 0);
            contentValues.put("report_policy", userLog.reportPolicy);
            contentValues.put("enent_id", userLog.eventId);
            // Priority is copied from the per-event config at insert time, so later config changes
            // do not affect stored rows.
            contentValues.put("priority", StatisticsConfigManager.getStatsConfig(userLog.eventId).level);
            value = sqLiteDatabase.insert("apm", null, contentValues);
            // Policy 0 means a real-time log and always starts a report; otherwise a report starts
            // only once checkTriggerReport sees more than MAX_RECORD_COUNT rows.
            if (userLog.reportPolicy == 0 || checkTriggerReport()) {
                //实时日志＋上报
                reportUserLog();
            }
            logger.d("has insert one apm log：[" + userLog.toString() + "]");
        } catch (Exception e) {
            logger.e("insert apm log error" + e);
        }

        return value;
    }

    @Override
    protected String getTableName() {
        return "apm";
    }

    @Override
    protected List<UserLog> optionUserLogList(SQLiteDatabase sqlDB, String condition) {
        // Adds one "and enent_id!=<id>" clause per disabled event, so rows of switched-off events
        // are never picked; for example, condition "report_status=0" becomes "report_status=0 and
        // enent_id!=4101".
        StringBuilder sb = new StringBuilder("");
        Map<String, StatsConfig> configMap = StatisticsConfigManager.getAllStatsConfig();
        if (configMap != null) {
            for (String id : configMap.keySet()) {
                if (!configMap.get(id).isOpen) {
                    sb.append(" and ").append("enent_id").append("!=").append(id);
                }
            }
            if (!TextUtils.isEmpty(sb)) {
                condition += sb.toString();
            }
        }
        logger.e("where " + condition);
        final List<UserLog> userLogList = new ArrayList<UserLog>();
        String[] columns = new String[]{"_id", "date", "data_content",
                "enent_id", "report_policy"};
        // Sorting by report_policy first puts policy-0 (real-time) rows at the top, and the limit
        // caps one batch at MAX_REPORT_COUNT (50) rows.
        Cursor cursor = sqlDB.query("apm", columns, condition, null, null, null, "report_policy" +
                "," + "_id", "" + MAX_REPORT_COUNT);
        boolean hadRealTimeLog = false;
        if (cursor != null) {
            int count = cursor.getCount();
            logger.e("###apm: optionUserLogList() cursor " + cursor.getCount());
            while (cursor.moveToNext()) {

                //第一条日志是否为实时日志
                if (!hadRealTimeLog && cursor.getPosition() == 0 && cursor.getInt(INDEX_FIELD_REPORT_POLICY) == 0) {
                    hadRealTimeLog = true;
                }
                // Reduces to "no real-time first row and fewer than 10 rows". For example, 7 batch
                // rows break on the first pass and an empty list is returned. With 12 rows, or
                // with a real-time first row, every fetched row is added.
                if (!hadRealTimeLog && !(hadRealTimeLog || count >= 10)) {
                    logger.e("APM: 没有实时日志，批量日志总数低于" + MAX_RECORD_COUNT + "，不上报 return");
                    break;
                }
                UserLog userLog = new UserLog();
                userLog.id = cursor.getLong(INDEX_ID);
                String content = cursor.getString(INDEX_FIELD_DATACONTENT);
                // The stored content is passed through CommonUtil.revealInfo before it goes into
                // the request; report_policy is only read for the real-time check and is not
                // copied to the log object.
                userLog.content = CommonUtil.revealInfo(content);
                userLog.date = cursor.getLong(INDEX_FILED_DATE);
                userLog.eventId = cursor.getString(INDEX_FILED_EVENTID);
                userLogList.add(userLog);
            }
            cursor.close();
        }
        return userLogList;
    }


    @Override
    protected BaseHttpRequest constructHttpRequest(List<UserLog> userLogList) {
        logger.e("APM: constructHttpRequest");
        // IdentityHashMap compares keys by reference, which is why each key below is created with
        // new String rather than a literal.
        Map<String, String> params = new IdentityHashMap<String, String>();

        JSONArray netArray = new JSONArray();
        JSONArray cpuArray = new JSONArray();
        JSONArray memoryArray = new JSONArray();
        JSONArray methodArray = new JSONArray();
        JSONObject jsonObject;
        try {
            // Rows whose event id matches none of the four APM constants are left out of the
            // request body.
            for (UserLog usrLog : userLogList) {
                String eventId = usrLog.eventId;
                jsonObject = new JSONObject(usrLog.toJson());

                if (eventId.equals(APMId.APM_NET)) {
                    netArray.put(jsonObject);
                } else if (eventId.equals(APMId.APM_CPU)) {
                    cpuArray.put(jsonObject);
                } else if (eventId.equals(APMId.APM_MEMORY)) {
                    memoryArray.put(jsonObject);
                } else if (eventId.equals(APMId.APM_METHOD)) {
                    methodArray.put(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Empty groups are skipped, so the request carries only the keys net, cpu, memory and
        // method that have rows.
        if (netArray != null && netArray.length() > 0) {
            String netStr = new String("net");
            params.put(netStr, netArray.toString());
        }

        if (cpuArray != null && cpuArray.length() > 0) {
            String cpuStr = new String("cpu");
            params.put(cpuStr, cpuArray.toString());
        }
        if (memoryArray != null && memoryArray.length() > 0) {
            String memStr = new String("memory");
            params.put(memStr, memoryArray.toString());
        }

        if (methodArray != null && methodArray.length() > 0) {
            String methodStr = new String("method");
            params.put(methodStr, methodArray.toString());
        }
        APMHttpRequest httpRequest = new APMHttpRequest(ContextHolder.appContext, Constants.RequestUrl.REQUEST_URL_APM_REPORT);
        httpRequest.addParams(params);
        return httpRequest;
    }

    @Override
    protected String getHttpUrl() {
        return Constants.RequestUrl.REQUEST_URL_APM_REPORT;

    }

}
