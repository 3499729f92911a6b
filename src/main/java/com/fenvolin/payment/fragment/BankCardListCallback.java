/*
 * Receives the user's saved-card list for the card picker and switches the fragment between its
 * content view and its error view. Success fills the shared adapter and shows the list. On failure
 * the fragment's handleErrorCode gets the code first; otherwise a toast and the error view are
 * shown, and an analytics event is sent only for server errors.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.request.UserCardsInfo;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class BankCardListCallback implements ResponseListener<UserCardsInfo> {
    final PickBankCardFragment fragment;

    BankCardListCallback(PickBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserCardsInfo result) {
        fragment.hideLoading();
        // notifyDataSetChanged must follow setData so the list redraws with the new cards.
        fragment.adapter.setData(result.bankCards);
        fragment.adapter.notifyDataSetChanged();
        fragment.contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(RequestFailure failure) {
        fragment.hideLoading();
        // A true return means the fragment already handled this code, so the views are left as
        // they are.
        if (fragment.handleErrorCode(failure.error.getCode())) {
            return;
        }
        ToastUtil.showApiError(fragment.getActivityContext(), failure.error);
        // INVISIBLE, unlike GONE, keeps the list's space in the layout while the error view is
        // shown.
        fragment.contentContainer.setVisibility(View.INVISIBLE);
        fragment.errorView.setVisibility(View.VISIBLE);
        if (failure.error.isServerError()) {
            fragment.errorView.showMessage(R.string.pay_server_error);
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivityContext(), 
                                              0, 
                                              ErrorCodes.buildErrorCode(10034, 
                                                                        16, 
                                                                        2, 
                                                                        fragment.request.apiName,
                                                                        failure.error.getCode(), 
                                                                        failure.error.getMessage()));
        }
        else {
            fragment.errorView.showMessage(R.string.pay_network_error);
        }
    }
}
