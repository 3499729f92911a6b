/*
 * Shows the load-more footer of the my-live list while the last adapter item is visible and hides
 * it otherwise, rechecking on every scroll event.
 */
package com.jalnelix.live.push.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MyLiveListScrollListener extends RecyclerView.OnScrollListener {

    final MyLiveListActivity outerActivity;

    MyLiveListScrollListener(MyLiveListActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is laid
        // out, and the > 1 test rejects that.
        int lastPosition = outerActivity.layoutManager.findLastVisibleItemPosition();
        // show the footer only once the last item has been scrolled into view
        boolean isLastVisible = lastPosition > 1 && lastPosition == outerActivity.adapter.getItemCount() - 1;
        // Lists of one or two items never show the footer. With 2 items the last index is 1, which
        // fails > 1; with 5 items and index 4 visible, it shows.
        if (isLastVisible) {
            outerActivity.loadMoreView.setVisibility(View.VISIBLE);
        } else {
            outerActivity.loadMoreView.setVisibility(View.GONE);
        }
    }

}
