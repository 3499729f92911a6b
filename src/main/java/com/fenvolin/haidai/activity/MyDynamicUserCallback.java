/*
 * Delivers a dynamic-user response to MyDynamicActivity under a type code chosen by the caller, so
 * the same class can serve requests with different codes. It marks every returned item to show
 * recommendations before handing the list over.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicUser;

class MyDynamicUserCallback extends ActivityCallback<ResDynamicUser>
{
	final MyDynamicActivity activity;
	/**
	 * The code passed back on every success and failure, e.g. a callback built with type 3 reports
	 * handleResponse(3, ...) or handleError(3, ...).
	 */
	final int type;

	MyDynamicUserCallback(MyDynamicActivity activity, Activity sender, int type)
    {
        super(sender);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void notifySuccess(ResDynamicUser response)
    {
        // A null response is turned into an error report under the same type instead of reaching
        // handleResponse.
        if (response == null)
        {
            GlobalBuy.e("MyDynamicActivity resDynamicUser = null");
            this.activity.handleError(this.type, null);
            return;
        }
        // Every item has isShowRecommend set true before the activity sees the list; an empty list
        // passes through unchanged.
        for (int i = 0; i < response.itemList.size(); i++)
        {
            response.itemList.get(i).isShowRecommend = true;
        }

        this.activity.handleResponse(this.type, response);
    }

    @Override
    protected void notifyError(Status status)
    {
        // A null status is dropped; handleError gets null only from a null list response.
        if (status != null)
        {
        	this.activity.handleError(this.type, status);
        }
    }
}
