package com.fenvolin.lib.push;

import android.content.Context;

import java.util.List;

/**
 * One push service (a channel) as PushManager drives it. init registers the device; the service
 * then reports its token and messages through PushRegistry.
 */
public interface PushAdapter {

	void init(Context context);

	void setTags(Context context, List<String> tags);

	void removeTags(Context context, List<String> tags);

	List<String> getTags(Context context);

	PushConstants.PushType getPushType();
}
