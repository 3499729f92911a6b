/*
 * When the seller's IM user id has been resolved, stores it on shopDetail and opens ImChatActivity
 * for that id, using the shop name as the chat title.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;

import com.fenvolin.lib.im.handler.UserUidHandler;

class MyDynamicImChatCallback extends UserUidHandler
{
	final MyDynamicActivity activity;

	MyDynamicImChatCallback(MyDynamicActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onUid(Long uid)
	{
		super.onUid(uid);
		activity.shopDetail.sellerImId = uid;
		Intent intent = new Intent(activity.context, ImChatActivity.class);
		// The intent reads the id back from shopDetail just after assigning it, so the stored id
		// and the chat target always match.
		intent.putExtra("key_to_userid", activity.shopDetail.sellerImId);
		intent.putExtra("key_title", activity.shopDetail.shopName);
		activity.context.startActivity(intent);
	}

	@Override
	public void onError(int code, String msg)
	{
		// No chat opens on error; handling is left entirely to UserUidHandler.
		super.onError(code, msg);
	}
}
