/*
 * Callback that stores cuid and suid from a device identity into DeviceInfoHelper's shared map,
 * using empty strings for a null identity. It then sets ready, which releases any thread spinning
 * in getInfoMap.
 */
package com.jalnelix.android.lib.ut.util;

import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.DeviceIdentity;
import com.jalnelix.android.lib.ut.DeviceIdCallback;

final class DeviceIdListener implements DeviceIdCallback {
    @Override
    public void onResult(DeviceIdentity identity){
        DeviceInfoHelper.infoMap.putInfo("cuid",identity!=null? identity.cuid:"");
        DeviceInfoHelper.infoMap.putInfo("suid",identity!=null?
            ContextHolder.useAltSuid?identity.altSuid:identity.suid:"") ;
        DeviceInfoHelper.ready=true;
    }
}
