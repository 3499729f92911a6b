/*
 * Supplies the headers for this request class: package name as app_id, app version, model, brand,
 * SDK level and two identity values. Header names differ from the other classes here for the same
 * data, for example app_id here against appid elsewhere.
 */
package com.fenvolin.lib.analysis.request.http;

import android.content.Context;
import android.os.Build;

import com.fenvolin.lib.common.DeviceInfo;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.DeviceIdentity;
import com.fenvolin.lib.common.DeviceIdentityProvider;

import java.util.HashMap;
import java.util.Map;

public class BasicLogHttpRequest extends BaseHttpRequest {
    public BasicLogHttpRequest(Context context, String urlString) {
        super(context, urlString);
    }

    @Override
    protected Map<String, String> getCustomerHeader() {
        Map<String, String> header = new HashMap<String, String>();

        DeviceIdentity identity = DeviceIdentityProvider.getIdentity(mContext);
        // If the identity lookup returns null, the map is returned empty, including the device
        // fields that do not depend on it.
        if (identity != null) {
            header.put("app_id", mContext.getPackageName());
            header.put("version", DeviceInfo.getAppVersion(mContext));
            header.put("mid", Build.MODEL.replaceAll(" ", "_"));
            header.put("brand", Build.BRAND.replaceAll(" ", "_"));
            header.put("os", Build.VERSION.SDK_INT + "");

            // useAltSuid chooses between the identity's two suid values, while cuid is sent as
            // stored.
            header.put("suid", ContextHolder.useAltSuid ? identity.altSuid : identity.suid);
            header.put("cuid", identity.cuid);
        }

        return header;
    }

}
