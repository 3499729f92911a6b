/*
 * Saves the postage settings. It checks the chosen type and fields on ShipPriceDesActivity, sends
 * a ReqShopPostage for the current user, and shows a loading dialog until ShipPriceSaveCallback
 * dismisses it.
 */
package com.fenvolin.haidai.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopPostage;

class ShipPriceSaveListener implements View.OnClickListener {
    final ShipPriceDesActivity activity;

    ShipPriceSaveListener(ShipPriceDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A type must be chosen first; only 1 and 2 pass.
        if (activity.postageType != 1 && activity.postageType != 2) {
            UiUtils.showCenterToast(activity.context, "请选择邮费方式");
            return;
        }

        if (activity.postageType == 2) {
            // For type 2 both fields may be left empty, but once either is filled both are
            // required, e.g. weight "1" with no amount stops here.
            if (!TextUtils.isEmpty(activity.weightText)
                    || !TextUtils.isEmpty(activity.postageAmountText)) {
                if (TextUtils.isEmpty(activity.weightText)) {
                    UiUtils.showCenterToast(activity.context, "首重不能为空");
                    return;
                }

                if (TextUtils.isEmpty(activity.postageAmountText)) {
                    UiUtils.showCenterToast(activity.context, "邮费不能为空");
                    return;
                }
            }
        }

        ReqShopPostage r = new ReqShopPostage();
        r.setSeller_id(AuthorityUtils.getWdUserId());
        // All three text fields are sent whatever the type, and the type goes as a string, e.g. 2
        // becomes "2".
        r.setFree_postage_amount(activity.freePostageText);
        r.setPostage_amount(activity.postageAmountText);
        r.setWeight_threshold(activity.weightText);
        r.setPostage_type("" + activity.postageType);

        GlobalBuy.getShopService().getShopPostage(r, new ShipPriceSaveCallback(this, activity));

        // The dialog is created once and reused until the callback clears it.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity.context);
        }
        activity.loadingDialog.showWithMessage("正在保存，请稍后...");
    }

}
