/*
 * Stores the list's first visible row in scrollPosition and toggles topImage on every scroll
 * callback. Rows 0 to 5 fade the image out, and row 6 or later fades it in.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class TopicDetailScrollListener2 implements AbsListView.OnScrollListener {
   final TopicDetailActivity activity;

   TopicDetailScrollListener2(TopicDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      activity.scrollPosition = firstVisibleItem;
      if(activity.scrollPosition < 6) {
         activity.fadeOut(activity.topImage);
      } else {
         activity.fadeIn(activity.topImage);
      }

   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
