/*
 * Supplies the extra headers for this request class: an identity value, the package name, the app
 * version, the device model and the SDK level. The identity comes from DeviceIdentityProvider, and
 * ContextHolder.useAltSuid picks which of its two suid fields is sent. getApplicationName is a
 * separate helper that looks up the app's label; the header code does not call it.
 */
package com.fenvolin.lib.analysis.request.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenvolin.lib.common.util.AnalysisLogger;
import com.fenvolin.lib.common.DeviceInfo;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.DeviceIdentity;
import com.fenvolin.lib.common.DeviceIdentityProvider;

import java.util.HashMap;
import java.util.Map;

public class APMHttpRequest extends BaseHttpRequest {
    public APMHttpRequest(Context context, String url) {
        super(context, url);
    }

    @Override
    protected Map<String, String> getCustomerHeader() {
        Map<String, String> header = new HashMap<>();

        DeviceIdentity identity = DeviceIdentityProvider.getIdentity(mContext);
        // With no identity the map comes back empty rather than null. Even the headers that do not
        // need the identity are then left out.
        if (identity != null) {
            header.put("suid", ContextHolder.useAltSuid ? identity.altSuid : identity.suid);
            header.put("app_name", mContext.getPackageName());
            header.put("app_version", DeviceInfo.getAppVersion(mContext));
            // Spaces in the model become underscores, so a model string "A B C" is sent as
            // "A_B_C".
            header.put("mid", Build.MODEL.replaceAll(" ", "_"));
            header.put("os_version", Build.VERSION.SDK_INT + "");
        }

        return header;
    }

    public String getApplicationName() {
        String packageName = mContext.getPackageName();
        // The literal text null is what the method returns when the lookup fails.
        String applicationName = "null";
        try {
            PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // The label is cast to String. A label that is some other CharSequence would throw
            // here, land in the catch, and leave the fallback in place.
            applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception ex) {
            AnalysisLogger.log("get application name error " + ex);
        }

        return applicationName;
    }

}
