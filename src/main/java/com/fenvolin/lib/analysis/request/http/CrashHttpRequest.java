/*
 * Builds the headers for this request class: identity values, a fresh timestamp, fixed
 * sdk_version, platform and isJailBroken strings, app and device details, and a user id. Every
 * header is added only when DeviceIdentityProvider returns an identity; otherwise an empty map is
 * returned.
 */
package com.fenvolin.lib.analysis.request.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvolin.lib.common.DeviceInfo;
import com.fenvolin.lib.common.LocationInfo;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.DeviceIdentity;
import com.fenvolin.lib.common.DeviceIdentityProvider;

import java.util.HashMap;
import java.util.Map;

public class CrashHttpRequest extends BaseHttpRequest {

	public CrashHttpRequest(Context context, String urlString) {
		super(context, urlString);
	}
	
	@Override
	protected Map<String, String> getCustomerHeader() {
		Map<String, String> header = new HashMap<String, String>();

		DeviceIdentity identity = DeviceIdentityProvider.getIdentity(mContext);
		if (identity != null) {
		  
          header.put("suid", ContextHolder.useAltSuid ? identity.altSuid : identity.suid);
          header.put("machineName", identity.machineName);
          // The timestamp is taken anew each time the headers are built, in milliseconds since the
          // epoch.
          header.put("proxy_timestamp", String.valueOf(System.currentTimeMillis()));
          header.put("sdk_version", "2.4.3");
          // isJailBroken is always sent as 0, and no check is made for it.
          header.put("isJailBroken", "0");
          header.put("version", DeviceInfo.getAppVersion(mContext));
          header.put("appid", mContext.getPackageName());
            
          header.put("platform", "android");
          header.put("channel", DeviceInfo.getChannel(mContext));
          header.put("mid", Build.MODEL.replaceAll(" ", "_"));
          
          // A null or empty LocationInfo.userId is sent as unknown, so the userid header always
          // has a value.
          String userId = LocationInfo.userId;
          if(TextUtils.isEmpty(userId)) {
        	  userId = "unknown";
          }
          header.put("userid", userId);

        }
		
		return header;
	}

}
