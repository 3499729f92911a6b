/*
 * Confirm-button handler used by showNormalDialogWithWindow; runs the ActionCallback if given,
 * then dismisses a showing popup, which triggers NormalDialog2AlphaResetListener.
 */
package com.jalnelix.live.push.func.share;

import android.view.View;
import android.widget.PopupWindow;

final class ConfirmDialog2ClickListener implements View.OnClickListener {

    final ActionCallback actionCallback;

    final PopupWindow popup;

    ConfirmDialog2ClickListener(ActionCallback actionCallback, PopupWindow popup) {
        this.actionCallback = actionCallback;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (actionCallback != null) {
            actionCallback.execute();
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

}
