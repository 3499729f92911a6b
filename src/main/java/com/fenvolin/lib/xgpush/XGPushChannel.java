/*
 * Connects the app to the push library as one PushAdapter. init registers the device under the
 * app's channel name, and the registration result arrives later through the RegisterCallback built
 * with this channel. The tag methods send one library call per tag. getPushType reports XINGE, so
 * callers can tell this adapter apart from others.
 */
package com.fenvolin.lib.xgpush;

import android.content.Context;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.push.PushAdapter;
import com.fenvolin.lib.push.PushConstants.PushType;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The XG (信鸽) push channel: registers the device with XG under the app's channel name; tokens,
 * tag results and messages come back through BaseMessageReceiver and RegisterCallback.
 */
public class XGPushChannel implements PushAdapter {
	static Logger2 logger = LoggerFactory2.getLogger("push");

	/**
	 * Set by init to the application context, so it is null until init runs.
	 */
	Context context;

	@Override
	public void init(Context context) {
		// The application context outlives any activity passed in, so the library is never handed
		// a short-lived context.
		this.context = context.getApplicationContext();
		XGPushConfig.setInstallChannel(this.context, AppChannelUtil.getAppChannel(this.context));
		XGPushManager.registerPush(this.context, new RegisterCallback(this));
	}

	@Override
	public void setTags(Context context, List<String> tags) {
		// A null list does nothing; each tag in a non-null list is sent as given, duplicates
		// included.
		if (tags == null) {
			return;
		}
		for (String tag : tags) {
			XGPushManager.setTag(context, tag);
		}
	}

	@Override
	public void removeTags(Context context, List<String> tags) {
		if (tags == null) {
			return;
		}
		for (String tag : tags) {
			XGPushManager.deleteTag(context, tag);
		}
	}

	@Override
	public List<String> getTags(Context context) {
		// Builds a new empty list on each call; no tags are read from the library.
		return new ArrayList<String>();
	}

	@Override
	public PushType getPushType() {
		return PushType.XINGE;
	}
}
