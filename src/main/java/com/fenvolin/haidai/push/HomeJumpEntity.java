/*
 * Opens MainTabsActivity with a homeJump flag; the factory also picks it for type 4 and for every
 * unmatched jump type.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.MainTabsActivity;

/**
 * 主页
 */
public class HomeJumpEntity extends AbsJumpEntity {

    public HomeJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(context, MainTabsActivity.class);
        intent.putExtra("homeJump", true);
        // CLEAR_TOP finishes activities above an existing MainTabsActivity, but startJump's
        // setFlags call drops it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
