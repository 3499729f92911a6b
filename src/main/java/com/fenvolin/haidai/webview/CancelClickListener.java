package com.fenvolin.haidai.webview;

import android.view.View;

/**
 * The picker's cancel button: closes the dialog and answers the page's pending file request with
 * nothing, as a cancelled chooser does in WebViewActivity.onActivityResult.
 */
class CancelClickListener implements View.OnClickListener {
    final ImagePickerDialog dialog;
    final WebViewActivity activity;

    CancelClickListener(ImagePickerDialog dialog, WebViewActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        } else if (activity.filePathCallbacks != null) {
            activity.filePathCallbacks.onReceiveValue(null);
            activity.filePathCallbacks = null;
        }
    }
}
