/*
 * Reports the delete-dynamic result to MyDynamicActivity with code 102 for both success and
 * failure. It reaches the activity through the MyDynamicItemActionListener that issued the
 * request.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;

class MyDynamicDeleteCallback extends ActivityCallback<Boolean>
{ 
	final MyDynamicItemActionListener owner;

    MyDynamicDeleteCallback(MyDynamicItemActionListener owner, Activity sender)
    {
        super(sender);
        this.owner = owner;
    }

    @Override
    protected void notifySuccess(Boolean response)
    {
    	// The Boolean is forwarded as received, including null.
    	owner.activity.handleResponse(102, response);
    }
 
    @Override
    protected void notifyError(Status status)
    {
    	owner.activity.handleError(102, status);
    }
}
