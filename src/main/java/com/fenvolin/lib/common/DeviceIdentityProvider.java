package com.fenvolin.lib.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Makes the device identity once, keeps it in the preferences and hands it out. Until the identity
 * task has run, {@link #getIdentity} gives null and reports wait.
 */
public class DeviceIdentityProvider {

    static final String KEY_IDENTITY = "device_identity";

    private static DeviceIdentity identity;

    private DeviceIdentityProvider() {
    }

    public static synchronized DeviceIdentity getIdentity(Context context) {
        if (identity == null && context != null) {
            String json = PrefsHelper.getString(context, KEY_IDENTITY);
            if (!TextUtils.isEmpty(json)) {
                identity = DeviceIdentity.fromJson(json);
            }
        }
        return identity;
    }

    public static DeviceIdentity getDeviceIdentity(Context context) {
        return getIdentity(context);
    }

    /** Takes the stored identity again, where one is stored. */
    public static synchronized void refreshIdentity(Context context) {
        String json = context == null ? null : PrefsHelper.getString(context, KEY_IDENTITY);
        DeviceIdentity stored = TextUtils.isEmpty(json) ? null : DeviceIdentity.fromJson(json);
        if (stored != null) {
            identity = stored;
        }
    }

    public static synchronized void clearDeviceIdentity(Context context) {
        identity = null;
        PrefsHelper.putString(context, KEY_IDENTITY, null);
    }

    /** Makes the identity on a background thread if there is none yet. */
    public static void startDeviceIdentityTask(final Context context) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                requestDeviceIdentity(context, null);
            }
        });
    }

    /**
     * Gives the identity to the callback (made and stored first if there is none); the JSON object
     * holds its "suid" and "cuid".
     */
    public static void requestDeviceIdentity(Context context, DeviceIdentityCallback callback) {
        DeviceIdentity result;
        try {
            synchronized (DeviceIdentityProvider.class) {
                result = getIdentity(context);
                if (result == null || !result.isValid()) {
                    result = create(context);
                    PrefsHelper.putString(context, KEY_IDENTITY, result.toJson().toString());
                    identity = result;
                }
            }
        } catch (RuntimeException e) {
            if (callback != null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("error", String.valueOf(e));
                callback.onFailure(params);
            }
            return;
        }
        if (callback != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("suid", result.suid).put("cuid", result.cuid);
            } catch (Exception e) {
                // keys are never null
            }
            callback.onSuccess(result, object);
        }
    }

    private static DeviceIdentity create(Context context) {
        DeviceIdentity created = new DeviceIdentity();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        created.cuid = UUID.randomUUID().toString().replace("-", "");
        created.suid = UUID.nameUUIDFromBytes((created.cuid + context.getPackageName()).getBytes()).toString();
        created.altSuid = TextUtils.isEmpty(androidId) ? created.suid
                : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        created.imei = DeviceInfo.getImei(context);
        created.mac = DeviceInfo.getMacAddress(context);
        created.machineName = Build.MODEL;
        return created;
    }
}
