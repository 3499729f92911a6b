/*
 * Handles a tap on a product message source: it broadcasts a source-jump intent that carries the
 * source type, the product's jump URL and the source ID, then reports a product click.
 */
package com.fenvolin.lib.im.ui;

import android.content.Intent;
import android.view.View;

import com.fenvolin.lib.im.IMMessageSource;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ReportHelper;

class ChatProductClickListener implements View.OnClickListener {
    final ChatFragment fragment;
    final IMMessageSource source;

    ChatProductClickListener(ChatFragment fragment, IMMessageSource source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        // The source needs an mProduct, which ChatProductInfoCallback fills in, and the fragment
        // must still be attached, because getActivity() is used for the action, the broadcast and
        // the report.
        Intent intent = new Intent(BroadcastActions.sourceJumpAction(this.fragment.getActivity()));
        intent.putExtra("message_source_type", this.source.mType);
        intent.putExtra("message_source_jumpurl", this.source.mProduct.mJumpUrl);
        intent.putExtra("message_source_id", this.source.mID);
        this.fragment.getActivity().sendBroadcast(intent);
        // The second argument is a fixed 0 for every product click.
        ReportHelper.reportMsgSourceProductClick(this.fragment.getActivity(), 0);
    }
}
