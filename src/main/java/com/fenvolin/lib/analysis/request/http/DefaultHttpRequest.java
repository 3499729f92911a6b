/*
 * Supplies a fixed set of device and app headers: screen size, phone identifiers, brand, model,
 * SDK level, MAC, platform, API and app versions, package, build and channel. The description and
 * switch-config requests use this class. Unlike the other classes here it looks up no
 * DeviceIdentity, so the map is filled on every call.
 */
package com.fenvolin.lib.analysis.request.http;

import android.content.Context;
import android.os.Build;

import com.fenvolin.lib.common.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认URLHttpRequest
 */
public class DefaultHttpRequest extends BaseHttpRequest {
    public DefaultHttpRequest(Context context, String urlString) {
        super(context, urlString);
    }

    @Override
    protected Map<String, String> getCustomerHeader() {
        Map<String, String> header = new HashMap();

        //屏幕尺寸
        header.put("w", DeviceInfo.getScreenWidth(mContext) + "");
        // Width and height are turned into strings by concatenating with an empty string, keeping
        // whatever units DeviceInfo returns.
        header.put("h", DeviceInfo.getScreenHeight(mContext) + "");
        header.put("imei", DeviceInfo.getImei(mContext));
        header.put("imsi", DeviceInfo.getImsi(mContext));
        // Brand and model have spaces replaced with underscores, so these header values contain no
        // spaces.
        header.put("brand", Build.BRAND.replaceAll(" ", "_"));
        header.put("mid", Build.MODEL.replaceAll(" ", "_"));
        header.put("os", Build.VERSION.SDK_INT + "");
        header.put("mac", DeviceInfo.getMacAddress(mContext));
        header.put("platform", "android");
        header.put("apiv", DeviceInfo.getApiVersion(mContext));
        header.put("version", DeviceInfo.getAppVersion(mContext));
        header.put("appid", mContext.getPackageName());
        header.put("build", DeviceInfo.getBuild(mContext));
        header.put("channel", DeviceInfo.getChannel(mContext));

        return header;
    }

}
