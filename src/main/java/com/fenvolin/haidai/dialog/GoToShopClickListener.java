/*
 * Opens the current user's shop product list from a PurchaseOptionDialog. It passes the dialog's
 * purchase id and a "from_qiugou" source along with the shop id.
 */
package com.fenvolin.haidai.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.ShopProductsActivity;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;

class GoToShopClickListener implements View.OnClickListener {

    final PurchaseOptionDialog dialog;

    GoToShopClickListener(PurchaseOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the check, so a missing shop id leaves only the toast on
        // screen.
        dialog.dismiss();
        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(dialog.context);
        // Needs both stored user info and a non-empty shop id; otherwise a "shop ID is empty"
        // toast appears and no screen opens.
        if(userInfo != null && !TextUtils.isEmpty(userInfo.shopId)){
            Intent intent = new Intent();
            intent.setClass(dialog.context, ShopProductsActivity.class);
            intent.putExtra("sellerID", userInfo.shopId);
            intent.putExtra("from", "from_qiugou");
            intent.putExtra("purchase_id", dialog.purchaseId);
            GlobalBuy.e("id:" + userInfo.shopId + ",purchase:" + dialog.purchaseId);
            dialog.context.startActivity(intent);
        }else{
            UiUtils.showCenterToast(dialog.context, "店铺ID为空");
        }
    }
}
