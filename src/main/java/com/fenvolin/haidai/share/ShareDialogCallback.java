/*
 * Reacts to a choice in the share dialog. It tags the ShareInfo link with the source channel and
 * tells the optional listener. It then maps methods 1–4 to shareTarget 100, 102, 103 and 101,
 * logging an analytics event picked by platform. Finally it hands off to ShareManager.share;
 * method 5 copies the link instead.
 */
package com.fenvolin.haidai.share;

import android.content.Context;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.ShareSelectListener;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.UiUtils;

final class ShareDialogCallback implements ShareSelectListener {

	final ShareInfo info;
	final ShareActionListener listener;
	final Context context;

	ShareDialogCallback(final ShareInfo info,
			final ShareActionListener listener, Context context) {
		this.info = info;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onShareSelected(int method) {
		// Runs before the switch, so even the copied link in method 5 already carries the
		// parameter, e.g. "...?wfr=dg!h5!NA!c".
		ShareManager.appendSourceParam(method, info);
		if (listener != null) {
			listener.onAction(method);
		}
		switch (method) {
		case 1:
			info.shareTarget = 100;
			// platform 101 logs the _from_item event and 100 the _from_topic event; any other
			// platform logs nothing but still shares.
			if (info.platform == 101) {
				AnalyticsHelper.logEvent(context
						.getString(R.string.umeng_event_share_qq_friend_from_item));
			} else if (info.platform == 100) {
				AnalyticsHelper.logEvent(context
						.getString(R.string.umeng_event_share_qq_friend_from_topic));
			}
			break;
		case 2:
			info.shareTarget = 102;
			if (info.platform == 101) {
				AnalyticsHelper.logEvent(context
						.getString(R.string.umeng_event_share_wx_friend_from_item));
			} else if (info.platform == 100) {
				AnalyticsHelper.logEvent(context
						.getString(R.string.umeng_event_share_wx_friend_from_topic));
			}
			break;
		case 3:
			info.shareTarget = 103;
			if (info.platform == 101) {
				AnalyticsHelper.logEvent(context
						.getString(R.string.umeng_event_share_wx_timeline_from_item));
			} else if (info.platform == 100) {
				// Only topic shares to the WeChat timeline swap in the summary as title; item
				// shares keep their title.
				info.title = info.summary;
				AnalyticsHelper.logEvent(context
						.getString(R.string.umeng_event_share_wx_timeline_from_topic));
			}
			break;
		case 4:
			info.shareTarget = 101;
			if (info.platform == 101) {
				AnalyticsHelper.logEvent(context
						.getString(R.string.umeng_event_share_qq_zone_from_item));
			} else if (info.platform == 100) {
				AnalyticsHelper.logEvent(context
						.getString(R.string.umeng_event_share_qq_zone_from_topic));
			}
			break;
		case 5:
			// A null info reaches here without failing, since appendSourceParam tolerates it, and
			// gets a toast instead of a copy.
			if (info != null) {
				UiUtils.copyToClipboard(context, info.targetUrl);
			} else {
				UiUtils.showCenterToast(context, "url为空，请稍后再试！");
			}
			return;
		}
		// Method 5 returns before this point, so only a platform choice is shared.
		ShareManager.share(context, info);
	}
}
