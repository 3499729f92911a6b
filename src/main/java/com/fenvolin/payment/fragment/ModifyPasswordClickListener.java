/*
 * Opens PasswordModifyActivity from PasswordManageFragment and forwards the fragment's publicKey
 * with uid, buyerId and uss. It waits for a result under request code 0x3E9, which
 * PickBankCardClickListener avoids by using 0x3EA.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.payment.activity.PasswordModifyActivity;
import com.fenvolin.payment.util.ActivityIntents;

class ModifyPasswordClickListener implements View.OnClickListener {
    final PasswordManageFragment fragment;

    ModifyPasswordClickListener(PasswordManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = ActivityIntents.newIntent(fragment.getActivity(),
                "com.fenvolin.payment.ACTION_MODIFY_PWD", PasswordModifyActivity.class);
        intent.putExtra("publicKey", fragment.publicKey);
        intent.putExtra("uid", fragment.uid);
        intent.putExtra("buyerId", fragment.buyerId);
        intent.putExtra("uss", fragment.uss);
        fragment.startActivityForResult(intent, 0x3E9);
    }
}
