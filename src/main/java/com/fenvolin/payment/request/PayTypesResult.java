package com.fenvolin.payment.request;

import com.fenvolin.payment.model.BankInfo;

import java.util.ArrayList;

/**
 * The banks whose cards can be bound.
 */
public class PayTypesResult {
	public ArrayList<BankInfo> banks = new ArrayList<BankInfo>();
}
