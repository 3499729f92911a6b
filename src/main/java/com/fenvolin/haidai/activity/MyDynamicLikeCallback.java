/*
 * Reports the like-dynamic result to MyDynamicActivity with code 106 for both success and failure,
 * reaching it through the MyDynamicItemActionListener that sent the request.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class MyDynamicLikeCallback extends ActivityCallback<GlobalBuyRequest>
{
	final MyDynamicItemActionListener owner;

	MyDynamicLikeCallback(MyDynamicItemActionListener owner, Activity sender)
	{
		super(sender);
		this.owner = owner;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest response)
	{
		owner.activity.handleResponse(106, response);
	}

	@Override
	protected void notifyError(Status status)
	{
		owner.activity.handleError(106, status);
	}
}
