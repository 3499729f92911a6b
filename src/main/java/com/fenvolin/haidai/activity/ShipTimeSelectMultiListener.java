/*
 * Handles clicks on one time unit in multi-select mode. While deliveryType is 2, each tap toggles
 * the view's selected state, its label colour and whether the unit is in selectedTimes. In any
 * other type the tap only shows a prompt.
 */
package com.fenvolin.haidai.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.model.shopShipTimeUnitBean;
import com.fenvolin.haidai.utils.UiUtils;

class ShipTimeSelectMultiListener implements View.OnClickListener {
    final ShipTimeActivity activity;

    final View view;

    final TextView label;

    final shopShipTimeUnitBean unit;

    ShipTimeSelectMultiListener(ShipTimeActivity activity, View view, TextView label,
            shopShipTimeUnitBean unit) {
        this.activity = activity;
        this.view = view;
        this.label = label;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        if (activity.deliveryType == 0) {
            UiUtils.showCenterToast(activity.context, "请先选择发货时间类型");
        } else if (activity.deliveryType == 1) {
            UiUtils.showCenterToast(activity.context, "请调整您的发货时间类型");
        } else if (activity.deliveryType == 2) {
            // The view's selected flag decides the direction, which keeps the list matched with
            // what is highlighted.
            if (view.isSelected()) {
                view.setSelected(false);
                label.setTextColor(Color.parseColor("#9B9B9B"));
                // List removal matches by equals and takes out the first matching entry.
                activity.selectedTimes.remove(unit);
            } else {
                view.setSelected(true);
                label.setTextColor(Color.parseColor("#FFFFFF"));
                activity.selectedTimes.add(unit);
            }
        }
    }
}
