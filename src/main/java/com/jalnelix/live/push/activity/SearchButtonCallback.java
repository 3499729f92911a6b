/*
 * Runs once the loading view is shown after a search-button tap. Blank or whitespace-only input
 * sets LOAD_DATA and reloads goods. Any other text sets SEARCH and searches with the trimmed text.
 */
package com.jalnelix.live.push.activity;

import android.text.TextUtils;

import com.jalnelix.live.base.tools.LoadingListener;

class SearchButtonCallback implements LoadingListener {
  final SearchButtonClickListener buttonListener;

  SearchButtonCallback(SearchButtonClickListener buttonListener) {
    this.buttonListener = buttonListener;
  }

  @Override public void onLoadingShown() {
    String request = buttonListener.activity.searchInput.getText().toString().trim();
    // Input of "  " trims to empty, so it reloads goods instead of searching.
    if (TextUtils.isEmpty(request)) {
      buttonListener.activity.showType = ChooseGoodsActivity.ShowType.LOAD_DATA;
      buttonListener.activity.loadGoods();
    } else {
      buttonListener.activity.showType = ChooseGoodsActivity.ShowType.SEARCH;
      buttonListener.activity.searchGoods(String.valueOf(request));
    }
  }
}
