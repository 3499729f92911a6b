/*
 * Mirrors the tag input into activity.labelDraft after every edit and sets the add button's
 * enabled state and colors to match.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenvolin.haidai.R;

class TagTextWatcher implements TextWatcher {
  final MyLivePulishActivity activity;

  TagTextWatcher(MyLivePulishActivity myLivePulishActivity) {
    this.activity = myLivePulishActivity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // The draft is stored untrimmed; AddTagClickListener checks trimming and the length limit only
    // when the button is tapped.
    activity.labelDraft = (s == null ? "" : s.toString());
    // The button is disabled when the draft is empty, the list is null, or the list holds five or
    // more labels. With four labels and "ab" typed it turns red and enabled. A whitespace-only
    // draft also enables it, and the tap then rejects that draft with a toast.
    if ((TextUtils.isEmpty(activity.labelDraft))
        || (activity.labels == null) || (activity.labels.size() >= 5)) {
      this.activity.addLabelButton
          .setTextColor(this.activity.context.getResources()
              .getColor(R.color.haidai_gray_disable_btn));
      this.activity.addLabelButton
          .setBackgroundColor(this.activity.context.getResources()
              .getColor(R.color.haidai_gray10));
      this.activity.addLabelButton.setEnabled(false);
    } else {
      this.activity.addLabelButton
          .setTextColor(this.activity.context.getResources()
              .getColor(R.color.haidai_red));
      this.activity.addLabelButton
          .setBackgroundColor(this.activity.context.getResources()
              .getColor(R.color.haidai_tab_red));
      this.activity.addLabelButton.setEnabled(true);
    }
  }
}
