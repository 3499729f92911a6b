/*
 * Static toast helpers that do nothing when the context is null, and fall back to a network error
 * string for an empty message or a missing response.
 */
package com.fenvolin.payment.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvolin.payment.R;
import com.fenvolin.payment.net.response.ApiError;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        if (context != null) {
            if (TextUtils.isEmpty(message)) {
                message = context.getString(R.string.pay_network_error);
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastRes(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

    public static void showApiError(Context context, ApiError error) {
        if (context != null) {
            if (error.hasResponse()) {
                // && binds before ||. A code from 1000 to 10000 inclusive, or an empty message,
                // shows the generic internal error. For example, code 5000 shows it, and code
                // 10001 with a message shows that message.
                if(error.getCode() <= 10000 && error.getCode() >= 1000 || TextUtils.isEmpty(error.getMessage()) ){
                    Toast.makeText(context, context.getString(R.string.pay_internal_error), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // An error with no response is treated as a network failure.
                Toast.makeText(context, R.string.pay_network_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
