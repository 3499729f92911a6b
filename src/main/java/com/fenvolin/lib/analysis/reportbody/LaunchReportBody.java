/*
 * Launch report with the fixed event id "1003" and the action "launch". Its JSON holds the event
 * id and, when a global context is set, the session id from preferences and the current activity
 * name.
 */
package com.fenvolin.lib.analysis.reportbody;

import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动统计
 * 
 */
public class LaunchReportBody extends AbsBIReportBody {
	public LaunchReportBody() {
		super("1003");
	}

	@Override
	protected AbsBIReportBody.ActionType getActionType() {
		return AbsBIReportBody.ActionType.ACTION_LAUNCH;
	}

	@Override
	protected JSONObject toReportJsonData() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("evid", mEventID);
		// Without a context, only "evid" is sent.
		if (ContextHolder.context != null) {
			String sessionId = PrefsHelper.getString(ContextHolder.context,
					"session_id");
			json.put("session", sessionId);
			json.put("activity", ContextHolder
					.getActivityName(ContextHolder.context));
		}
		return json;
	}

}
