/*
 * Handles clicks on one time unit in single-select mode. While deliveryType is 1, selecting a unit
 * clears any other highlighted hour view and makes this unit the only entry in selectedTimes;
 * tapping it again clears the selection. Types 0 and 2 only show a prompt.
 */
package com.fenvolin.haidai.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.shopShipTimeUnitBean;
import com.fenvolin.haidai.utils.UiUtils;

class ShipTimeSelectSingleListener implements View.OnClickListener {
    final ShipTimeActivity activity;

    final View view;

    final TextView label;

    final shopShipTimeUnitBean unit;

    ShipTimeSelectSingleListener(ShipTimeActivity activity, View view, TextView label,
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
            if (view.isSelected() == false) {
                // 在一次选择中，时间单位只能是一个
                for (View v1 : activity.hourViews) {
                    if (v1.isSelected()) {
                        v1.setSelected(false);
                        ((TextView) v1.findViewById(R.id.hour_text)).setTextColor(Color.parseColor("#9B9B9B"));
                        break;
                    }
                }

                view.setSelected(true);
                label.setTextColor(Color.parseColor("#FFFFFF"));
                // Cleared before adding, so the list holds exactly this unit even if earlier
                // entries remained.
                activity.selectedTimes.clear();
                activity.selectedTimes.add(unit);
            } else {
                view.setSelected(false);
                label.setTextColor(Color.parseColor("#9B9B9B"));
                // Leaves nothing chosen, which the save listener turns into the placeholder
                // summary.
                activity.selectedTimes.clear();
            }
        } else if (activity.deliveryType == 2) {
            UiUtils.showCenterToast(activity.context, "请调整您的发货时间类型");
        }

    }
}
