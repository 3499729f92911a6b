/*
 * Validates the label draft typed on MyLivePulishActivity and, if it passes, adds it through
 * AddTagRunnable. The checks run in order, and each failure shows a toast and stops: a blank or
 * whitespace-only draft, more than five characters, or five labels already present.
 */
package com.fenvolin.haidai.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

class AddTagClickListener implements View.OnClickListener {
  final MyLivePulishActivity activity;

  AddTagClickListener(MyLivePulishActivity myLivePulishActivity) {
    activity = myLivePulishActivity;
  }

  @Override
  public void onClick(View view) {
    if ((TextUtils.isEmpty(activity.labelDraft))
        || (TextUtils.isEmpty(activity.labelDraft.trim()))) {
      UiUtils.showCenterToast(activity.context, "标签不能为空。");
      return;
    }
    // Length is taken on the untrimmed draft, so "  ab " counts as 5 and passes, while "abcdef" at
    // 6 is rejected.
    if (activity.labelDraft.length() > 5) {
      UiUtils.showCenterToast(activity.context, "标签字数最多5个字。");
      return;
    }
    // A null list skips this limit check.
    if ((activity.labels != null) && (activity.labels.size() >= 5)) {
      UiUtils.showCenterToast(activity.context, "最多只能添加5个标签。");
      return;
    }
    // This is set before the label is added and marks the label list as edited for the activity.
    activity.labelsChanged = true;
    if ((activity.labels != null) && (activity.labels.size() > 4)) {
      activity.addLabelButton
          .setTextColor(activity.context.getResources()
              .getColor(R.color.haidai_gray_disable_btn));
      activity.addLabelButton
          .setBackgroundColor(activity.context
              .getResources().getColor(R.color.haidai_gray10));
      activity.addLabelButton.setEnabled(false);
      return;
    }
    // Restores the enabled red look before the add.
    activity.addLabelButton.setTextColor(activity.context.getResources()
        .getColor(R.color.haidai_red));
    activity.addLabelButton
        .setBackgroundColor(activity.context.getResources().getColor(
            R.color.haidai_tab_red));
    activity.addLabelButton.setEnabled(true);
    // The label is added right away, so a second tap finds the draft cleared; clearing the input
    // then lets TagTextWatcher set the button for the new count.
    new AddTagRunnable(this).run();
  }
}
