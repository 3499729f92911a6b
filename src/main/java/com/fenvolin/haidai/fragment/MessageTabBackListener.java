package com.fenvolin.haidai.fragment;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the message tab closes the screen that hosts it.
 */
class MessageTabBackListener implements View.OnClickListener {
    final MessageTabFragment fragment;

    MessageTabBackListener(MessageTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
