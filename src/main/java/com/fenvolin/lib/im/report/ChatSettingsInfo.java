package com.fenvolin.lib.im.report;

import java.util.List;

/**
 * Plain data holder for one chat setting: three text fields, an update time and three string
 * lists.
 */
public class ChatSettingsInfo {
	public String tag;
	public String title;
	public String content;
	public long lastUpdateTime;
	public List<String> allowedSenders;
	public List<String> blockedSenders;
	public List<String> keywords;
}
