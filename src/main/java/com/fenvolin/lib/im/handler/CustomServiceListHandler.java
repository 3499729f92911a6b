/*
 * Turns a customer-service list response into ServiceInfo objects. parseResponse does the
 * decoding. deliverResult expects that same object back, casts it to List<ServiceInfo> and hands
 * it to onServices. The class exposes these as hooks: onServices and both error callbacks are
 * empty here, so callers subclass it to receive results.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.ui.customerservice.ServiceInfo;
import com.fenvolin.lib.im.wire.customservice.CCSGetServiceListResp;
import com.fenvolin.lib.im.wire.customservice.CustomServiceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CustomServiceListHandler implements ResponseHandler {
    @Override
    public void deliverResult(Object result) {
        onServices((List<ServiceInfo>) result);
    }

    @Override
    public Object parseResponse(Packet packet) {
        return parseServices(packet);
    }

    /**
     * Empty hook that a subclass overrides to receive the parsed list.
     */
    public void onServices(List<ServiceInfo> list) {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    /**
     * Copies one ServiceInfo per decoded entry. account_id goes to subtitle, headimg to avatarUrl,
     * sid to remark, state to status and hangup_state to subStatus. The method never returns null.
     */
    public List<ServiceInfo> parseServices(Packet packet) {
        List<ServiceInfo> list = new ArrayList<>();

        try {
            List<CustomServiceInfo> services = CCSGetServiceListResp.ADAPTER.decode(packet.body).services;
            // A missing or empty services list gives an empty result, not null.
            if (services != null && services.size() > 0) {
                ServiceInfo serviceInfo;
                for (CustomServiceInfo custom : services) {
                    serviceInfo = new ServiceInfo();
                    serviceInfo.subtitle = custom.account_id;
                    serviceInfo.avatarUrl = custom.headimg;
                    serviceInfo.name = custom.name;
                    serviceInfo.remark = custom.sid;
                    serviceInfo.status = ImHelper.toInt(custom.state);
                    serviceInfo.uid = ImHelper.toLong(custom.uid);
                    serviceInfo.subStatus = ImHelper.toInt(custom.hangup_state);
                    list.add(serviceInfo);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }
}
