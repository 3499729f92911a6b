package com.fenvolin.haidai.adapter;

import com.fenvolin.haidai.dialog.ItemClickCallback;

class DynamicAdapter$12$1 implements ItemClickCallback {
    final DeleteClickListener2 this$1;

    DynamicAdapter$12$1(DeleteClickListener2 paramDeleteClickListener2) {
        this.this$1 = paramDeleteClickListener2;
    }

    /**
     * The chosen index is ignored; any confirmation means delete.
     */
    @Override
    public void onClick(int paramInt) {
        if (this.this$1.adapter.listener != null) {
            // clickedPosition is set before onDelete so the listener can find the row being
            // removed; with no listener nothing changes.
            this.this$1.adapter.clickedPosition = this.this$1.position;
            this.this$1.adapter.listener.onDelete(this.this$1.data);
        }
    }
}
