/*
 * Runnable that calls fadeOut on the activity's topImage each time it runs.
 */
package com.fenvolin.haidai.activity;

class TopicDetailLoadRunnable implements Runnable {
   final TopicDetailActivity activity;

   TopicDetailLoadRunnable(TopicDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.fadeOut(activity.topImage);
   }
}
