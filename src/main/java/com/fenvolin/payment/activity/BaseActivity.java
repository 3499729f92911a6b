/*
 * Gives the payment screens shared helpers: a back button and title, one reusable loading dialog
 * whose cancel goes to a CancelListener for the attached request, and alerts built with
 * PayAlertDialog. Every alert passes through show, which records it so that clearDialogs and its
 * aliases can close them together. Neither the spinner nor an alert is shown once the activity is
 * finishing.
 */
package com.fenvolin.payment.activity;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.LoadingDialog;
import com.fenvolin.payment.dialog.PayAlertDialog;
import com.fenvolin.payment.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the payment screens: a back button and title, a progress spinner tied to a request
 * (cancelling it cancels the request), and the alert dialogs that the screens show, which
 * clearDialogs closes again.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Created on the first attachRequest and reused afterwards; each attach replaces its cancel
     * listener.
     */
    private LoadingDialog progress;
    /**
     * Holds the alerts shown since the last clear, including ones the user has already closed.
     */
    private final List<Dialog> dialogs = new ArrayList<Dialog>();

    protected void setupBackButton(int viewId) {
        findViewById(viewId).setOnClickListener(new FinishClickListener(this));
    }

    protected void setTitleText(int viewId, int textRes) {
        ((TextView) findViewById(viewId)).setText(textRes);
    }

    /** Shows the spinner until dismissProgress; cancelling it cancels the request and tells callback. */
    public void attachRequest(HttpRequest request, CancelCallback callback) {
        // A finishing activity gets no spinner, so no dialog is put on a window that is going
        // away.
        if (isFinishing()) {
            return;
        }
        if (progress == null) {
            progress = LoadingDialog.create(this);
        }
        progress.setCancelable(true);
        // The listener is rebound on each call, so a cancel reaches only the most recently
        // attached request.
        progress.setOnCancelListener(new CancelListener(this, request, callback));
        progress.show();
    }

    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            // Dropping the listener means the hidden, reused dialog no longer holds on to the old
            // request and callback.
            progress.setOnCancelListener(null);
            progress.dismiss();
        }
    }

    public void hideLoading() {
        dismissProgress();
    }

    public void clearDialogs() {
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Emptying the list after dismissing leaves no stale records; the next clear starts fresh.
        dialogs.clear();
    }

    public void dismissDialogs() {
        clearDialogs();
    }

    /** Back to the screen as it was before the dialogs. */
    public void resetView() {
        clearDialogs();
    }

    public void showChoiceDialog(String message, int negativeRes, View.OnClickListener negative,
                                 int positiveRes, View.OnClickListener positive) {
        show(PayAlertDialog.create(this).setMessageText(message)
                .setNegativeButton(negativeRes, negative).setPositiveButton(positiveRes, positive));
    }

    public void showConfirmDialog(String message, View.OnClickListener cancel, View.OnClickListener retry) {
        // Offers the same cancel and try-again buttons as showRetryDialog.
        showChoiceDialog(message, R.string.pay_cancel, cancel, R.string.pay_try_again, retry);
    }

    public void showRetryDialog(String message, View.OnClickListener cancel, View.OnClickListener retry) {
        showChoiceDialog(message, R.string.pay_cancel, cancel, R.string.pay_try_again, retry);
    }

    public void showActionDialog(String message, int dialogId, View.OnClickListener listener) {
        // A single-button alert carrying an id; showTipDialog and showCodeDialog build exactly
        // this.
        show(PayAlertDialog.create(this).setMessageText(message).setDialogId(dialogId)
                .setPositiveButton(R.string.pay_ensure, listener));
    }

    public void showTipDialog(String message, int dialogId, View.OnClickListener listener) {
        showActionDialog(message, dialogId, listener);
    }

    public void showCodeDialog(String message, int dialogId, View.OnClickListener listener) {
        showActionDialog(message, dialogId, listener);
    }

    private void show(Dialog dialog) {
        if (!isFinishing()) {
            // The alert is recorded before it is shown so that clearDialogs can find it later.
            dialogs.add(dialog);
            dialog.show();
        }
    }
}
