/*
 * Stores user log records in the "analysis" SQLite table and uploads them through the reporting
 * flow inherited from AbsReportHelper. An insert triggers an upload at once for real-time logs
 * (policy 0) or when checkTriggerReport returns true. Pending rows are read ordered by policy and
 * then id, at most 50 at a time. A batch with no real-time row is held back until at least 20 rows
 * are waiting. Each selected row is decoded and posted as its own "content" parameter of one
 * EventReportHttpRequest.
 */
package com.fenvolin.lib.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolin.lib.analysis.reportbody.LaunchReportBody;
import com.fenvolin.lib.analysis.request.http.BaseHttpRequest;
import com.fenvolin.lib.analysis.request.http.EventReportHttpRequest;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.ContextHolder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReportHelper extends AbsReportHelper<UserLog> {
	
	//查询结果中各字段的列序号，与查询时列出的字段顺序一致
	private static final int INDEX_FILED_DATACONTENT = 2;
	/**
	 * Column positions follow the projection order _id, date, data_content, report_policy used in
	 * optionUserLogList.
	 */
	private static final int INDEX_FILED_REPORT_POLICY = 3;
	
	private final static int MAX_REPORT_COUNT = 50; //一次从DB中读取待上报日志的最大条数
    private final static int MAX_RECORD_COUNT = 20; //没有实时日志时，批量上报所需的最少条数
	
	private static ReportHelper mInstance = null;
	
	private ReportHelper(Context ctx) {
		super(ctx);
	};

	/**
	 * The context from the first call is kept; contexts passed on later calls are ignored.
	 */
	public static ReportHelper getInstance(Context ctx) {
		if(mInstance == null){
			mInstance = new ReportHelper(ctx);
		}
		return mInstance;
	}

	@Override
	protected long doAddAnalysisLog(UserLog log) {
		long count = -1;
		try {
			SQLiteDatabase db = mDBHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("data_content", log.content);
            values.put("date", log.date);
            values.put("report_status", 0);
            values.put("report_policy", log.reportPolicy);
			count = db.insert("analysis", null,
					values);
			
            // A real-time entry is sent right away instead of waiting for enough batch rows to
            // gather.
            if (log.reportPolicy == 0 || checkTriggerReport()) {
                reportUserLog();
            }
			
			logger.d("has insert one user log："+ "[" + log.toString() + "]");
		} catch (Exception ex) {
			logger.e("insert user log error" + ex);
		}
		return count;
	}

	/**
	 * 启动
	 */
	public void onStart() {
    	// Records the launch as a real-time entry and then requests a report explicitly as well.
    	addAnalysisLog(new UserLog(new LaunchReportBody(), 0));
    	reportUserLog();
    }

	
	public void onDestroy() {
		reportUserLog();
	}
	
	@Override
	protected String getTableName() {
		return "analysis";
	}

	@Override
	protected List<UserLog> optionUserLogList(SQLiteDatabase db, String where) {
		List<UserLog> userLogList = null;

		// Ordering by report_policy puts real-time rows (policy 0) first, so the first row's
		// policy alone shows whether the batch holds any; the limit caps one batch at
		// MAX_REPORT_COUNT rows.
		Cursor cursor = db.query("analysis", new String[] {
				"_id", "date",
				"data_content", "report_policy" }, where, null, null,
				null, "report_policy" + "," + "_id", Integer.toString(MAX_REPORT_COUNT));

		if (cursor != null) {
			userLogList = new ArrayList<UserLog>();
			boolean hasRt = false;
			//按照优先级排序,非实时日志对应的值比实时日志要大
			int cursorSize = cursor.getCount();
			logger.e("###event: optionUserLogList() cursor " + cursorSize);
			while (cursor.moveToNext()) {
				// Column 3 is report_policy in this projection.
				if(cursor.getPosition() == 0 && cursor.getInt(3) == 0){
					hasRt = true;
				}
				
				// Without a real-time log, fewer than MAX_RECORD_COUNT batch logs stay for later.
				if(!hasRt && cursorSize < MAX_RECORD_COUNT){
					logger.e("EVENT:没有实时日志，批量日志总数低于" + MAX_RECORD_COUNT +"，不上报 return");
					break;
				}
				
				UserLog log = new UserLog();

				log.id = cursor.getLong(0);
				// Stored content is passed through CommonUtil.revealInfo before it is added to the
				// report list.
				log.content = CommonUtil.revealInfo(cursor.getString(2));
				log.date = cursor.getLong(1);

				userLogList.add(log);
			}
			cursor.close();
		}

		return userLogList;
	}

	@Override
	protected BaseHttpRequest constructHttpRequest(List<UserLog> userLogList) {
		// IdentityHashMap compares keys by reference, so a new "content" String for each log gives
		// every log its own entry instead of each one overwriting the last.
		Map<String, String> params = new IdentityHashMap<String, String>();
		Iterator<UserLog> iterator = userLogList.iterator();
		while (iterator.hasNext()) {
			UserLog userLog = iterator.next();
			params.put(new String("content"), userLog.toJson());
		}

		EventReportHttpRequest httpRequest = new EventReportHttpRequest(ContextHolder.appContext, Constants.RequestUrl.REQUEST_URL_REPORT);
		httpRequest.addParams(params);
		
		return httpRequest;
	}

	@Override
	protected String getHttpUrl() {
		return Constants.RequestUrl.REQUEST_URL_REPORT;
	}
}
