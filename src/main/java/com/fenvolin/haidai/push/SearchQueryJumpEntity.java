/*
 * Opens SearchQueryProductResultsActivity with info.value as the query, plus start_area and reqID;
 * jump type 517 maps here.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.SearchQueryProductResultsActivity;

/**
 * 搜索结果页
 */
public class SearchQueryJumpEntity extends AbsJumpEntity {

  public SearchQueryJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent(context, SearchQueryProductResultsActivity.class);
    intent.putExtra("query", info.value);
    // dg_seachfrom and flag are sent as empty strings rather than left out, so the keys are always
    // present.
    intent.putExtra("dg_seachfrom", "");
    intent.putExtra("flag", "");
    intent.putExtra("start_area", info.startArea);
    intent.putExtra("reqID", info.requestID);
    return intent;
  }
}
