/*
 * Starts a search from the button. It drops input focus, hides the soft keyboard and shows the
 * loading view with a SearchButtonCallback, whose onLoadingShown chooses between reloading and
 * searching.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

import com.jalnelix.live.base.tools.KeyboardUtils;

class SearchButtonClickListener implements View.OnClickListener {
  final ChooseGoodsActivity activity;

  SearchButtonClickListener(ChooseGoodsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.searchInput.clearFocus();
    KeyboardUtils.hideSoftKeyboard(activity);
    activity.loadingView.showLoading(new SearchButtonCallback(this));
  }
}
