/*
 * Handles callbacks from the XG push service and hands the relevant ones to PushRegistry under the
 * XINGE push type. Registration yields a token, tag set and delete failures are reported back, and
 * text messages are forwarded as content. The other callbacks only log.
 */
package com.fenvolin.lib.xgpush;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.push.PushConstants.PushType;
import com.fenvolin.lib.push.PushRegistry;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class BaseMessageReceiver extends XGPushBaseReceiver {
	private static Logger2 logger = LoggerFactory2.getLogger("push");

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
		logger.debug("xg-onNotifactionShowedResult");
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		// Each callback with a null context returns without logging.
		if(context == null){
			return;
		}
		
		if(errorCode == 0){
			logger.debug("xg-unregister success");
		}else{
			logger.error("xg-unregister fail:[" + errorCode + "]");
		}
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if(context == null){
			return;
		}
		
		if(errorCode == 0){
			logger.debug("xg-set tag[" + tagName + "] success");
		}else{
			// Only failures are reported to the registry; successes are just logged.
			PushRegistry.onSetTagFailed(context,PushType.XINGE, tagName);
			logger.error("xg-set tag[" + tagName + "] fail[" + errorCode + "]");
		}
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if(context == null){
			return;
		}
		
		if(errorCode == 0){
			logger.debug("xg-delete tag[" + tagName + "] success");
		}else{
			// Mirrors onSetTagResult: failures are passed on so the registry can react to them.
			PushRegistry.onDeleteTagFailed(context,PushType.XINGE,tagName);
			logger.error("xg-delete tag[" + tagName + "] fail[" + errorCode + "]");
		}
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
		if(context == null || result == null){
			return;
		}
		// Action types other than 0 and 2 produce no log.
		if(result.getActionType() == 0){
			logger.debug("xg-notifaction opened");
		}else if(result.getActionType() == 2){
			logger.debug("xg-notifaction cleared");
		}
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
		if(context == null || result == null){
			return;
		}
		if(errorCode == 0){
			String token = result.getToken();
			// An empty token is not forwarded, though the log below still records it.
			if(! TextUtils.isEmpty(token)){
				PushRegistry.onTokenReceived(context, PushType.XINGE, token);
			}
			logger.debug("xg-has receive new token：" + token);
		}else{
			logger.error("xg-register fail[" + result + "]-[" + errorCode + "]");
		}
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		if(message == null){
			return;
		}
		// The final false argument is passed with every message from this receiver.
		PushRegistry.onMessageReceived(context, PushType.XINGE, message.getContent(), false);
	}

}
