/*
 * Saves the minimum and maximum receive days held as strings on RecTimeDesActivity. It checks the
 * values, sends them with the seller id through the shop service, and shows a loading dialog while
 * ReceiveTimeCallback waits for the reply. If either field has text, both must be non-empty and
 * digit-only, and the maximum must be strictly greater than the minimum. Each failed check toasts
 * its own message and stops before any request is sent.
 */
package com.fenvolin.haidai.activity;

import android.text.TextUtils;
import android.view.View;

import java.math.BigInteger;

import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopReceiveTime;

class ReceiveTimeSaveListener implements View.OnClickListener {

    final RecTimeDesActivity activity;

    ReceiveTimeSaveListener(RecTimeDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Validation runs only when at least one field has text, so two empty strings are sent
        // without checks.
        if (!TextUtils.isEmpty(activity.minDays) || !TextUtils.isEmpty(activity.maxDays)) {
            if (TextUtils.isEmpty(activity.minDays)) {
                UiUtils.showCenterToast(activity.context, "最短天数不能为空");
                return;
            }
            if (!TextUtils.isDigitsOnly(activity.minDays)) {
                UiUtils.showCenterToast(activity.context, "最短天数只能含数字");
                return;
            }
            if (TextUtils.isEmpty(activity.maxDays)) {
                UiUtils.showCenterToast(activity.context, "最长天数不能为空");
                return;
            }
            if (!TextUtils.isDigitsOnly(activity.maxDays)) {
                UiUtils.showCenterToast(activity.context, "最长天数只能含数字");
                return;
            }
            // BigInteger compares the values numerically at any length without overflow. For
            // example, min 5 and max 5 are rejected, while min 5 and max 12 pass, even though "12"
            // sorts before "5" as text.
            if (new BigInteger(activity.maxDays).compareTo(new BigInteger(activity.minDays)) <= 0) {
                UiUtils.showCenterToast(activity.context, "最短天数必须小于最长天数");
                return;
            }
        }

        ReqShopReceiveTime recTime = new ReqShopReceiveTime();
        recTime.setSeller_id(AuthorityUtils.getWdUserId());
        recTime.setMax_receive_days(activity.maxDays);
        recTime.setMin_receive_days(activity.minDays);
        // The request is sent before the dialog shows, and the callback dismisses the dialog and
        // clears it on either outcome.
        GlobalBuy.getShopService().getShopReceiveTime(recTime, new ReceiveTimeCallback(this, activity));

        // A dialog that still exists is reused, so a repeat click shows the same dialog again
        // rather than creating a second one.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity.context);
        }
        activity.loadingDialog.showWithMessage("正在保存，请稍后...");
    }

}
