package com.fenvolin.payment.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.fenvolin.payment.R;

/** A spinner shown while a request is under way. */
public class LoadingDialog extends Dialog {
    private LoadingDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.pay_dialog_loading);
    }

    public static LoadingDialog create(Activity activity) {
        return new LoadingDialog(activity);
    }
}
