/*
 * Finishes the postage save started by ShipPriceSaveListener. Both outcomes dismiss the shared
 * loading dialog and clear the field. Success builds a summary of the chosen postage, returns it
 * to the caller under "ship_price" and closes the screen. Failure shows a toast and keeps the
 * screen open for another try.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;

class ShipPriceSaveCallback extends ActivityCallback<Object> {
    final ShipPriceSaveListener outer;

    ShipPriceSaveCallback(ShipPriceSaveListener outer, Activity activity) {
        super(activity);
        this.outer = outer;
    }

    @Override
    public void notifySuccess(Object data) {
        if (outer.activity.loadingDialog != null) {
            outer.activity.loadingDialog.dismiss();
            // Clearing the field makes the listener create a new dialog on the next save.
            outer.activity.loadingDialog = null;
        }
        Intent intent = new Intent();
        if (outer.activity.postageType == 1) {
            // The conditional wraps the whole concatenation: an empty freePostageText gives the
            // placeholder, otherwise the amount sits between the fixed prefix and suffix.
            intent.putExtra("ship_price",
                    TextUtils.isEmpty(outer.activity.freePostageText) ? "未填写" : "满"
                            + outer.activity.freePostageText + "包直邮");
            outer.activity.setResult(Activity.RESULT_OK, intent);
        } else if (outer.activity.postageType == 2) {
            // The placeholder is used only when both fields are empty; otherwise both are joined,
            // e.g. weight "2" and amount "15" give "2KG内邮费15".
            intent.putExtra("ship_price", TextUtils.isEmpty(outer.activity.weightText)
                    && TextUtils.isEmpty(outer.activity.postageAmountText) ? "未填写"
                    : outer.activity.weightText + "KG内邮费"
                            + outer.activity.postageAmountText);
            outer.activity.setResult(Activity.RESULT_OK, intent);
        } else {
            intent.putExtra("ship_price", "");
            outer.activity.setResult(Activity.RESULT_CANCELED, intent);
        }
        GlobalBuy.e("postage save success!");
        outer.activity.finish();
    }

    @Override
    public void notifyError(Status status) {
        if (outer.activity.loadingDialog != null) {
            outer.activity.loadingDialog.dismiss();
            outer.activity.loadingDialog = null;
        }
        GlobalBuy.e("postage save failed!" + status.toString());
        // Code 11 gets a fixed network message, code 12000 shows the server's own message, and any
        // other code gets a generic save-failed text.
        if (status.getCode() == 11) {
            UiUtils.showCenterToast(outer.activity.context, "无法连接到网络，请检查后再试");

        } else if (status.getCode() == 12000) {
            UiUtils.showCenterToast(outer.activity.context, status.getMessage());
        } else {
            UiUtils.showCenterToast(outer.activity.context, "保存失败，请稍后再试!");
        }
    }
}
