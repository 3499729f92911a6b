/*
 * Asks the chooser for another goods page when scrolling reaches the last item. This happens only
 * while no load is running and the list shows LOAD_DATA results rather than a search.
 */
package com.jalnelix.live.push.activity;

import android.support.v7.widget.RecyclerView;

class GoodsScrollListener extends RecyclerView.OnScrollListener {
  final ChooseGoodsActivity activity;

  GoodsScrollListener(ChooseGoodsActivity activity) {
    this.activity = activity;
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    int position = activity.layoutManager.findLastVisibleItemPosition();
    // Position 19 is the twentieth item, so a list shorter than twenty never loads more. With 25
    // items, the load fires when position 24 is visible.
    if (position >= 19 && position == activity.goodsAdapter.getItemCount() - 1) {
      if (!activity.loadingMore
          && activity.showType == ChooseGoodsActivity.ShowType.LOAD_DATA) {
        activity.loadMore();
      }
    }
  }
}
