package com.fenvolin.haidai.activity;

/**
 * Decides when navigation runs. It waits splashDelay only when the splash image loads, and otherwise
 * navigates at once.
 */
class SplashDelayRunnable implements Runnable {
   final SplashActivity activity;

   SplashDelayRunnable(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if(activity.splashImage.loadSplashImage(activity)) {
         activity.handler.postDelayed(activity.navigateRunnable, SplashActivity.splashDelay);
      } else {
         // Still posted rather than called directly, so navigation runs on a later handler turn.
         activity.handler.post(activity.navigateRunnable);
      }
   }
}
