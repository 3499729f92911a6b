/*
 * Click handler for the shortcut-message button. It hides the red tag found in the stored
 * container view, reports the click with the chat type, and then opens shortcut messages with the
 * clicked view.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.report.ReportHelper;
import com.fenvolin.lib.im.report.TipVisibilityHelper;

class ShortcutMessageClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    final View view;

    ShortcutMessageClickListener(ChatFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TipVisibilityHelper.hideQuickMsgTip(fragment.getActivity(),
                view.findViewById(R.id.img_shortcut_message_redtag));
        ReportHelper.reportQuickMsgClick(fragment.getActivity(), fragment.chatType);
        fragment.openShortcutMessages(v);
    }
}
