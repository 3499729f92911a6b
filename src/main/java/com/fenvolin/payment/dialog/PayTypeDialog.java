/*
 * Shows the order and pay type on the pay_dialog_payment layout, with its code input made visible.
 * Clicks go to a PaymentFlowListener: close reports onCancel, the pay type row reports onChange,
 * and next step reports onNext with the trimmed text of the code input. The dialog never dismisses
 * itself and is not cancelable, so the listener decides when it closes. Setters return this for
 * chaining, and setPayInfo fills the shared views through PayTypeViews.
 */
package com.fenvolin.payment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.callback.PaymentFlowListener;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PaymentInfo;

/** The order with its bound card and the wallet password field: pay, change the pay type, or cancel. */
public class PayTypeDialog extends Dialog implements View.OnClickListener {
    private PaymentFlowListener callback;
    private int dialogId;

    private PayTypeDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.pay_dialog_payment);
        setCancelable(false);
        // The input field of the shared layout is shown here. PaymentDialog uses the same layout
        // and leaves the field as the layout has it.
        findViewById(R.id.pay_dialog_code_input).setVisibility(View.VISIBLE);
        findViewById(R.id.pay_img_confirm_dialog_close).setOnClickListener(this);
        findViewById(R.id.pay_merge_payment_pay_type_container).setOnClickListener(this);
        findViewById(R.id.pay_btn_confirm_dialog_next_step).setOnClickListener(this);
    }

    public static PayTypeDialog create(Activity activity) {
        return new PayTypeDialog(activity);
    }

    public PayTypeDialog setCallback(PaymentFlowListener callback) {
        this.callback = callback;
        return this;
    }

    public PayTypeDialog setPayInfo(PaymentInfo payInfo, PayTypeInfo payType) {
        // A null payInfo or payType leaves its views unchanged.
        PayTypeViews.show(this, payInfo, payType);
        return this;
    }

    public PayTypeDialog setTitleText(String title) {
        ((TextView) findViewById(R.id.pay_text_confirm_dialog_title)).setText(title);
        return this;
    }

    public PayTypeDialog setDialogId(int dialogId) {
        this.dialogId = dialogId;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            // Without a callback even the close icon does nothing.
            return;
        }
        int id = v.getId();
        if (id == R.id.pay_img_confirm_dialog_close) {
            callback.onCancel();
        } else if (id == R.id.pay_merge_payment_pay_type_container) {
            callback.onChange();
        } else {
            // The field is read at click time and trimmed, so an empty field passes an empty
            // string.
            callback.onNext(((EditText) findViewById(R.id.pay_dialog_code_input)).getText().toString().trim());
        }
    }
}
