/*
 * Click listener that first runs an optional DismissCallback and then dismisses the popup if it is
 * showing. The callback therefore runs while the popup is still on screen.
 */
package com.jalnelix.live.push.func.share;

import android.view.View;
import android.widget.PopupWindow;

final class PreDismissClickAction implements View.OnClickListener {
    final DismissCallback dismissCallback;
    final PopupWindow popup;

    PreDismissClickAction(DismissCallback dismissCallback, PopupWindow popup) {
        this.dismissCallback = dismissCallback;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (dismissCallback != null) {
            dismissCallback.execute();
        }

        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
