/*
 * Writes the trimmed field text to activity.videoUrl after every edit, or an empty string when the
 * Editable is null; the other two callbacks do nothing.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

class TitleTextWatcher implements TextWatcher {
  final MyLivePulishActivity activity;

  TitleTextWatcher(MyLivePulishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    activity.videoUrl = (s == null ? "" : s.toString().trim());
  }

}
