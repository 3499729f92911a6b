/*
 * Starts PickBankCardActivity under the authenticated action from PasswordModifyFragment,
 * forwarding the fragment's uid, buyerId and uss.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.payment.activity.PickBankCardActivity;
import com.fenvolin.payment.util.ActivityIntents;

class AuthenticatedPickListener implements View.OnClickListener {
    final PasswordModifyFragment fragment;

    AuthenticatedPickListener(PasswordModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = ActivityIntents.newIntent(fragment.getActivity(),
                "com.fenvolin.payment.ACTION_AUTHENTICATED", PickBankCardActivity.class);
        intent.putExtra("uid", fragment.uid);
        intent.putExtra("buyerId", fragment.buyerId);
        intent.putExtra("uss", fragment.uss);
        // The activity starts for a result with request code 0x3E9, so the fragment's
        // onActivityResult receives the outcome under that code.
        fragment.startActivityForResult(intent, 0x3E9);
    }
}
