/*
 * Opens QiugouSquareActivity with only info.requestID as reqID, which push and outside jumps
 * replace with their own value.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.QiugouSquareActivity;

/**
 * 需购列表页
 */
public class QiugouSquareJumpEntity extends AbsJumpEntity {

  public QiugouSquareJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent(context, QiugouSquareActivity.class);
    intent.putExtra("reqID", info.requestID);
    return intent;
  }
}
