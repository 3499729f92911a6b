// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (served by no registry). There is no
// Alipay here to pay with, so every order is answered as Alipay answers a payment the user left:
// status 6001, unpaid, in Alipay's own result format.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is the signed order string; the answer is never a paid one (9000).
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (orderInfo == null || orderInfo.length() == 0) {
            return "resultStatus={4001};memo={参数错误};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
