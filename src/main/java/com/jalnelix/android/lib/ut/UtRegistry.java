/*
 * Holds the version suffix that WDUT.addPatchVersion sets. Turns the device identity provider's
 * success-or-failure callback into a single DeviceIdCallback result.
 */
package com.jalnelix.android.lib.ut;

import android.content.Context;

import com.fenvolin.lib.common.DeviceIdentity;
import com.fenvolin.lib.common.DeviceIdentityCallback;
import com.fenvolin.lib.common.DeviceIdentityProvider;

import org.json.JSONObject;

import java.util.Map;

/**
 * What the user tracking's records share: the device identity and the app version's suffix (the
 * hot patch version, see {@link WDUT#addPatchVersion}).
 */
public class UtRegistry {

    private static volatile String versionSuffix = "";

    private UtRegistry() {
    }

    public static String getVersionSuffix() {
        return versionSuffix;
    }

    static void setVersionSuffix(String suffix) {
        // A null suffix becomes "", so readers never get null.
        versionSuffix = suffix == null ? "" : suffix;
    }

    public static void fetchDeviceId(Context context, final DeviceIdCallback callback) {
        DeviceIdentityProvider.requestDeviceIdentity(context, new DeviceIdentityCallback() {
            @Override
            public void onSuccess(DeviceIdentity identity, JSONObject object) {
                callback.onResult(identity);
            }

            @Override
            public void onFailure(Map<String, String> params) {
                // The failure's params are dropped; the callback only learns that no identity was
                // found.
                callback.onResult(null);
            }
        });
    }
}
