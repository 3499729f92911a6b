/*
 * Builds the intent that opens the dynamic topic grid screen, sending the jump info's value as the
 * "topic_id" extra and its request id as "reqID".
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.DynamicTopicGridActivity;

public class DynamicTopicJumpEntity extends AbsJumpEntity{
    public DynamicTopicJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(context, DynamicTopicGridActivity.class);
        intent.putExtra("topic_id", info.value);
        intent.putExtra("reqID", info.requestID);
        return intent;
    }
}
