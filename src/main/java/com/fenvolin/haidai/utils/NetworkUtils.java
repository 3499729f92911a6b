/*
 * Network helpers. They build the shared request parameters (user and session ids, login state,
 * guid and an optional push source) as a map or as an encoded query string. They also read the
 * active connection to tell whether one exists and what kind it is.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenvolin.haidai.push.PushMessageHandleActivity;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.util.HashMap;
import java.util.Map;

public final class NetworkUtils {

	private static final Logger2 logger = LoggerFactory2.getLogger();

	public NetworkUtils() {
	}

	public static Map<String, String> getCommonParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", AuthorityUtils.getUserId());
		params.put("kduss", AuthorityUtils.getKduss());
		params.put("wduserID", AuthorityUtils.getWdUserId());
		params.put("wduss", AuthorityUtils.getWduss());
		params.put("islogin", AuthorityUtils.getLoginState() + "");
		params.put("guid", AuthorityUtils.getGuid());
		String from = AppUtils.buildPushFrom(AppUtils.getContext());
		// fr is added only when a push source string exists and
		// PushMessageHandleActivity.lastJumpType is not -1.
		if (!TextUtils.isEmpty(from)) {
			if (PushMessageHandleActivity.lastJumpType != -1) {
				params.put("fr", from);
			}
		}
		return params;
	}

	/**
	 * The common parameters as a query string ("userID=...&kduss=..."), values URL-encoded, for
	 * the web pages of the app's own hosts.
	 */
	public static String getCommonQuery() {
		StringBuilder sb = new StringBuilder();
		// Order follows HashMap iteration, so it is not fixed. A null value becomes "key=", and a
		// value "a b" is sent as "a+b".
		for (Map.Entry<String, String> e : getCommonParams().entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			String value = e.getValue() == null ? "" : e.getValue();
			try {
				value = java.net.URLEncoder.encode(value, "UTF-8");
			} catch (java.io.UnsupportedEncodingException ignored) {
			}
			sb.append(e.getKey()).append('=').append(value);
		}
		return sb.toString();
	}

	/**
	 * Returns false, with a warning, when there is no active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean availble = false;
		// context must be non-null. A network that is present counts if it is either available or
		// connected.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null) {
			logger.warn("can\'t find available network，maybe in plane mode");
		} else {
			availble = info.isAvailable() || info.isConnected();
		}
		
		return availble;
	}

	public static int getNetworkType() {
		return networkTypeCode(getActiveNetworkInfo());
	}
	
	public static NetworkInfo getActiveNetworkInfo() {
		ConnectivityManager connectivity = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivity.getActiveNetworkInfo();
	}

	/**
	 * Codes: 0 for Wi-Fi; for mobile, 1 for GPRS, EDGE or CDMA, 3 for LTE and 2 for any other
	 * subtype; 4 when there is no network or it is neither Wi-Fi nor mobile. For example, an HSPA
	 * subtype falls to the default and gives 2.
	 */
	private static int networkTypeCode(NetworkInfo netinfo) {
		int type = 4;
		if (netinfo != null) {
			if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
				type = 0;
			} else if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				int subType = netinfo.getSubtype();
				switch (subType) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
					type = 1;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					type = 3;
					break;
				default:
					type = 2;
				}
				logger.info("network type：" + subType);
			}
		}
		return type;
	}
}
