/*
 * Opens SearchBrandActivity for the brand id in info.value, with start_area and reqID; jump type
 * 508 maps here.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.SearchBrandActivity;

/**
 * 搜索品牌
 */
public class SearchBrandJumpEntity extends AbsJumpEntity {

  public SearchBrandJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent(context, SearchBrandActivity.class);
    intent.putExtra("id", info.value);
    // SINGLE_TOP reuses a SearchBrandActivity already on top, but startJump's setFlags call
    // replaces it with NEW_TASK.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("start_area", info.startArea);
    intent.putExtra("reqID", info.requestID);
    return intent;
  }

}
