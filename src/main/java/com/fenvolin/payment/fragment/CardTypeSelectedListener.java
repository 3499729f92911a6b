/*
 * Receives the card type and bank picked in a dialog, stores both on the fragment, and refreshes
 * the form to match.
 */
package com.fenvolin.payment.fragment;

import com.fenvolin.payment.dialog.OnCardTypeSelectedListener;
import com.fenvolin.payment.model.BankInfo;
import com.fenvolin.payment.model.CardType;

class CardTypeSelectedListener implements OnCardTypeSelectedListener {
    final InputBankCardInfoFragment fragment;

    CardTypeSelectedListener(InputBankCardInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCardTypeSelected(CardType cardType, BankInfo bankInfo) {
        fragment.bankInfo = bankInfo;
        fragment.cardType = cardType;
        // The label is built from the fields just stored, as the bank name, a space and the type
        // name.
        fragment.cardTypeView.setText(fragment.bankInfo.bankName + " " + fragment.cardType.typeName);
        fragment.updateViews();
        // Validation runs on cardTypeView after updateViews, which is the same checkInput that
        // FieldFocusListener runs when a field loses focus.
        fragment.checkInput(fragment.cardTypeView);
    }
}
