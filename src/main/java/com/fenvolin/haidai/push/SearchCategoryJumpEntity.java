/*
 * Opens SearchCategoryProductActivity for the category id in info.value, with start_area and
 * reqID; jump type 6 maps here.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.SearchCategoryProductActivity;

/**
 * 搜索分类
 */
public class SearchCategoryJumpEntity extends AbsJumpEntity {

  public SearchCategoryJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent(context, SearchCategoryProductActivity.class);
    intent.putExtra("id", info.value);
    // The title extra comes from info.name, not info.title.
    intent.putExtra("title", info.name);
    intent.putExtra("start_area", info.startArea);
    intent.putExtra("reqID", info.requestID);
    return intent;
  }

}
