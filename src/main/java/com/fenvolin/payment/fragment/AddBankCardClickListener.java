/*
 * Opens the bank card number entry screen from MyBankCardFragment and forwards the fragment's uid,
 * buyerId and uss. It prefills the card owner name only when the loaded user card info carries a
 * non-empty one.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.payment.activity.InputBankcardNumberActivity;
import com.fenvolin.payment.util.ActivityIntents;

class AddBankCardClickListener implements View.OnClickListener {
    final MyBankCardFragment fragment;

    AddBankCardClickListener(MyBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = ActivityIntents.newIntent(fragment.getActivity(),
                "com.fenvolin.payment.ACTION_INPUT_BANKCARD_INFO", InputBankcardNumberActivity.class);
        intent.putExtra("uid", fragment.uid);
        intent.putExtra("buyerId", fragment.buyerId);
        intent.putExtra("uss", fragment.uss);
        // The chained null checks let the click work before card info has loaded. Without an owner
        // name the extra is simply left out.
        if(fragment.userCardsInfo != null && fragment.userCardsInfo.userInfo != null && !TextUtils.isEmpty(fragment.userCardsInfo.userInfo.ownerName)) {
            intent.putExtra("bankcardOwner", fragment.userCardsInfo.userInfo.ownerName);
        }
        fragment.startActivityForResult(intent, 0x3E9);
    }
}
