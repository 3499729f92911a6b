/*
 * Reads the app's distribution channel from the "KD_CHANNEL" manifest meta-data entry and falls
 * back to a fixed default name. The lookup never returns null or an empty string.
 */
package com.fenvolin.lib.xgpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

class AppChannelUtil {
	private static Logger2 logger = createLogger();

	public static Logger2 createLogger() {
		return LoggerFactory2.getLogger("push");
	}

	public static String getAppChannel(Context context){
		PackageManager pm = context.getPackageManager();
		String channel = null;
		try{
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Applications without any meta-data block give a null bundle, which is treated the
			// same as a missing key.
			channel = appInfo.metaData == null ? null : appInfo.metaData.getString("KD_CHANNEL");
			// An empty value falls through to the default as well.
			if(!TextUtils.isEmpty(channel)){
				return channel;
			}
		} catch (PackageManager.NameNotFoundException ex) {
			// The error is logged and not rethrown, so callers still get the default channel.
			logger.warn("obtain app channel error", ex);
 		} 
		// 如果没有配置channel,则统一使用默认渠道
		channel = "default_channel";
		return channel;
	}
}
