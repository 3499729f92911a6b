/*
 * Receives WeChat pay results. The IWXAPI from PayApiProvider dispatches each incoming intent to
 * onResp. For pay responses, onResp rebroadcasts the error code through LocalBroadcastManager and
 * then finishes. PayModeHolder's mode picks the broadcast action, so H5 listeners and SDK
 * listeners each receive only their own results.
 */
package com.fenvolin.haidai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.fenvolin.payment.api.PayApiProvider;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WxPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = PayApiProvider.getInstance(this).getWxApi();
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are not broadcast, but the activity still closes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d("WxPayEntryActivity", "onPayFinish,errCode=" + resp.errCode);
            sendPayResultBroadcast(resp.errCode);
        }
        finish();
    }
    
    private void sendPayResultBroadcast(int errorCode) {
        Intent intent = new Intent();
        // Receivers read WeChat's error code from the "errorCode" extra.
        intent.putExtra("errorCode", errorCode);
        // mode 1: the payment was started from an H5 page
        if (PayModeHolder.getInstance().getMode() == 1) {
            intent.setAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_H5");
        } else {
            // Any mode other than 1, including the default 0, goes to the SDK action.
            intent.setAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK");
        }
        LocalBroadcastManager.getInstance(WxPayEntryActivity.this).sendBroadcast(intent);
    }
    
}
