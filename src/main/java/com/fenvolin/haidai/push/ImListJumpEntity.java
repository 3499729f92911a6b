/*
 * Opens ImListActivity with no extras; jump types 5 and 518 both map here, and no payload field is
 * read.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.ImListActivity;

/**
 * IM列表页
 */
public class ImListJumpEntity extends AbsJumpEntity {
    public ImListJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        return new Intent(context, ImListActivity.class);
    }
}
