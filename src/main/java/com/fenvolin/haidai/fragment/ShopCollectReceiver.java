/*
 * Receives broadcasts and acts only on collect_shop_in_detail. If the fragment's view is ready and
 * the fragment is visible, it calls loadIfReady at once; otherwise it sets needsReload so the
 * fragment can act on it later. Any other action is ignored.
 */
package com.fenvolin.haidai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShopCollectReceiver extends BroadcastReceiver {
    final SearchResultShopFragment fragment;

    ShopCollectReceiver(SearchResultShopFragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.fenvolin.haitao.collect_shop_in_detail")) {
            if (fragment.viewReady && fragment.visibleToUser) {
                fragment.loadIfReady();
                return;
            } else {
                fragment.needsReload = true;
                return;
            }
        } else {
            return;
        }
    }
}
