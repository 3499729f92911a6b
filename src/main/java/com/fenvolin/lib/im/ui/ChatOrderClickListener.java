/*
 * Handles a tap on an order message source: it broadcasts a source-jump intent that carries the
 * source's type, the order's jump URL and the source ID, then reports the click.
 */
package com.fenvolin.lib.im.ui;

import android.content.Intent;
import android.view.View;

import com.fenvolin.lib.im.IMMessageSource;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ReportHelper;

class ChatOrderClickListener implements View.OnClickListener {
    final ChatFragment fragment;
    final IMMessageSource source;

    ChatOrderClickListener(ChatFragment fragment, IMMessageSource source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        // The source must already hold an mOrder when the tap comes, because the jump URL is read
        // from it. The activity must be attached, since getActivity() is called three times in
        // this method.
        Intent intent = new Intent(BroadcastActions.sourceJumpAction(this.fragment.getActivity()));
        intent.putExtra("message_source_type", this.source.mType);
        intent.putExtra("message_source_jumpurl", this.source.mOrder.mJumpUrl);
        intent.putExtra("message_source_id", this.source.mID);
        this.fragment.getActivity().sendBroadcast(intent);
        // The second argument is a fixed 0 for every order click.
        ReportHelper.reportMsgSourceOrderClick(this.fragment.getActivity(), 0);
    }
}
