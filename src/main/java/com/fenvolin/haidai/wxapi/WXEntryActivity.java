/*
 * Activity that WeChat opens to deliver requests and responses. onCreate and onNewIntent hand the
 * intent to an IWXAPI, which calls back onReq or onResp on this activity. A show-message request
 * carries an app-extend object, and its extInfo string is passed to UrlJumper as a link URL before
 * the activity closes. Any response closes the activity directly.
 */
package com.fenvolin.haidai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements  IWXAPIEventHandler{
	private static final Logger2 logger = LoggerFactory2.getLogger("WXEntryActivity");
	
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("already in to the WXEntryActivity");
        Log.e("share", "wxEntryActivity onCreate");

        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled when the existing
        // activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                onGetMessageRequest();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleShowMessage((ShowMessageFromWX.Req)req);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response, whatever its type or result, just closes the activity.
        finish();
    }

    private void onGetMessageRequest() {}

    private void handleShowMessage(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // The cast requires the message's media object to be a WXAppExtendObject; any other type
        // throws ClassCastException.
        WXAppExtendObject appExtend = (WXAppExtendObject)wxMsg.mediaObject;

        // An empty path makes UrlJumper build its path from the extInfo URL.
        UrlJumper.jump(this, appExtend.extInfo, "");
        
        finish();
    }
}
