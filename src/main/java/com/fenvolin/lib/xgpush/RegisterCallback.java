/*
 * Serves as the operation callback for XG registration. Success is only logged. On failure, it
 * still looks up any token XG has stored and forwards it to PushRegistry, so a previously issued
 * token can still be delivered.
 */
package com.fenvolin.lib.xgpush;

import android.text.TextUtils;

import com.fenvolin.lib.push.PushConstants.PushType;
import com.fenvolin.lib.push.PushRegistry;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;

/**
 * host supplies the context; logging goes through XGPushChannel.logger.
 */
class RegisterCallback implements XGIOperateCallback{
	final XGPushChannel host;

	RegisterCallback(XGPushChannel host){
		this.host = host;
	}

	@Override
	public void onSuccess(Object data, int flag) {
		XGPushChannel.logger.debug("xg-register success-flag[" + flag + "]-data[" + (data==null?"null":data.toString()) + "]");
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		XGPushChannel.logger.error("xg-register fail:" + msg);
		
		// Reads the token cached by XGPushConfig, which can be non-empty even though this
		// registration call failed.
		String token = XGPushConfig.getToken(host.context);
		if(! TextUtils.isEmpty(token)){
			PushRegistry.onTokenReceived(host.context, PushType.XINGE, token);
		}
		XGPushChannel.logger.debug("xg-has receive new token(onFail)：" + token);
	}
}
