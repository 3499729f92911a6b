/*
 * Writes the order title and total amount, and the pay type name and info, into the views shared
 * by PayTypeDialog and PaymentDialog. Each half is skipped when its object is null, so those views
 * keep what they already showed.
 */
package com.fenvolin.payment.dialog;

import android.app.Dialog;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PaymentInfo;

/** Fills the order and pay type views that the payment dialogs share. */
final class PayTypeViews {
    static void show(Dialog dialog, PaymentInfo payInfo, PayTypeInfo payType) {
        if (payInfo != null) {
            ((TextView) dialog.findViewById(R.id.pay_text_confirm_dialog_title)).setText(payInfo.title);
            ((TextView) dialog.findViewById(R.id.pay_merge_payment_sum_text)).setText(payInfo.totalAmount);
        }
        if (payType != null) {
            ((TextView) dialog.findViewById(R.id.pay_merge_payment_pay_type_name_text)).setText(payType.name);
            ((TextView) dialog.findViewById(R.id.pay_merge_payment_pay_type_info_text)).setText(payType.info);
        }
    }
}
