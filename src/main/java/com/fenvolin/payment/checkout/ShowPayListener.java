/*
 * Click handler that reopens the pay dialog with its input cleared, without sending another
 * request.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class ShowPayListener implements View.OnClickListener {

    final PayRequestCallback parent;

    ShowPayListener(PayRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.dialog.show();
        parent.dialog.resetInput();
    }
}
