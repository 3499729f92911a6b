package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.activity.MainTabsActivity;

/**
 * 主UI
 */
public class MainTabsJumpEntity extends AbsJumpEntity {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public MainTabsJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    MainTabsActivity.pendingDynamicTab = true;
    Intent intent = new Intent(context, MainTabsActivity.class);
    return intent;
  }
}
