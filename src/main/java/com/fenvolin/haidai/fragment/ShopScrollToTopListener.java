/*
 * Click handler for the back-to-top button that jumps the shop list to its first row without
 * animating.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

class ShopScrollToTopListener implements View.OnClickListener {
    final SearchResultShopFragment fragment;

    ShopScrollToTopListener(SearchResultShopFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        fragment.shopList.setSelection(0);
    }
}
