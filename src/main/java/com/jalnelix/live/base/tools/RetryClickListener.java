package com.jalnelix.live.base.tools;

import android.view.View;

import com.android.internal.util.Predicate;

class RetryClickListener implements View.OnClickListener {

    final WDLoadingLayout loadingLayout;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    RetryClickListener(WDLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onClick(View v) {
        // Reuses the listener from the last showLoading call, so onLoadingShown fires again on
        // retry.
        loadingLayout.showLoading(loadingLayout.listener);
    }
}
