/*
 * Opens LiveDetailActivity with only info.value as id; jump type 511 maps here, so the activity
 * gets no title, start_area or reqID on this path.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.LiveDetailActivity;

/**
 * 直播详情（只传递id参数）
 */
public class LiveDetailJumpEntity extends AbsJumpEntity {

    public LiveDetailJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("id", info.value);
        return intent;
    }

}
