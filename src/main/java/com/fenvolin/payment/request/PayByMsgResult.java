package com.fenvolin.payment.request;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.model.PayResultInfo;

/**
 * 
 * 短信支付，返回支付状态结果的model
 * 
 */
public class PayByMsgResult {

	/**
	 * ticket and nextFlow stay null unless the parser sets them. payResult starts non-null.
	 */
	public String ticket;
	public String nextFlow;
	public PayResultInfo payResult = new PayResultInfo();

	static {
		// never runs; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

}
