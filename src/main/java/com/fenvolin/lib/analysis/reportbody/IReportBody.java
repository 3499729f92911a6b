/*
 * Contract for a report: an event id plus the JSON payload to send.
 */
package com.fenvolin.lib.analysis.reportbody;

import org.json.JSONObject;

public interface IReportBody {
	public String getEventId();

	public JSONObject getReportJsonData();
}
