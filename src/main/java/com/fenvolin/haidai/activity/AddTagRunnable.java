/*
 * Appends the current draft to activity.labels and empties the draft, then redraws the labels and
 * clears the input field. It runs synchronously when AddTagClickListener calls it.
 */
package com.fenvolin.haidai.activity;

class AddTagRunnable implements Runnable {
  final AddTagClickListener listener;

  AddTagRunnable(AddTagClickListener addTagClickListener) {
    this.listener = addTagClickListener;
  }

  @Override
  public void run() {
    listener.activity.labels.add(listener.activity.labelDraft);
    listener.activity.labelDraft = "";
    if ((listener.activity.labels != null)
        && (listener.activity.labels.size() > 0)) {
      listener.activity.refreshLabels();
      listener.activity.labelInput.setText("");
    }
  }
}
