package com.jalnelix.android.lib.ut;

import com.fenvolin.lib.common.DeviceIdentity;

/**
 * Told the device identity once {@link UtRegistry#fetchDeviceId} has it (null if it failed).
 */
public interface DeviceIdCallback {

    void onResult(DeviceIdentity identity);
}
