/*
 * Parses the clicked view's tag, which must hold an integer string, and passes that number to
 * ProductSKUDialog.selectSku.
 */
package com.fenvolin.haidai.dialog;

import android.view.View;

class QuantityTagClickListener implements View.OnClickListener {

    final ProductSKUDialog dialog;

    QuantityTagClickListener(ProductSKUDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int layerType = Integer.valueOf(v.getTag().toString());
        dialog.selectSku(layerType);
    }
}
