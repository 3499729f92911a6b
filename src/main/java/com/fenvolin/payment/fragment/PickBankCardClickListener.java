/*
 * Opens PickBankCardActivity under the pick-bankcard action from PasswordManageFragment, passing
 * uid, buyerId and uss.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.payment.activity.PickBankCardActivity;
import com.fenvolin.payment.util.ActivityIntents;

class PickBankCardClickListener implements View.OnClickListener {
    final PasswordManageFragment fragment;

    PickBankCardClickListener(PasswordManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = ActivityIntents.newIntent(fragment.getActivity(),
                "com.fenvolin.payment.ACTION_PICK_BANKCARD", PickBankCardActivity.class);
        intent.putExtra("uid", fragment.uid);
        intent.putExtra("buyerId", fragment.buyerId);
        intent.putExtra("uss", fragment.uss);
        // Request code 0x3EA differs from the 0x3E9 that ModifyPasswordClickListener uses from the
        // same fragment, so the fragment's onActivityResult can tell the two apart.
        fragment.startActivityForResult(intent, 0x3EA);
    }
}
