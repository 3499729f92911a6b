package com.fenvolin.haidai.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

class ShopScrollToTopListener implements View.OnClickListener {
    final SearchResultShopFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ShopScrollToTopListener(SearchResultShopFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        // Jumps straight to the first row, with no scroll animation.
        fragment.shopList.setSelection(0);
    }
}
