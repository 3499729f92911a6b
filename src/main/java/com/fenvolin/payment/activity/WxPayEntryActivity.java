/*
 * Entry activity the WeChat SDK opens with a result: it passes the intent to IWXAPI.handleIntent,
 * which calls onReq or onResp. onResp turns a pay response into a local broadcast carrying
 * errCode, aimed at the H5 flow when the pay source is 1 and at PaymentActivity's receiver
 * otherwise, then the activity closes.
 */
package com.fenvolin.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.fenvolin.payment.api.PayApiProvider;
import com.fenvolin.payment.api.PaymentConfig;
import com.fenvolin.payment.log.Logger3;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WxPayEntryActivity extends FragmentActivity implements IWXAPIEventHandler
{
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger3.getInstance().log("WxPayEntryActivity:onCreate");
        // The shared IWXAPI comes from PayApiProvider and is kept so onNewIntent can use it.
        wxApi = PayApiProvider.getInstance(this).getWxApi();
        wxApi.handleIntent(getIntent(), this);

    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req)
    {
    }

    // 发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp)
    {
        // 5 is the WeChat pay command type
        if (resp.getType() == 5)
        {
            Intent intent = new Intent();
            // The receivers read this errorCode extra, so the key must match on both sides.
            intent.putExtra("errorCode", resp.errCode);
            if (PaymentConfig.getInstance().getPaySource() == 1)
            {
                intent.setAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_H5");
            }
            else
            {
                intent.setAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK");
            }

            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(intent);
        }
        // Finishes for every response, including types other than pay.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
