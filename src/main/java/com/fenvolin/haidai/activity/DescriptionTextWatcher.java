/*
 * Keeps activity.desc in step with the description field by writing the trimmed text after every
 * edit; only afterTextChanged does any work.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

class DescriptionTextWatcher implements TextWatcher {
  final MyLivePulishActivity activity;

  DescriptionTextWatcher(MyLivePulishActivity myLivePulishActivity) {
    activity = myLivePulishActivity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // A null Editable is stored as an empty string, so desc is never null after an edit.
    activity.desc = (s == null ? "" : s.toString().trim());
  }

}
