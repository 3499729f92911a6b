/*
 * Builds the intent that opens the dynamic topic detail screen, sending the jump info's value as
 * the "topic_id" extra and its request id as "reqID".
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.DynamicTopicDetailActivity;

public class DynamicTopicDetailJumpEntity extends AbsJumpEntity{
    public DynamicTopicDetailJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(context, DynamicTopicDetailActivity.class);
        intent.putExtra("topic_id", info.value);
        intent.putExtra("reqID", info.requestID);
        return intent;
    }
}
