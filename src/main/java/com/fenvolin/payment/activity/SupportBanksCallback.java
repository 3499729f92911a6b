/*
 * Response handler for the supported banks request made by SupportBankCardsActivity.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.payment.request.PayTypesResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ToastUtil;

class SupportBanksCallback implements ResponseListener<PayTypesResult>
{
    final SupportBankCardsActivity activity;

    SupportBanksCallback(SupportBankCardsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayTypesResult result)
    {
        // On success the loading view is hidden, the banks go to the adapter and all groups are
        // expanded before the close button appears.
        activity.loadingView.setVisibility(View.GONE);
        activity.adapter.setBanks(result.banks);
        activity.expandAllGroups();
        activity.closeButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailure(RequestFailure failure)
    {
        // A failure only shows a toast with the API error; the loading view and close button are
        // left as they were.
        ToastUtil.showApiError(activity, failure.error);
    }
}
