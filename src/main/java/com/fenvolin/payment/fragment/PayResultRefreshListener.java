/*
 * Refresh button on the payment processing screen. It sends an analytics event only while the
 * fragment is attached, then calls refresh on every click.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;

class PayResultRefreshListener implements View.OnClickListener {
    final PayResultProcessingFragment fragment;

    PayResultRefreshListener(PayResultProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.getActivity() != null) {
            AnalysisAgent.sendEvent(fragment.getActivity(), "2101", 1, "a68b3f.r589lxs7.refresh.0");
        }
        fragment.refresh();
    }
}
