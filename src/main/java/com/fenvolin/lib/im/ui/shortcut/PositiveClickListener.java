/*
 * Positive-button counterpart: it calls the caller's listener when one was given, then dismisses
 * the dialog whether or not a listener ran.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.DialogInterface;
import android.view.View;

import com.fenvolin.lib.im.R;

class PositiveClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final DialogInterface.OnClickListener listener;

    PositiveClickListener(ConfirmDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View v) {
        if (listener != null) {
            // The which argument carries the positive view's resource id, matching how the
            // negative side reports its button.
            listener.onClick(dialog, R.id.im_tv_custom_dialog_positive);
        }

        dialog.dismiss();
    }
}
