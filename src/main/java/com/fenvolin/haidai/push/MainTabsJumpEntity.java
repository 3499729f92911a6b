/*
 * Opens MainTabsActivity and marks a tab switch through a static flag; jump type 513 maps here.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.MainTabsActivity;

/**
 * 主UI
 */
public class MainTabsJumpEntity extends AbsJumpEntity {

  public MainTabsJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    // Set as a side effect of building the intent, so it is set even when the intent is never
    // started.
    MainTabsActivity.pendingDynamicTab = true;
    return new Intent(context, MainTabsActivity.class);
  }
}
