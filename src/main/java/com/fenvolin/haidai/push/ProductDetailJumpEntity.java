/*
 * Opens ProductDetailActivity for the product id in info.value, with info.requestID as reqID; push
 * and outside jumps overwrite that reqID.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.ProductDetailActivity;

/**
 * 商品详情
 */
public class ProductDetailJumpEntity extends AbsJumpEntity {

  public ProductDetailJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent(context, ProductDetailActivity.class);
    intent.putExtra("productID", info.value);
    intent.putExtra("reqID", info.requestID);
    return intent;
  }
}
