package com.fenvolin.lib.common;

import org.json.JSONObject;

import java.util.Map;

/**
 * Told the result of {@link DeviceIdentityProvider#requestDeviceIdentity}.
 */
public interface DeviceIdentityCallback {

    void onSuccess(DeviceIdentity identity, JSONObject object);

    void onFailure(Map<String, String> params);
}
