/*
 * Reacts to the result of adding the shown product to favorites. On success it broadcasts so the
 * favorites list updates. On failure it shows a toast, lowers collectedNum by one and puts the
 * page back in the not-collected state.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.widget.Toast;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class CollectAddCallback2 extends ActivityCallback<GlobalBuyRequest> {

    final ProductDetailActivity activity;

    CollectAddCallback2(ProductDetailActivity activity,Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    /**
     * The response body is ignored; only the fact of success matters here.
     */
    @Override
    protected void notifySuccess(GlobalBuyRequest reqment) {
        //更新收藏列表
        UiUtils.sendBroadcast(activity.activityContext,
                "com.fenvolin.haitao.collect_product_add");
    }

    @Override
    protected void notifyError(Status status) {
        Toast.makeText(activity.activityContext, "收藏失败，请稍后再试",
                Toast.LENGTH_LONG).show();
        // 调整数量
        activity.productData.itemDetail.collectedNum = activity.productData.itemDetail.collectedNum - 1;
        // 调整ui状态
        activity.setCollectedState(false);
    }
}
