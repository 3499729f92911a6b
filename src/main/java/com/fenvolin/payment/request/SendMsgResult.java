package com.fenvolin.payment.request;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.model.PayResultInfo;

/**
 * 
 * 发送短信以后，返回支付状态结果的model
 * 
 */
public class SendMsgResult {

	/**
	 * Created up front so parseSendMsg can set its fields directly.
	 */
	public PayResultInfo payResult = new PayResultInfo();

	static {
		// never runs; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

}
