/*
 * Click listener that closes its popup when clicked, and does nothing if the popup is null or
 * already hidden.
 */
package com.jalnelix.live.push.func.share;

import android.view.View;
import android.widget.PopupWindow;

final class DismissClickAction implements View.OnClickListener {
    final PopupWindow popup;

    DismissClickAction(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
