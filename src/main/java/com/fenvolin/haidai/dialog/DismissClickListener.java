/*
 * Closes a PurchaseOptionDialog; that dialog attaches it to its cancel button.
 */
package com.fenvolin.haidai.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final PurchaseOptionDialog dialog;

    DismissClickListener(PurchaseOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
