/*
 * Confirm-button handler of showNormalDialog: runs the optional ActionCallback first, then
 * dismisses the popup if still showing, so the callback runs before the dismiss listener fires.
 */
package com.jalnelix.live.push.func.share;

import android.view.View;
import android.widget.PopupWindow;

final class ConfirmClickListener implements View.OnClickListener {

    final ActionCallback actionCallback;

    final PopupWindow popup;

    ConfirmClickListener(ActionCallback actionCallback, PopupWindow popup) {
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
