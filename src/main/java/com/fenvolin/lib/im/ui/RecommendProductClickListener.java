/*
 * Click handler that hides the recommend-product red tag, found inside the stored container view
 * rather than the clicked view, and then opens the product recommendation.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.report.TipVisibilityHelper;

class RecommendProductClickListener implements View.OnClickListener {
    final ChatFragment fragment;
    final View view;

    RecommendProductClickListener(ChatFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TipVisibilityHelper.hideRecommendTip(fragment.getActivity(),
                view.findViewById(R.id.btn_recommend_product_redtag));
        fragment.openRecommendProduct();
    }
}
