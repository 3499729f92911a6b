/*
 * Share-button handler for showShareDialog: invokes the ShareCallback when present, then dismisses
 * the popup if still showing, so sharing starts before the dismiss listener runs.
 */
package com.jalnelix.live.push.func.share;

import android.view.View;
import android.widget.PopupWindow;

final class ShareClickListener implements View.OnClickListener {

    final ShareCallback shareCallback;
    final PopupWindow popup;

    ShareClickListener(ShareCallback shareCallback, PopupWindow popup) {
        this.shareCallback = shareCallback;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (shareCallback != null) {
            shareCallback.execute();
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
