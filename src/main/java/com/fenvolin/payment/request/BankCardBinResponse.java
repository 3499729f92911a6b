package com.fenvolin.payment.request;

import com.fenvolin.payment.model.CardBinInfoModel;

/**
 * What the host knows of a card number.
 */
public class BankCardBinResponse {
	public boolean success;
	public CardBinInfoModel binInfo;
	public String errorMessage;
}
