/*
 * Payment status returned after an SMS is sent; payResult is non-null from creation.
 */
package com.fenvolin.payment.request;

import com.fenvolin.payment.model.PayResultInfo;

/**
 * 
 * 发送短信以后，返回支付状态结果的model
 * 
 */
public class SendMsgResult {

	public PayResultInfo payResult = new PayResultInfo();

}
