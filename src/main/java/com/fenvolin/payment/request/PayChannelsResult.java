package com.fenvolin.payment.request;

import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.UserInfo;

import java.util.ArrayList;

/**
 * The pay types offered for an order, and the wallet owner.
 */
public class PayChannelsResult {
	public ArrayList<PayTypeInfo> payTypes = new ArrayList<PayTypeInfo>();
	public UserInfo userInfo;
}
