/*
 * Opens LiveDetailActivity with the live id from info.value plus title, start_area and reqID; jump
 * type 7 maps here. LiveDetailJumpEntity passes only the id.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.LiveDetailActivity;

/**
 * 直播详情（以info的形式传入）
 */
public class LiveDetailInfoJumpEntity extends AbsJumpEntity {

    public LiveDetailInfoJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("id", info.value);
        // The title extra comes from info.name, not info.title.
        intent.putExtra("title", info.name);
        intent.putExtra("start_area", info.startArea);
        intent.putExtra("reqID", info.requestID);
        return intent;
    }

}
