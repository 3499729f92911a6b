/*
 * Runs the caller's listener, if any, when the dialog's negative view is tapped, then always
 * dismisses the dialog.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.DialogInterface;
import android.view.View;

import com.fenvolin.lib.im.R;

class NegativeClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final DialogInterface.OnClickListener listener;

    NegativeClickListener(ConfirmDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View v) {
        if (listener != null) {
            // The which argument is the negative view's resource id, not
            // DialogInterface.BUTTON_NEGATIVE.
            listener.onClick(dialog, R.id.im_tv_custom_dialog_negative);
        }

        dialog.dismiss();
    }
}
