package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.activity.DynamicTopicDetailActivity;

public class DynamicTopicJumpEntity extends AbsJumpEntity{
    static {
        // never runs; only references Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DynamicTopicJumpEntity(Context context, JumpEntityInfo info) {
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
