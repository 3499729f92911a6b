/*
 * Opens SupportBankCardsActivity from card number entry and forwards the fragment's uid, buyerId
 * and uss. It uses startActivity, so no result comes back to the fragment.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.payment.activity.SupportBankCardsActivity;
import com.fenvolin.payment.util.ActivityIntents;

class SupportBanksClickListener implements View.OnClickListener {
    final InputCardNumberFragment fragment;

    SupportBanksClickListener(InputCardNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = ActivityIntents.newIntent(fragment.getActivity(),
                "com.fenvolin.payment.ACTION_SUPPORT_BANKS", SupportBankCardsActivity.class);
        intent.putExtra("uid", fragment.uid);
        intent.putExtra("buyerId", fragment.buyerId);
        intent.putExtra("uss", fragment.uss);
        fragment.startActivity(intent);
    }
}
