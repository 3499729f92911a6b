package com.fenvolin.payment.api;

import android.content.Context;

import com.fenvolin.payment.R;

import java.io.Serializable;

/**
 * What the payment screens hand back to the app: a result code (10000 paid; 2xxxx cancelled or not
 * started; 3xxxx refused; 40001 error; 99999 not known yet), its message and, on success, what the
 * host sent along (obj).
 */
public class WDPayResult implements Serializable {
    public int resultCode;
    public String message;
    public Object obj;
    public String errorCode;

    public WDPayResult(Context context, int resultCode) {
        this.resultCode = resultCode;
        this.message = context.getString(messageOf(resultCode));
    }

    public WDPayResult(Context context, int resultCode, String obj) {
        this(context, resultCode);
        this.obj = obj;
    }

    public WDPayResult(Context context, int resultCode, String errorCode, String message, String obj) {
        this(context, resultCode);
        this.errorCode = errorCode;
        if (message != null && message.length() > 0) {
            this.message = message;
        }
        this.obj = obj;
    }

    private static int messageOf(int resultCode) {
        switch (resultCode) {
            case 10000:
                return R.string.pay_result_success;
            case 20001:
            case 30002:
                return R.string.pay_result_cancel;
            case 20002:
            case 20003:
            case 20004:
                return R.string.pay_result_not_started;
            case 30001:
            case 30003:
                return R.string.pay_result_refused;
            case 99999:
                return R.string.pay_status_unknown;
            default:
                return R.string.pay_error;
        }
    }
}
