/*
 * Forwards the loading-shown event to ChooseGoodsActivity.loadGoods, so goods are requested once
 * the loading indicator is up.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.base.tools.LoadingListener;

class ChooseGoodsCallback implements LoadingListener {
    final ChooseGoodsActivity outerActivity;

    ChooseGoodsCallback(ChooseGoodsActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onLoadingShown() {
        outerActivity.loadGoods();
    }
}
