package com.jalnelix.live.push.activity;

import android.view.View;

import com.android.internal.util.Predicate;
import com.jalnelix.live.base.tools.KeyboardUtils;

class SearchButtonClickListener implements View.OnClickListener {
  final ChooseGoodsActivity activity;

  // Never runs; only keeps a reference to Predicate in this class.
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  SearchButtonClickListener(ChooseGoodsActivity activity) {
    this.activity = activity;
  }

  /**
   * Same flow as the keyboard search action: clear focus, hide the keyboard, then run the query
   * once loading is shown.
   */
  @Override public void onClick(View v) {
    activity.searchInput.clearFocus();
    KeyboardUtils.hideSoftKeyboard(activity);
    activity.loadingView.showLoading(new SearchButtonCallback(this));
  }
}
