package com.fenvolin.haidai.adapter;

import android.view.View;

import com.android.internal.util.Predicate;

class DynamicRetryClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
