/*
 * Click handler on a row's delete text that asks for confirmation first. It shows a two-button
 * alert dialog, and only the positive button passes the product to the adapter listener's
 * onUncollect.
 */
package com.fenvolin.haidai.adapter;

import android.app.Activity;
import android.view.View;

import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ButtonCallback;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class DeleteProductClickListener implements View.OnClickListener {
    final LiveProductAdapter outerAdapter;
    final ProductData product;

    DeleteProductClickListener(LiveProductAdapter outerAdapter, ProductData product) {
        this.outerAdapter = outerAdapter;
        this.product = product;
    }

    @Override
    public void onClick(final View v) {
        // The adapter's context must be an Activity, since show receives it cast to one.
        BaseAlertDialog.newInstance().setTitle("提示").setMessage("确定删除吗?").setNegativeText("取消").setPositiveText("确定").setOnPositiveClickListener(new ButtonCallback() {

            @Override
            public void onButtonClick(View view) {

                // Requires the adapter's listener to be set by the time the positive button is
                // pressed.
                outerAdapter.listener.onUncollect(product);

            }
        }).show((Activity) outerAdapter.context);

    }
}
