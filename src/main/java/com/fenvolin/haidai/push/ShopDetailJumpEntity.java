/*
 * Opens ShopDetailActivity for the seller id in info.value, with start_area, reqID and a fixed
 * flagShop marker; jump type 2 maps here. Push and outside jumps overwrite the reqID.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.ShopDetailActivity;

/**
 * 店铺详情
 */
public class ShopDetailJumpEntity extends AbsJumpEntity {

  public ShopDetailJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent(context, ShopDetailActivity.class);
    intent.putExtra("sellerID", info.value);
    intent.putExtra("start_area", info.startArea);
    intent.putExtra("reqID", info.requestID);
    // 区分shopActivity是否由ShopDetailJumpEntity进入
      intent.putExtra("flagShop", "ShopDetailJumpEntity");
    return intent;
  }
}
