package com.fenvolin.haidai.adapter;

import com.fenvolin.haidai.dialog.ItemClickCallback;

/**
 * When its dialog item is clicked, whatever the index, asks the outer adapter's listener to
 * uncollect the product. It does nothing when no listener is set.
 */
class LiveProductAdapter$1$1 implements ItemClickCallback {
    final DeleteProductClickListener this$1;

    LiveProductAdapter$1$1(DeleteProductClickListener paramDeleteProductClickListener) {
        this.this$1 = paramDeleteProductClickListener;
    }

    @Override
    public void onClick(int paramInt) {
        if (this.this$1.outerAdapter.listener != null)
            this.this$1.outerAdapter.listener.onUncollect(this.this$1.product);
    }
}
