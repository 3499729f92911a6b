/*
 * Shows the order sum and pay type on pay_dialog_payment and forwards clicks to a
 * PaymentStepListener: close reports onCancel, the pay type row reports onChange, and next step
 * reports onRetry. Like PayTypeDialog, it does not dismiss itself and cannot be cancelled, so the
 * listener has to close it. Unlike PayTypeDialog, it leaves the code input as the layout has it
 * and passes no text on.
 */
package com.fenvolin.payment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.callback.PaymentStepListener;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PaymentInfo;

/** The order's sum and the chosen pay type: pay, change the pay type, or close. */
public class PaymentDialog extends Dialog implements View.OnClickListener {
    private PaymentStepListener callback;
    private int dialogId;

    private PaymentDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.pay_dialog_payment);
        setCancelable(false);
        findViewById(R.id.pay_img_confirm_dialog_close).setOnClickListener(this);
        findViewById(R.id.pay_merge_payment_pay_type_container).setOnClickListener(this);
        findViewById(R.id.pay_btn_confirm_dialog_next_step).setOnClickListener(this);
    }

    public static PaymentDialog create(Activity activity) {
        return new PaymentDialog(activity);
    }

    public void setCallback(PaymentStepListener callback) {
        this.callback = callback;
    }

    public void setPayInfo(PaymentInfo payInfo, PayTypeInfo payType) {
        PayTypeViews.show(this, payInfo, payType);
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, every click is ignored.
        if (callback == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.pay_img_confirm_dialog_close) {
            callback.onCancel();
        } else if (id == R.id.pay_merge_payment_pay_type_container) {
            callback.onChange();
        } else {
            // Any wired view other than the close icon and the pay type row is the next step
            // button.
            callback.onRetry();
        }
    }
}
