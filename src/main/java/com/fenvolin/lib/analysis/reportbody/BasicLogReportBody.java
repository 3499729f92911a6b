/*
 * Builds a flat log report. The event id is the numeric log type as text, and the JSON holds that
 * type, the time of the call in milliseconds, and every param with a non-empty key.
 */
package com.fenvolin.lib.analysis.reportbody;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public class BasicLogReportBody implements IReportBody {
	protected int mLogType;
	protected Map<String, String> mParams;

	public BasicLogReportBody(int logType, Map<String, String> mParams) {
		this.mLogType = logType;
		this.mParams = mParams;
	}

	public static final int LOG_TYPE_ERROR = 1;
	public static final int LOG_TYPE_COMMON = 2;

	@Override
	public String getEventId() {
		// For example, LOG_TYPE_ERROR yields "1".
		return String.valueOf(mLogType);
	}

	@Override
	public JSONObject getReportJsonData() {
		JSONObject jsonData = new JSONObject();
		try {
			jsonData.put("log_type", mLogType);
			// The time is taken on each call to getReportJsonData, not at construction.
			jsonData.put("timestamp", System.currentTimeMillis());
			if (mParams != null && mParams.size() > 0) {
				Iterator<Entry<String, String>> it = mParams.entrySet()
						.iterator();
				while (it.hasNext()) {
					Entry<String, String> entry = it.next();
					String key = entry.getKey();
					String value = entry.getValue();
					// TextUtils.isEmpty skips both null and empty keys.
					if (TextUtils.isEmpty(key)) {
						continue;
					}
					// A param named log_type or timestamp overwrites the value put above.
					jsonData.put(key, value);
				}
			}
		} catch (Exception e) {
		}
		return jsonData;
	}

}
