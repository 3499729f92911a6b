/*
 * Opens DynamicDetailActivity for the entry id in info.value, sending info.shopId under sellerID;
 * jump type 523 maps here.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.DynamicDetailActivity;

/**
 * 动态详情
 */
public class DynamicDetailJumpEntity extends AbsJumpEntity {

  public DynamicDetailJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent(context, DynamicDetailActivity.class);
    // shopId从info中取出
    intent.putExtra("sellerID", info.shopId);
    intent.putExtra("dynamic_id", info.value);
    // Push and outside jumps overwrite this reqID after createIntent returns.
    intent.putExtra("reqID", info.requestID);
    return intent;
  }
}
