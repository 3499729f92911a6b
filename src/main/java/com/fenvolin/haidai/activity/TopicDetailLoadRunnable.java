package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * Runnable that fades out the top image when a handler runs it.
 */
class TopicDetailLoadRunnable implements Runnable {
   final TopicDetailActivity activity;

   // Never runs; only references Predicate from the class initializer.
   static {
      if(Boolean.FALSE) {
         System.out.println(Predicate.class);
      }
   }

   TopicDetailLoadRunnable(TopicDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.fadeOut(activity.topImage);
   }
}
