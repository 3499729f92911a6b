/*
 * Builds IM HTTP endpoint URLs by appending a fixed path to a base address chosen by the static
 * useTestServer flag.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

@Export
public class ImUrls {
	
	
	/**
	 * Read on every call, so changing it switches all later URLs at once. It is a plain static
	 * field with no volatile or locking.
	 */
	public static boolean useTestServer = false;
	
	
	
	public static String getBaseUrl() {
		if (useTestServer) {
			return "http://10.1.22.20:9015/im_proxy/";
		} else {
			return "http://127.0.0.1:18085/";
		}
	}
	
	public static String getItemUrl() {
		return getBaseUrl() + "imgetitem.do";
	}
	
	public static String getOrderDetailUrl() {
		return getBaseUrl() + "wd_order_getDetail.do";
	}
	
	public static String getQuickReplyListUrl() {
		return getBaseUrl() + "user_quickreply_get.do";
	}
	
	public static String getQuickReplyAddUrl() {
		return getBaseUrl() + "user_quickreply_add.do";
	}
	
	public static String getQuickReplyDelUrl() {
		return getBaseUrl() + "user_quickreply_del.do";
	}
	
	public static String getQuickReplySetMsgDataUrl() {
		return getBaseUrl() + "user_quickreply_setMsgData.do";
	}
	
}
