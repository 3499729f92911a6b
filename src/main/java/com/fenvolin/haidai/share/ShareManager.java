/*
 * Entry points for sharing. showShareDialog opens the picker, whose ShareDialogCallback later
 * calls appendSourceParam and then share. share builds the sender for shareTarget and starts it.
 * Targets 100 and 101 go to QqShare, and 102 and 103 go to WxShareSender.
 */
package com.fenvolin.haidai.share;

import android.app.Activity;
import android.content.Context;

import com.fenvolin.haidai.dialog.ShareDialog;
import com.fenvolin.haidai.dialog.ShareSelectListener;
import com.fenvolin.haidai.wxapi.WxShareSender;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.share.ShareConfig;
import com.fenvolin.lib.share.ShareSender;

public class ShareManager {

	private static final Logger2 logger = LoggerFactory2.getLogger("ShareManager");

	public static void initSdk(Context context) {
		ShareConfig.setQqAppId("YOUR_QQ_APP_ID");
		ShareConfig.setWxAppId("YOUR_WECHAT_APP_ID");
	}

	public static void showShareDialog(final Context context,
			final ShareInfo info, final ShareActionListener listener) {
		// Only a live Activity gets the dialog; other contexts, or a finishing Activity, return
		// silently with no listener call.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		ShareSelectListener selectListener = new ShareDialogCallback(info,
				listener, context);
		ShareDialog shareDialog = new ShareDialog(context, selectListener);
		shareDialog.show();
	}

	public static void share(Context context, ShareInfo info) {
		ShareSender shareSender = null;
		if (null != info) {
			// A null info or an unknown target leaves shareSender null, so nothing happens and
			// nothing reports it.
			switch (info.shareTarget) {
			case 100:
				shareSender = new QqShare(context, info,
						new QqShareCallback(context));
				break;
			case 101:
				shareSender = new QqShare(context, info,
						new QqShareCallback(context));
				break;
			case 102:
				shareSender = new WxShareSender(context, info);
				break;
			case 103:
				shareSender = new WxShareSender(context, info);
				break;
			default:
				break;
			}
			if (shareSender != null) {
				shareSender.share();
			}
		}
	}

	public static void appendSourceParam(int shareType, ShareInfo info) {
		// The try absorbs the NullPointerException a null info throws here; the null check below
		// then returns.
		try {
			switch (shareType) {
			case 1:
				info.sourceChannel = ShareInfo.qqFriendSource;
				break;
			case 2:
				info.sourceChannel = ShareInfo.wxSource;
				break;
			case 3:
				info.sourceChannel = ShareInfo.wxTimelineSource;
				break;
			case 4:
				info.sourceChannel = ShareInfo.qzoneSource;
				break;
			case 5:
				info.sourceChannel = ShareInfo.defaultSource;
				break;
			default:
				break;
			}
		} catch (Exception ex) {
		}
		if (info == null || info.targetUrl == null) {
			return;
		}
		String param = "wfr=dg!h5!" + info.sourcePrefix + info.sourceChannel;
		info.targetUrl += (info.targetUrl.indexOf("?") > 0 ? "&" : "?") + param;

		logger.info("share jumpUrl:" + info.targetUrl + ", wfr:" + param);
	}
}
