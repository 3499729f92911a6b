package com.fenvolin.lib.analysis.reportbody;

public final class SessionReportBody$SessionInfo {
	public String sessionID;

	public long startTime;

	public long endTime;

	/**
	 * Sent as stored. It is never derived from startTime and endTime here.
	 */
	public long duration;

	public String activity;

	public String pageId;
}
