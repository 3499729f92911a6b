package com.fenvolin.payment.dialog;

import com.fenvolin.payment.model.BankInfo;
import com.fenvolin.payment.model.CardType;

/** Hears which bank and card type the user picked. */
public interface OnCardTypeSelectedListener {
    void onCardTypeSelected(CardType cardType, BankInfo bankInfo);
}
