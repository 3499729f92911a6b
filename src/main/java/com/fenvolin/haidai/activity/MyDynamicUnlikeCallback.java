/*
 * Reports the unlike-dynamic result to MyDynamicActivity with code 107 for both success and
 * failure, reaching it through the MyDynamicItemActionListener that sent the request.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class MyDynamicUnlikeCallback extends ActivityCallback<GlobalBuyRequest>
{
 	final MyDynamicItemActionListener owner;

	MyDynamicUnlikeCallback(MyDynamicItemActionListener owner, Activity sender)
	{
		super(sender);
		this.owner = owner;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest response)
	{
		owner.activity.handleResponse(107, response);
	}

	@Override
	protected void notifyError(Status status)
	{
		owner.activity.handleError(107, status);
	}
}
