/*
 * Click handler that closes the given popup if it is showing; a null or already closed popup is
 * ignored.
 */
package com.jalnelix.live.push.func.share;

import android.view.View;
import android.widget.PopupWindow;

final class CancelClickListener implements View.OnClickListener {

    final PopupWindow popup;


    CancelClickListener(PopupWindow popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
