/*
 * When the retry button is tapped, switches the layout back to its loading state, reusing the
 * listener from its most recent showLoading call.
 */
package com.jalnelix.live.base.tools;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final WDLoadingLayout loadingLayout;

    RetryClickListener(WDLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onClick(View v) {
        loadingLayout.showLoading(loadingLayout.listener);
    }
}
