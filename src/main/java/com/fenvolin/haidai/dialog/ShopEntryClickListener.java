/*
 * Click handler that closes the shop dialog and opens the signed-in user's shop product list,
 * passing the shop id, a fixed origin and the log type as extras. With no user info or an empty
 * shop id it shows a toast instead.
 */
package com.fenvolin.haidai.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.MyDynamicActivity;
import com.fenvolin.haidai.activity.ShopProductsActivity;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;

class ShopEntryClickListener implements View.OnClickListener{

    final ShopActionDialog dialog;
    final String logType;

    ShopEntryClickListener(ShopActionDialog dialog, String logType) {
        this.dialog = dialog;
        this.logType = logType;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FenvolinUserInfo mUserInfo = AuthorityUtils.getUserInfo(dialog.context);
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.shopId)) {
            Intent intent = new Intent();
            intent.setClass(dialog.context, ShopProductsActivity.class);
            intent.putExtra("sellerID", mUserInfo.shopId);
            intent.putExtra("from", "from_dynamic");
            intent.putExtra("userlog_type", logType);
            dialog.context.startActivity(intent);
            // MyDynamicActivity's static flag is set after the launch only when the dialog's
            // purchaseId is "my_dynamic".
            if ("my_dynamic".equals(dialog.purchaseId)) {
                MyDynamicActivity.sIsActive = true;
            }
        } else {
            UiUtils.showCenterToast(dialog.context, "店铺ID为空");
        }
    }
}
