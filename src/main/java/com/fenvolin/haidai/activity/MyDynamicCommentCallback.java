/*
 * Relays the add-comment result to MyDynamicActivity through the click listener that sent it,
 * using code 108 for both outcomes. A null response or a null status is dropped, so in that case
 * the activity hears nothing.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.model.DynamicCommentBean;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;

class MyDynamicCommentCallback extends ActivityCallback<DynamicCommentBean>
{
	final MyDynamicCommentClickListener commentListener;

	MyDynamicCommentCallback(MyDynamicCommentClickListener listener, Activity sender)
	{
		super(sender);
		this.commentListener = listener;
	}

	@Override
	protected void notifySuccess(DynamicCommentBean response)
	{
		if (response != null)
		{
			commentListener.activity.handleResponse(108, response);
		}
	}

	@Override
	protected void notifyError(Status status)
	{
		if (status != null)
		{
			commentListener.activity.handleError(108, status);
		}
	}
}
