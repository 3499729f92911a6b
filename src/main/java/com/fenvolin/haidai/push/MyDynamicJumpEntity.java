/*
 * Opens MyDynamicActivity, passing info.value under the sellerID key; jump type 514 maps here.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.MyDynamicActivity;

/**
 * 我的动态
 */
public class MyDynamicJumpEntity extends AbsJumpEntity {

  public MyDynamicJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent(context, MyDynamicActivity.class);
    intent.putExtra("sellerID", info.value);
    return intent;
  }
}
