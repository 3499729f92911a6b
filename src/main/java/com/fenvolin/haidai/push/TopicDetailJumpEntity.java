/*
 * Builds the intent that opens the topic detail screen. It carries the jump info's value as the
 * topic id, plus its title, start area and request id as extras.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.TopicDetailActivity;

public class TopicDetailJumpEntity extends AbsJumpEntity{
    public TopicDetailJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", info.value);
        intent.putExtra("title", info.title);
        intent.putExtra("start_area", info.startArea);
        intent.putExtra("reqID", info.requestID);
        return intent;
    }
}
