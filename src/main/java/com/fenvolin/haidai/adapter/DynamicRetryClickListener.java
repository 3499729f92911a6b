package com.fenvolin.haidai.adapter;

import android.view.View;

class DynamicRetryClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;

    DynamicRetryClickListener(DynamicAdapter paramDynamicAdapter) {
        this.adapter = paramDynamicAdapter;
    }

    /**
     * adapter.listener must be non-null; there is no check before onReload.
     */
    @Override
    public void onClick(View paramView) {
        this.adapter.listener.onReload();
    }
}
