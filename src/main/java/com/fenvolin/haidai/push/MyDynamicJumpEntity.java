package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.activity.MyDynamicActivity;

/**
 * 我的动态
 */
public class MyDynamicJumpEntity extends AbsJumpEntity {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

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
