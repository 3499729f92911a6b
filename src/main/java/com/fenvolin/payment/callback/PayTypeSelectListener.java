package com.fenvolin.payment.callback;

import com.fenvolin.payment.model.PayTypeInfo;

/** What the pay type list reports: a pick, going back, or giving up. */
public interface PayTypeSelectListener {
    void onCancel();

    void onBack();

    void onSelect(PayTypeInfo payType);
}
