package com.fenvolin.lib.share;

/**
 * The app ids that the share senders hand to the QQ and WeChat SDKs; the app sets them once
 * before sharing.
 */
public class ShareConfig {

	public static String qqAppId;

	public static String WX_APP_ID;

	public static void setQqAppId(String appId) {
		qqAppId = appId;
	}

	public static void setWxAppId(String appId) {
		WX_APP_ID = appId;
	}
}
