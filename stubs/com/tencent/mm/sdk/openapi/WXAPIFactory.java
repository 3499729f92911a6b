// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, served by no registry). There is no WeChat on this
// machine to pay, share or sign in with, so every request is answered at once as cancelled by the
// user (a payment stays unpaid): the answer goes to the app's <package>.wxapi.WXPayEntryActivity
// (payments) or <package>.wxapi.WXEntryActivity (the rest), as WeChat delivers it, and
// handleIntent there hands it to the app's IWXAPIEventHandler. isWXAppInstalled and
// getWXAppSupportAPI ask the package manager for the WeChat app (com.tencent.mm).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Gives an IWXAPI that never reaches WeChat: sendReq starts the app's own entry activity with a
 * cancelled answer in intent extras, and handleIntent turns those extras back into a PayResp or
 * SendMessageToWX.Resp for the handler.
 */
public class WXAPIFactory {

    static final String EXTRA_TYPE = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    /**
     * The appId is ignored here, while the real SDK binds the handle to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return weChat() != null;
        }

        @Override
        public int getWXAppSupportAPI() {
            PackageInfo info = weChat();
            return info == null ? 0 : info.versionCode;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null) {
                return false;
            }
            boolean pay = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX;
            Intent answer = new Intent()
                    .setClassName(context.getPackageName(), context.getPackageName()
                            + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_TYPE, req.getType())
                    .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL)
                    .putExtra(EXTRA_ERR_STR, "cancelled")
                    .putExtra(EXTRA_TRANSACTION, req.transaction);
            if (pay) {
                answer.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    PayResp payResp = new PayResp();
                    payResp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                    resp = payResp;
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                default:
                    // Any other command type, sign-in included, is not handled in this stub.
                    return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        private PackageInfo weChat() {
            try {
                return context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
