/*
 * Closes the action sheet, then opens ShopProductsActivity for the logged-in user's own shop. The
 * intent carries the shop id as sellerID, a from_dynamic marker, the log type, and the topic id
 * and name. Without user info or a shop id it only shows a centred toast. As in the other sheet
 * listeners, purchaseId my_dynamic also raises MyDynamicActivity.sIsActive.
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

/**
 * As ShopEntryClickListener, for a post under a topic: the topic's id and name go along.
 */
class ShopProductsClickListener implements View.OnClickListener {
    final ShopActionDialog dialog;
    final String logType;
    final String topicId;
    final String topicName;

    ShopProductsClickListener(ShopActionDialog dialog, String logType, String id, String name) {
        this.dialog = dialog;
        this.logType = logType;
        topicId = id;
        topicName = name;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FenvolinUserInfo mUserInfo = AuthorityUtils.getUserInfo(dialog.context);
        // TextUtils.isEmpty treats null and "" alike, so a missing user and a blank shop id both
        // take the toast branch.
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.shopId)) {
            Intent intent = new Intent();
            intent.setClass(dialog.context, ShopProductsActivity.class);
            intent.putExtra("sellerID", mUserInfo.shopId);
            intent.putExtra("from", "from_dynamic");
            intent.putExtra("userlog_type", logType);
            intent.putExtra("dynamic_topic_id", topicId);
            intent.putExtra("dynamic_topic_name", topicName);
            dialog.context.startActivity(intent);
            if ("my_dynamic".equals(dialog.purchaseId)) {
                MyDynamicActivity.sIsActive = true;
            }
        } else {
            UiUtils.showCenterToast(dialog.context, "店铺ID为空");
        }
    }
}
