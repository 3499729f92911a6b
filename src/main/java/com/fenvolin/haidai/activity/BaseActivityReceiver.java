/*
 * Routes broadcasts to the owning BaseActivity. An exit action calls exitApp, and a new-message
 * action passes its count to updateMessageCount and logs it. Every other action, including one
 * with no action string, goes to onReceiveBroadcast.
 */
package com.fenvolin.haidai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseActivityReceiver extends BroadcastReceiver{

    /**
     * The activity this receiver dispatches to; all three branches call into it.
     */
    final BaseActivity activity;

    BaseActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The literal is on the left, so a null action matches neither branch and goes to
        // onReceiveBroadcast.
        if ("com.fenvolin.haitao.exit_app".equals(action)){
            activity.exitApp();
        }else if ("com.fenvolin.haitao.new_message".equals(action)) {
            // When the intent has no message_count extra, the count is 0.
            int messageCount = intent.getIntExtra("message_count", 0);
            activity.updateMessageCount(messageCount);
            activity.logger.log((new StringBuilder())
                                .append("onReceive, ACTION_NEW_MESSAGE:")
                                .append(messageCount).toString());
        } else {
            activity.onReceiveBroadcast(context, intent);
        }
        
    }
}
