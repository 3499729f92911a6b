/*
 * Handles the result of a comment-deletion request typed as GlobalBuyRequest. Neither the response
 * nor the status is checked for null before it is forwarded.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

/**
 * Reports comment deletion as type 109, reaching the activity through the click listener's
 * listener.
 */
class MyDynamicDeleteCommentCallback extends ActivityCallback<GlobalBuyRequest>
{
	final MyDynamicDeleteCommentClickListener parent;

	MyDynamicDeleteCommentCallback(MyDynamicDeleteCommentClickListener parent, Activity sender)
	{
		super(sender);
		this.parent = parent;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest response)
	{
		// Success and failure carry the same code, so the activity tells them apart only by which
		// handler is called.
		parent.listener.activity.handleResponse(109, response);
	}

	@Override
	protected void notifyError(Status status)
	{
		parent.listener.activity.handleError(109, status);
	}
}
