/*
 * WebChromeClient for the H5 payment WebView. It refuses geolocation and replaces JavaScript
 * alerts with a native PayAlertDialog. Progress goes to the default handling, and titles are
 * ignored.
 */
package com.fenvolin.payment.fragment;

import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.PayAlertDialog;

class H5PayChromeClient extends WebChromeClient {
    final H5PayFragment fragment;

    H5PayChromeClient(H5PayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Geolocation is denied for every origin, and the false retain flag means the choice is
        // not remembered for later requests.
        callback.invoke(origin, false, false);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        PayAlertDialog dialog = PayAlertDialog.create(fragment.getActivity());
        dialog.setContent(message);
        // The OK button's JsAlertOkListener dismisses the dialog.
        dialog.setConfirmButton(R.string.pay_ensure, new JsAlertOkListener(this, dialog));
        dialog.show();
        // Returning true tells the WebView that this client shows the alert itself, so no default
        // dialog appears.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
