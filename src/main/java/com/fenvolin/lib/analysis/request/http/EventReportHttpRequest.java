/*
 * Builds the headers for event-report requests: identity values, the report URL, a guid, a session
 * id, network state, app status, and the same device fields DefaultHttpRequest sends. Nothing is
 * added when DeviceIdentityProvider returns null, which gives an empty map. Some keys are put
 * twice, and because a HashMap keeps one value per key, the later put wins.
 */
package com.fenvolin.lib.analysis.request.http;

import android.content.Context;
import android.os.Build;

import com.fenvolin.lib.analysis.Constants.RequestUrl;
import com.fenvolin.lib.common.DeviceInfo;
import com.fenvolin.lib.common.LocationInfo;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.DeviceIdentity;
import com.fenvolin.lib.common.DeviceIdentityProvider;
import com.fenvolin.lib.common.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件上报URLHttpRequest
 */
public class EventReportHttpRequest extends BaseHttpRequest {

    public EventReportHttpRequest(Context context, String urlString) {
        super(context, urlString);
    }

    @Override
    protected Map<String, String> getCustomerHeader() {
        Map<String, String> header = new HashMap();

        DeviceIdentity identity = DeviceIdentityProvider.getIdentity(mContext);
        if (identity != null) {

            header.put("suid", ContextHolder.useAltSuid ? identity.altSuid : identity.suid);
            header.put("cuid", identity.cuid);
            // The imei and mac set here are replaced further down by the DeviceInfo values,
            // because the same keys are put again.
            header.put("imei", identity.imei);
            header.put("mac", identity.mac);
            // The timestamp is taken anew on each build, in milliseconds since the epoch.
            header.put("proxy_timestamp", String.valueOf(System.currentTimeMillis()));
            header.put("machineName", identity.machineName);
            // The url header carries the report endpoint constant, whatever URL this request was
            // constructed with.
            header.put("url", RequestUrl.REQUEST_URL_REPORT);
            header.put("guid", LocationInfo.guid);
            header.put("sdk_version", "2.4.3");

            // sessionId is read from preferences under session_id on each build, so it carries
            // whatever value was last stored there.
            header.put("sessionId", PrefsHelper.get(mContext, "session_id"));

            // Network type, subtype and app status are queried from DeviceInfo at the moment the
            // headers are built.
            header.put("network", DeviceInfo.getNetworkType(mContext));
            header.put("netsubtype", DeviceInfo.getNetworkSubtype(mContext));
            header.put("appstatus", DeviceInfo.getAppStatus(mContext));


            //屏幕尺寸
            header.put("w", DeviceInfo.getScreenWidth(mContext) + "");
            header.put("h", DeviceInfo.getScreenHeight(mContext) + "");
            // These puts replace the identity.imei value set above, and the mac put below replaces
            // identity.mac the same way.
            header.put("imei", DeviceInfo.getImei(mContext));
            header.put("imsi", DeviceInfo.getImsi(mContext));
            header.put("brand", Build.BRAND.replaceAll(" ", "_"));
            header.put("mid", Build.MODEL.replaceAll(" ", "_"));
            header.put("os", Build.VERSION.SDK_INT + "");
            header.put("mac", DeviceInfo.getMacAddress(mContext));
            header.put("platform", "android");
            header.put("version", DeviceInfo.getAppVersion(mContext));
            header.put("appid", mContext.getPackageName());
            header.put("channel", DeviceInfo.getChannel(mContext));
        }

        return header;
    }
}
