/*
 * Opens the bank-card detail input screen when a row of the bank-card list is tapped, forwarding
 * the chosen card type and the fragment's user session values. The tapped adapter item is copied
 * into a CardBinInfoModel and sent with a fixed action type of 1003. The screen is started for a
 * result, so the fragment receives it under request code 1001.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.payment.activity.InputBankcardInfoActivity;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.util.ActivityIntents;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final PickBankCardFragment fragment;

    BankCardItemClickListener(PickBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = ActivityIntents.createIntent(fragment.getActivityContext(), 
                                                     "com.fenvolin.payment.ACTION_INPUT_BANKCARD_INFO", 
                                                     InputBankcardInfoActivity.class);
        // The adapter must hold BankCardTypeInfo items, or this cast throws ClassCastException.
        BankCardTypeInfo bankCardInfo = (BankCardTypeInfo) fragment.adapter.getItem(position);
        // Only the six display fields are copied into the model; cardId is sent as its own extra
        // below.
        CardBinInfoModel cardBinInfoModel = new CardBinInfoModel();
        cardBinInfoModel.bankName = bankCardInfo.bankName;
        cardBinInfoModel.bankCode = bankCardInfo.bankCode;
        cardBinInfoModel.bankLogo = bankCardInfo.bankLogo;
        cardBinInfoModel.cardType = bankCardInfo.cardType;
        cardBinInfoModel.cardTypeName = bankCardInfo.cardTypeName;
        cardBinInfoModel.cardTypeDesc = bankCardInfo.cardTypeDesc;
        intent.putExtra("uid", fragment.uid);
        intent.putExtra("buyerId", fragment.buyerId);
        intent.putExtra("uss", fragment.uss);
        intent.putExtra("cardId", bankCardInfo.cardId);
        intent.putExtra("bankcardInfo", cardBinInfoModel);
        intent.putExtra("actionType", 1003);
        fragment.startActivityForResult(intent, 1001);
    }
}
