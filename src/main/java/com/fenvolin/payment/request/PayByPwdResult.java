/*
 * Result of a password payment: risk-control data and payment status, both non-null from creation.
 */
package com.fenvolin.payment.request;

import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.model.RiskInfo;

/**
 * 
 * 密码支付，返回支付状态结果和风控信息的model
 * 
 */
public class PayByPwdResult {

	public RiskInfo riskInfo = new RiskInfo();
	public PayResultInfo payResult = new PayResultInfo();

}
