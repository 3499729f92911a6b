/*
 * LiveToggleClickListener attaches this listener while its toggle is on. A tap saves the toggle
 * state under the preference key read_string and only then opens the publish page.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.PreferenceStore;

class SaveLiveToggleClickListener implements View.OnClickListener {
  final LiveToggleClickListener toggle;

  SaveLiveToggleClickListener(LiveToggleClickListener liveToggleClickListener) {
    toggle = liveToggleClickListener;
  }

  @Override
  public void onClick(View v) {
    PreferenceStore.setBoolean(toggle.activity.context, "read_string",
        toggle.activity.initialized);
    toggle.activity.openPublishPage();
  }
}
