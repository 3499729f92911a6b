/*
 * Opens SaleListActivity with no extras; jump type 512 maps here, and no payload field is read.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.SaleListActivity;

/**
 * 特卖
 */
public class SaleListJumpEntity extends AbsJumpEntity {

    public SaleListJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        return new Intent(context, SaleListActivity.class);
    }
}
