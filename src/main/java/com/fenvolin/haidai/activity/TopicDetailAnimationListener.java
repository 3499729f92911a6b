/*
 * Runs when an animation on a topic view ends and fills TopicDetailActivity from the result it was
 * built with. When the first item's showStyle is 8, the grid adapter's products are replaced by
 * the result items. The header and footer are then bound to the activity's topic data, and the
 * view is made visible.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.view.animation.Animation;

import com.jalnelix.vap.globalbuy.model.theme.TopicDetailResult;

class TopicDetailAnimationListener implements Animation.AnimationListener {
   final View view;
   final TopicDetailResult result;
   final TopicDetailActivity activity;

   TopicDetailAnimationListener(TopicDetailActivity activity, TopicDetailResult result, View view) {
      this.activity = activity;
      this.result = result;
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // A null or empty item list skips the adapter step but still rebinds the header and footer.
      if(result.items != null && result.items.size() > 0) {
         if(result.items.get(0).showStyle == 8) {
            if(activity.gridAdapter != null) {
               activity.gridAdapter.clearProducts();
               activity.gridAdapter.appendProducts(result.items);
            }
         } else if(activity.normalAdapter != null) {
         }
      }

      activity.headerView.setTopic(activity.topic);
      activity.footerView.bindTopic(activity.topic, activity.pastTopics, activity.plainStyle);
      this.view.setVisibility(View.VISIBLE);
      // With loadDirection 0, the list also jumps back to its first row.
      if(activity.loadDirection == 0) {
         activity.listView.setSelection(0);
      }

   }

   @Override
   public void onAnimationRepeat(Animation animation) {}

   @Override
   public void onAnimationStart(Animation animation) {}
}
