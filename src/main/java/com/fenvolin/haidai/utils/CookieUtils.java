/*
 * Clears and reads WebView cookies through CookieManager, catching any Throwable so cookie
 * failures never reach callers.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.HashMap;

public final class CookieUtils {

	/**
	 * 清除所有Cookies
	 * 
	 * @param context
	 *            上下文
	 */
	public static void clearCookies(Context context) {
		try {
			CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
			// Syncing before and after removal flushes pending cookie writes, then persists the
			// cleared store, on platforms that still use CookieSyncManager.
			cookieSyncMngr.sync();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieSyncMngr.sync();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an empty map when the url has no cookies or the lookup throws; the failure is only
	 * logged at debug level.
	 */
	public static HashMap<String, String> getCookieMap(String url) {
		HashMap<String, String> cookies = new HashMap<String, String>();
		try {
			String cookiesString = CookieManager.getInstance().getCookie(url);
			if (!TextUtils.isEmpty(cookiesString)) {
				cookies = parseCookieString(cookiesString);
			}
		} catch (Throwable e) {
			Logger logger = LoggerFactory.getLogger("haidaiGetCookie");
			logger.debug(e.getMessage(), e);
		}
		return cookies;
	}

	private static HashMap<String, String> parseCookieString(
			String cookieString) {
		HashMap<String, String> cookies = new HashMap<String, String>();
		// Pairs are split on exactly "; " and each at its first '='. Names and values are trimmed,
		// and entries without '=' or with an empty value are dropped.
		String[] cookieFansArr = cookieString.split("; ");
		for (String string : cookieFansArr) {
			String[] cookieKeyValue = string.split("=", 2);
			if (cookieKeyValue != null && cookieKeyValue.length > 1 && cookieKeyValue[1].length() > 0) {
				cookies.put(cookieKeyValue[0].trim(), cookieKeyValue[1].trim());
			}
		}
		return cookies;
	}

}
