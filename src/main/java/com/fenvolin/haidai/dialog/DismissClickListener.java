package com.fenvolin.haidai.dialog;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * The cancel button only dismisses. No callback runs and no screen opens.
 */
class DismissClickListener implements View.OnClickListener {

    final PurchaseOptionDialog dialog;

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DismissClickListener(PurchaseOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
