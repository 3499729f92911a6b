/*
 * Handles taps on the "more" button: it clears the red-tag tip first, then opens the fragment's
 * more-options handling.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.report.TipVisibilityHelper;

class ChatMoreRedTagClickListener implements View.OnClickListener {
    final View view;
    final ChatFragment fragment;

    ChatMoreRedTagClickListener(ChatFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The stored field view is the layout that holds the red tag, while the onClick parameter
        // is the tapped button; only the tapped button is passed on to onMoreClick.
        TipVisibilityHelper.hideMoreTip(this.fragment.getActivity(), this.view.findViewById(R.id.btn_more_redtag));
        this.fragment.onMoreClick(view);
    }
}
