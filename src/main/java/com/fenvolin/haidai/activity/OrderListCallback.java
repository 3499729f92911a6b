/*
 * Feeds order list replies into ProductOrderRecordActivity for the order status it was built with.
 * A non-null reply passes its records and end flag to handleOrderResult. On an error it stops the
 * list's refresh or load-more spinner, and shows the error view for statuses 100 and 101 only when
 * no rows are shown.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.order.ResItemOrderList;

class OrderListCallback extends ActivityCallback<ResItemOrderList >{

    final ProductOrderRecordActivity activity;
    final int orderStatus;

    OrderListCallback(ProductOrderRecordActivity activity,Activity hostActivity,int orderStatus) {
        super(hostActivity);
        this.activity = activity;
        this.orderStatus = orderStatus;
    }

    @Override
    protected void notifySuccess(ResItemOrderList  list) {
        if (null == list) {
            GlobalBuy.e("ResItemOrderList = null");
        } else {
            GlobalBuy.e("ResItemOrderList = " + list.toString());
            activity.handleOrderResult(orderStatus, list.orderRecord,list.isEnd);
        }
    }

    @Override
    protected void notifyError(Status status) {
        // Status 100 is treated as a pull-to-refresh, and every other status as a load-more.
        if (orderStatus == 100) {
            activity.listView10.stopRefresh();
        } else {
            activity.listView10.stopLoadMore();
        }
        switch (orderStatus) {
            case 100:
            case 101: {
                // Rows that are already shown stay in place on an error; the error view appears
                // only when there is no adapter or it is empty.
                if ((activity.adapter == null) || (activity.adapter.getCount() == 0)) {
                    activity.showError();
                }
                break;
            }
        }
    }
}
