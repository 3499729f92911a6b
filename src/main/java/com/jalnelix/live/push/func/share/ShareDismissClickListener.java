/*
 * Click listener that runs an optional ShareCallback and then dismisses the popup if it is
 * showing. A null callback or popup is skipped.
 */
package com.jalnelix.live.push.func.share;

import android.view.View;
import android.widget.PopupWindow;

final class ShareDismissClickListener implements View.OnClickListener {
    final ShareCallback shareCallback;
    final PopupWindow popup;

    ShareDismissClickListener(ShareCallback shareCallback, PopupWindow popup) {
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
