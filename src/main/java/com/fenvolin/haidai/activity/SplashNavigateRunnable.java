/*
 * Leaves the splash screen for the next activity. It starts NewhandGuideActivity when
 * PreferenceStore.getBoolean2 returns true for key_show_newhand_guide with a default of true, and
 * MainTabsActivity otherwise.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.PreferenceStore;

class SplashNavigateRunnable implements Runnable {
   final SplashActivity activity;

   SplashNavigateRunnable(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      boolean showGuide = PreferenceStore.getBoolean2(activity, "key_show_newhand_guide", true);
      Intent intent;
      SplashActivity splash;
      if(showGuide) {
         intent = new Intent(activity, NewhandGuideActivity.class);
         activity.startActivity(intent);
      } else {
         intent = new Intent(activity, MainTabsActivity.class);
         activity.startActivity(intent);
      }

      splash = activity;
      int enterAnim = R.anim.ht_push_left_in;
      int exitAnim = R.anim.ht_push_left_out;
      // The push-left transition is set after startActivity and before finish, so it applies to
      // this switch of screens.
      splash.overridePendingTransition(enterAnim, exitAnim);
      activity.finish();
   }
}
