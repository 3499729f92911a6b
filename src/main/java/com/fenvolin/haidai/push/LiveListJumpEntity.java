/*
 * Opens LiveListActivity with no extras; jump type 510 maps here, and no payload field is read.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.LiveListActivity;

/**
 * 直播列表
 */
public class LiveListJumpEntity extends AbsJumpEntity {

    public LiveListJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        return new Intent(context, LiveListActivity.class);
    }
}
