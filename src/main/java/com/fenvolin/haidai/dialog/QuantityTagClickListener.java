package com.fenvolin.haidai.dialog;

import android.view.View;

import com.android.internal.util.Predicate;

class QuantityTagClickListener implements View.OnClickListener {

    final ProductSKUDialog dialog;

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    QuantityTagClickListener(ProductSKUDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an integer string. Any other tag throws NumberFormatException.
        int layerType = Integer.valueOf(v.getTag().toString());
        dialog.selectSku(layerType);
    }
}
