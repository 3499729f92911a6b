/*
 * Opens the detail page of the tapped card for a result, passing uid, buyerId, uss and the card
 * itself.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.payment.activity.BankCardDetailActivity;

import java.io.Serializable;

/** Opens the tapped card's page for a result: -1 when the card was unbound there. */
class MyBankCardItemClickListener implements AdapterView.OnItemClickListener {
    final MyBankCardFragment fragment;

    MyBankCardItemClickListener(MyBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), BankCardDetailActivity.class);
        intent.putExtra("uid", fragment.uid);
        intent.putExtra("buyerId", fragment.buyerId);
        intent.putExtra("uss", fragment.uss);
        // The adapter item is cast to Serializable, so each item in the list has to be one
        // (BankCardTypeInfo is), or the tap throws ClassCastException.
        intent.putExtra("bankCardInfo", (Serializable) fragment.adapter.getItem(position));
        // 0x3EA is the code that MyBankCardFragment.onActivityResult checks before loading the
        // list again.
        fragment.startActivityForResult(intent, 0x3EA);
    }
}
