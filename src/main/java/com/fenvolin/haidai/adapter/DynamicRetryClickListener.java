package com.fenvolin.haidai.adapter;

import android.view.View;

class DynamicRetryClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;

    DynamicRetryClickListener(DynamicAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * adapter.listener must be non-null; there is no check before onReload.
     */
    @Override
    public void onClick(View v) {
        this.adapter.listener.onReload();
    }
}
