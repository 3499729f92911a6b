package com.fenvolin.haidai.adapter;

import com.fenvolin.haidai.dialog.ItemClickCallback;

/**
 * On click, whatever the index, hands the DeleteClickListener's bean to the adapter listener's
 * onItemClicked. The listener is not checked for null.
 */
class QiugouBaojiaAdapter$5$1 implements ItemClickCallback {
    final DeleteClickListener this$1;

    QiugouBaojiaAdapter$5$1(DeleteClickListener paramDeleteClickListener) {
        this.this$1 = paramDeleteClickListener;
    }

    @Override
    public void onClick(int paramInt) {
        this.this$1.adapter.listener.onItemClicked(this.this$1.bean);
    }
}
