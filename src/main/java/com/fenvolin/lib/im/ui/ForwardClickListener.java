/*
 * Click handler that hands the clicked view to the fragment's sendTextFromInput, which does all
 * the work.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final ChatFragment fragment;

    ForwardClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendTextFromInput(v);
    }

}
