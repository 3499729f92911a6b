/*
 * Opens PasswordManageActivity from MyBankCardFragment with uid, buyerId and uss. When card info
 * is available it also adds the loaded bank card list and the public key. It starts without
 * expecting a result.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.payment.activity.PasswordManageActivity;
import com.fenvolin.payment.util.ActivityIntents;

class PasswordManageClickListener implements View.OnClickListener {
    final MyBankCardFragment fragment;

    PasswordManageClickListener(MyBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = ActivityIntents.newIntent(fragment.getActivity(),
                "com.fenvolin.payment.ACTION_MANAGE_PWD", PasswordManageActivity.class);
        intent.putExtra("uid", fragment.uid);
        intent.putExtra("buyerId", fragment.buyerId);
        intent.putExtra("uss", fragment.uss);
        // Before card info loads, userCardsInfo is null and both extras are left out. The key is
        // added only when user info is also present.
        if (fragment.userCardsInfo != null) {
            intent.putParcelableArrayListExtra("bankCardList", fragment.userCardsInfo.bankCards);
            if (fragment.userCardsInfo.userInfo != null) {
                intent.putExtra("publicKey", fragment.userCardsInfo.userInfo.publicKey);
            }
        }
        fragment.startActivity(intent);
    }
}
