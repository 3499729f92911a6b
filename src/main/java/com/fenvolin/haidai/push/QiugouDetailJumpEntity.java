/*
 * Opens QiugouDetailActivity for the id in info.value under qiugou_id, with info.requestID as
 * reqID; jump type 516 maps here.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.QiugouDetailActivity;

/**
 * 需购详情
 */
public class QiugouDetailJumpEntity extends AbsJumpEntity {

  public QiugouDetailJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent(context, QiugouDetailActivity.class);
    intent.putExtra("qiugou_id", info.value);
    intent.putExtra("reqID", info.requestID);
    return intent;
  }
}
