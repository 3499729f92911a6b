/*
 * Sends the create-live screen's back button through the activity's normal back handling in
 * onBackPressed.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

class CreateLiveBackClickListener implements View.OnClickListener {
  final CreateLiveActivity activity;

  CreateLiveBackClickListener(CreateLiveActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onBackPressed();
  }
}
