/*
 * Handles the next button on card number entry. It may log an analytics event, validates the typed
 * number, then starts the BIN lookup through InputCardNumberFragment.queryCardBin with the
 * fragment's source.
 */
package com.fenvolin.payment.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.util.ToastUtil;

class InputCardNumberNextListener implements View.OnClickListener {
    final InputCardNumberFragment fragment;

    InputCardNumberNextListener(InputCardNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is sent only when a card BIN is already set, and its tag depends on whether an
        // existing card id is present.
        if(!TextUtils.isEmpty(fragment.cardBin)) {
            if(TextUtils.isEmpty(fragment.existingCardId)) {
                AnalysisAgent.sendEvent(fragment.getActivity(), "2101", 1, "a68b3f.czek2tqb.next.0");
            } else {
                AnalysisAgent.sendEvent(fragment.getActivity(), "2101", 1, "a68b3f.zl9jv06n.next.0");
            }
        }
        String cardNumber = fragment.cardNumberInput.getCardNumber();
        // An empty number or one longer than 22 characters shows a toast and stops; a 23-character
        // number never reaches the lookup.
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() > 22) {
            ToastUtil.showToastRes(fragment.getActivity(), R.string.pay_bank_number_error);
            return;
        }
        InputCardNumberFragment.queryCardBin(fragment, cardNumber, fragment.source);
    }
}
