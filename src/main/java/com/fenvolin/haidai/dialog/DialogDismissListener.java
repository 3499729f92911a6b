/*
 * Forwards a BaseAlertDialog's dismissal to a callback stored when the listener was built.
 */
package com.fenvolin.haidai.dialog;

import android.content.DialogInterface;

import java.io.Serializable;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final BaseAlertDialog dialog;
    final Serializable callback;

    DialogDismissListener(BaseAlertDialog dialog, Serializable listener) {
        this.dialog = dialog;
        this.callback = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The stored object must be a DismissCallback, or this cast throws ClassCastException.
        DismissCallback dismissCallback = (DismissCallback) callback;
        dismissCallback.onDismiss();
    }
}
