/*
 * Cardholder data together with the holder's bank cards.
 */
package com.fenvolin.payment.request;

import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.UserInfo;

import java.util.ArrayList;

/**
 * 
 * 持卡人和卡片的集合信息的model
 * 
 */
public class UserCardsInfo {

	public UserInfo userInfo;
	/**
	 * Starts as an empty list, so it is never null even before any card is added; userInfo stays
	 * null until set.
	 */
	public ArrayList<BankCardTypeInfo> bankCards = new ArrayList<BankCardTypeInfo>();

}
