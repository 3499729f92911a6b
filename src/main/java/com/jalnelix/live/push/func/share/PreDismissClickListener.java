/*
 * Click listener with a fixed order: it runs the optional pre-dismiss callback first, then closes
 * the popup if it is still showing. A null callback or popup is skipped.
 */
package com.jalnelix.live.push.func.share;

import android.view.View;
import android.widget.PopupWindow;

final class PreDismissClickListener implements View.OnClickListener {
    final DismissCallback preDismissCallback;
    final PopupWindow popup;

    PreDismissClickListener(DismissCallback preDismissCallback, PopupWindow popup) {
        this.preDismissCallback = preDismissCallback;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (preDismissCallback != null) {
            preDismissCallback.execute();
        }

        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
