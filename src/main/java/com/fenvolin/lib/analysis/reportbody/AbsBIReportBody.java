/*
 * Base for BI report bodies. A subclass supplies its own fields through toReportJsonData and its
 * kind through getActionType. getReportJsonData then adds shared fields to those: action, user id,
 * location, IP and app key. The action name is fixed once, in the constructor.
 */
package com.fenvolin.lib.analysis.reportbody;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.LocationInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsBIReportBody implements IReportBody {
	protected Logger logger = CommonUtil.getDefaultLogger();
	public String mEventID;
	public String mAction;
	protected String mAppKey;

	public AbsBIReportBody(String evIid, String appKey) {
		this.mEventID = evIid;
		// This overridable method is called from the superclass constructor, so an implementation
		// must not depend on its own subclass fields, which are still unset at this point.
		mAction = getActionType().getActionName();
		this.mAppKey = appKey;
	}

	public AbsBIReportBody(String evIid) {
		this(evIid, LocationInfo.getAppKey());
	}

	@Override
	public String getEventId() {
		return this.mEventID;
	}

	@Override
	public JSONObject getReportJsonData() {
		JSONObject json = new JSONObject();
		try {
			JSONObject dataJson = toReportJsonData();
			if (dataJson != null && dataJson.length() > 0) {
				// Parsing the string gives a separate object, so the shared fields below are not
				// written into the subclass's JSON. If the subclass returns null or an empty
				// object, the fresh empty object is kept.
				json = new JSONObject(dataJson.toString());
			}
			json.put("action", mAction);
			json.put("user_id", LocationInfo.userId);
			json.put("longitude", LocationInfo.longitude);
			json.put("latitude", LocationInfo.latitude);
			json.put("ip", CommonUtil.getIpAddress());
			json.put("appKey", mAppKey);
		} catch (Exception e) {
			// On an exception the partly filled object is still returned, and it may lack the
			// later shared fields.
			logger.e("getReportJsonData() catch error " + e);
		}
		return json;
	}

	protected abstract JSONObject toReportJsonData() throws JSONException;

	protected abstract ActionType getActionType();

	/**
	 * The kind of a BI report, sent as its "action".
	 */
	public enum ActionType {
	    ACTION_LAUNCH("launch"),
	    ACTION_SESSION("session"),
	    ACTION_EVENT("event");

	    private final String actionName;

	    ActionType(String actionName) {
	        this.actionName = actionName;
	    }

	    public String getActionName() {
	        return actionName;
	    }
	}
}
