/*
 * Makes the same choice as SearchButtonCallback for searches started from the keyboard. Once the
 * loading view shows, empty trimmed input sets LOAD_DATA and reloads goods, and other input sets
 * SEARCH and searches for it.
 */
package com.jalnelix.live.push.activity;

import android.text.TextUtils;

import com.jalnelix.live.base.tools.LoadingListener;

class SearchEditorCallback implements LoadingListener {
  final SearchEditorActionListener editorListener;

  SearchEditorCallback(SearchEditorActionListener editorListener) {
    this.editorListener = editorListener;
  }

  @Override public void onLoadingShown() {
    String request = editorListener.activity.searchInput.getText().toString().trim();
    if (TextUtils.isEmpty(request)) {
      editorListener.activity.showType = ChooseGoodsActivity.ShowType.LOAD_DATA;
      editorListener.activity.loadGoods();
    } else {
      editorListener.activity.showType = ChooseGoodsActivity.ShowType.SEARCH;
      // String.valueOf on a non-null String returns that same string, so the trimmed query is
      // passed unchanged.
      editorListener.activity.searchGoods(String.valueOf(request));
    }
  }
}
