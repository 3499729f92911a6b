package com.fenvolin.lib.common;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ids that reports carry to tell devices apart: the install's client id (cuid), the device id
 * given to it (suid, and altSuid from the platform's device id), and what the device is.
 */
public class DeviceIdentity {

    public String suid;
    public String altSuid;
    public String cuid;
    public String imei;
    public String mac;
    public String machineName;

    /** A report needs a suid. */
    public boolean isValid() {
        return !TextUtils.isEmpty(suid);
    }

    /** The identity as one JSON text. */
    public String getKdEntity() {
        return toJson().toString();
    }

    JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("suid", suid).put("altSuid", altSuid).put("cuid", cuid).put("imei", imei)
                    .put("mac", mac).put("machineName", machineName);
        } catch (JSONException e) {
            // keys are never null
        }
        return object;
    }

    static DeviceIdentity fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            DeviceIdentity identity = new DeviceIdentity();
            identity.suid = object.optString("suid", null);
            identity.altSuid = object.optString("altSuid", null);
            identity.cuid = object.optString("cuid", null);
            identity.imei = object.optString("imei", null);
            identity.mac = object.optString("mac", null);
            identity.machineName = object.optString("machineName", null);
            return identity;
        } catch (JSONException e) {
            return null;
        }
    }
}
