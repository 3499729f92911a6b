/*
 * Session report with the event id "2002" and the action "session". It copies a SessionInfo into
 * "params", together with the previous page and button ids and an empty "more" object.
 */
package com.fenvolin.lib.analysis.reportbody;

import com.fenvolin.lib.analysis.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionReportBody extends AbsBIReportBody {
	private SessionInfo mSessionInfo;

	public SessionReportBody(SessionInfo sessionInfo) {
		super("2002");
		this.mSessionInfo = sessionInfo;
	}

	@Override
	protected JSONObject toReportJsonData() throws JSONException {
		// The base getReportJsonData then keeps its empty object, so only the shared fields are
		// sent.
		if (mSessionInfo == null) {
			return null;
		}
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("session", mSessionInfo.sessionID);
		jsonObj.put("evid", mEventID);
		JSONObject paramJSON = new JSONObject();
		paramJSON.put("start_millis", mSessionInfo.startTime);
		paramJSON.put("end_millis", mSessionInfo.endTime);
		paramJSON.put("duration", mSessionInfo.duration);
		paramJSON.put("activity", mSessionInfo.activity);
		paramJSON.put("id", mSessionInfo.pageId);
		paramJSON.put("page_pre", CommonUtil.prePageId);
		paramJSON.put("btn_pre", CommonUtil.preMatterId);
		paramJSON.put("more", new JSONObject());
		jsonObj.put("params", paramJSON);
		return jsonObj;
	}

	@Override
	protected AbsBIReportBody.ActionType getActionType() {
		return AbsBIReportBody.ActionType.ACTION_SESSION;
	}

	/**
	 * A plain holder filled by the caller. The times and duration are copied unchanged, and
	 * duration is not derived from start and end here.
	 */
	public static final class SessionInfo {
		public String sessionID;

		public long startTime;

		public long endTime;

		public long duration;

		public String activity;

		public String pageId;
	}
}
