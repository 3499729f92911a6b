/*
 * Builds the data for a BI "event" action. The event id and session are always included. When
 * params are non-empty, a "params" object is added with the previous page and button ids, the
 * current activity name, any id, viewpath and title keys, and all other keys nested under "more".
 * Building the data also updates the shared CommonUtil.preMatterId whenever an "id" param is
 * present.
 */
package com.fenvolin.lib.analysis.reportbody;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.ContextHolder;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 比如页面点击事件、刷新事件等各种各样的事件
 * 
 */
public class EventReportBody extends AbsBIReportBody {
	/**
	 * May be null; a null or empty map leaves the whole "params" block out, including page_pre and
	 * btn_pre.
	 */
	private Map<String, String> mParams;
	private String mSessionId;
	// 10系统事件
	public static final String EVENT_SYSTEM = "1000";
	// 20页面事件
	public static final String EVENT_PAGE = "2000";
	// 30 性能事件
	public static final String EVENT_PERFORMANCE = "3000";
	// 40网络事件
	public static final String EVENT_NETWORK = "4000";
	// 50分享事件
	public static final String EVENT_SHARE = "5000";
	// 80交易事件
	public static final String EVENT_TRADE = "8000";
	// 0异常分组
	public static final String EVENT_ERROR = "0";
	private static final String TITLE = "title";
	private static final String ID = "id";
	private static final String VIEW_PATH = "viewpath";

	public EventReportBody(String evId, String sessionId, String appKey,
			Map<String, String> params) {
		super(evId, appKey);
		mParams = params;
		mSessionId = sessionId;
	}

	@Override
	protected JSONObject toReportJsonData() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("evid", mEventID);
		json.put("session", mSessionId);
		if (mParams != null && mParams.size() > 0) {
			JSONObject paramsJSON = new JSONObject();
			paramsJSON.put("page_pre", CommonUtil.prePageId);
			// This reads preMatterId before the loop applies this event's own id, so btn_pre holds
			// the id set by an earlier report.
			paramsJSON.put("btn_pre", CommonUtil.preMatterId);
			if (ContextHolder.context != null) {
				paramsJSON.put("activity", ContextHolder
						.getActivityName(ContextHolder.context));
			}
			// 增加更多参数
			JSONObject moreParams = new JSONObject();
			Iterator<Entry<String, String>> it = mParams.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				if (TextUtils.isEmpty(key)) {
					continue;
				}

				// id,viewpath,title 保留向上传递的能力
				if (key.equals(ID) || key.equalsIgnoreCase(VIEW_PATH)
						|| key.equals(TITLE)) {
					// 如果是id, 更新到btn_pre
					if (key.equals(ID)) {
						// This is stored globally, so the next report's btn_pre carries this id.
						// It happens on every call to toReportJsonData.
						CommonUtil.preMatterId = value;
					}
					// viewpath is matched ignoring case but kept under the caller's spelling. For
					// example, "ViewPath" lands here as "ViewPath", while "ID" or "Title" go into
					// "more".
					paramsJSON.put(key, value);
				} else {
					// 其余作为更多参数处理
					moreParams.put(key, value);
				}
			}
			// "more" is always present, and it is empty when every key was id, viewpath or title.
			paramsJSON.put("more", moreParams);
			json.put("params", paramsJSON);
		}
		return json;
	}

	@Override
	protected AbsBIReportBody.ActionType getActionType() {
		return AbsBIReportBody.ActionType.ACTION_EVENT;
	}

}
