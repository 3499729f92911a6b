/*
 * Logs the outcome of an Integer-typed request through GlobalBuy.e, tagging each line as coming
 * from MessageWebViewActivityB onPause. It changes no state on the activity, so success and
 * failure differ only in what gets logged.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;

class MessageWebViewPauseCallback2 extends ActivityCallback<Integer>
{
	final MessageWebViewActivityB activity;

    MessageWebViewPauseCallback2(MessageWebViewActivityB activity, Activity sender)
    {
        super(sender);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(Integer integer)
    {
        // A successful reply may carry no value, so null is logged as its own case instead of
        // calling toString on it.
        if (integer == null){
            GlobalBuy.e("MessageWebViewActivityB onPause onActivityResponse : integer = null");
        } else {
            GlobalBuy.e("MessageWebViewActivityB onPause onActivityResponse : integer=" + integer.toString());
        }
    }

    @Override
    protected void notifyError(Status status)
    {
    	// Status is logged through its toString form and nothing is retried or shown to the user.
    	GlobalBuy.e("MessageWebViewActivityB onPause onActivityError : status=" + status.toString());
    }
}
