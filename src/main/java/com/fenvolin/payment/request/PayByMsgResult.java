/*
 * Result of an SMS payment: ticket, next-flow value and payment status.
 */
package com.fenvolin.payment.request;

import com.fenvolin.payment.model.PayResultInfo;

/**
 * 
 * 短信支付，返回支付状态结果的model
 * 
 */
public class PayByMsgResult {

	public String ticket;
	public String nextFlow;
	/**
	 * Starts non-null, though PayByMsgRequest replaces it with its own instance.
	 */
	public PayResultInfo payResult = new PayResultInfo();

}
