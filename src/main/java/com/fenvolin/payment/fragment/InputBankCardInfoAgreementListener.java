/*
 * Opens the user agreement page when the attached view is clicked. It builds an intent for the
 * in-app H5 activity, fills it with the page request details, and starts it from the owning
 * fragment.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.H5PaymentActivity;
import com.fenvolin.payment.util.ActivityIntents;

class InputBankCardInfoAgreementListener implements View.OnClickListener {
    final InputBankCardInfoFragment fragment;

    InputBankCardInfoAgreementListener(InputBankCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The action string and the explicit activity class are combined by ActivityIntents, with
        // the fragment's activity as context.
        Intent intent = ActivityIntents.createIntent(fragment.getActivity(),
                "com.fenvolin.payment.ACTION_H5",
                H5PaymentActivity.class);
        // Extras are looked up by string key, so these exact key spellings are what the receiving
        // activity has to read; the title comes from a localized string resource.
        intent.putExtra("isGetRequesst", true);
        intent.putExtra("url", "http://pay.example/help/help.html");
        intent.putExtra("title", fragment.getString(R.string.pay_h5_title_user_agreement));
        fragment.startActivity(intent);
    }
}
