package com.fenvolin.haidai.adapter;

import android.view.View;

import com.fenvolin.haidai.dialog.ItemClickCallback;

/**
 * When its dialog item is clicked, whatever the index, passes the view captured at creation to the
 * adapter listener's onViewClicked. The listener is not checked for null.
 */
class QiugouBaojiaAdapter$4$1 implements ItemClickCallback {
    final ConfirmPurchaseClickListener this$1;
    final View val$view;

    QiugouBaojiaAdapter$4$1(ConfirmPurchaseClickListener paramConfirmPurchaseClickListener, View paramView) {
        this.this$1 = paramConfirmPurchaseClickListener;
        this.val$view = paramView;
    }

    @Override
    public void onClick(int paramInt) {
        this.this$1.adapter.listener.onViewClicked(this.val$view);
    }
}
