/*
 * Saves the chosen delivery times. It turns the activity's selectedTimes into a display summary
 * and a comma-separated id list, sends both with the delivery type in a ReqShopDeliveryTime, and
 * shows a loading dialog that ShipTimeSaveCallback dismisses.
 */
package com.fenvolin.haidai.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.shopShipTimeUnitBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopDeliveryTime;

class ShipTimeSaveListener implements View.OnClickListener {
    final ShipTimeActivity activity;

    ShipTimeSaveListener(ShipTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Type 0 means no type is chosen yet, so nothing is sent.
        if (activity.deliveryType == 0) {
            UiUtils.showCenterToast(activity.context, "请选择发货时间类型");
        } else {
            // Reset first so that a repeated tap does not append to the previous summary.
            activity.timeText = "";
            String times = "";

            // Names are joined with a separator and the last one gets the suffix; ids are joined
            // with commas. E.g. units (3, "A") and (5, "B") give "A、B发货" and "3,5".
            for (int i = 0; i < activity.selectedTimes.size(); i++) {
                shopShipTimeUnitBean unit = activity.selectedTimes.get(i);
                if (i == activity.selectedTimes.size() - 1) {
                    activity.timeText = activity.timeText + unit.name + "发货";
                    times = times + unit.id;
                } else {
                    activity.timeText = activity.timeText + unit.name + "、";
                    times = times + unit.id + ",";
                }
            }

            // With nothing selected the summary becomes the placeholder, while the id list is sent
            // empty.
            if (TextUtils.isEmpty(activity.timeText)) {
                activity.timeText = "未填写";
            }

            ReqShopDeliveryTime p = new ReqShopDeliveryTime();
            p.setSeller_id(AuthorityUtils.getWdUserId());
            p.setDelivery_time_id(times);
            p.setDelivery_type("" + activity.deliveryType);

            GlobalBuy.getShopService().getShopDeliveryTime(p, new ShipTimeSaveCallback(this, activity));

            // Reuses an existing dialog; the callback clears it when the save ends.
            if (activity.loadingDialog == null) {
                activity.loadingDialog = new LoadingDialog(activity.context);
            }
            activity.loadingDialog.showWithMessage("正在保存，请稍后...");
        }

    }
}
