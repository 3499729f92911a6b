/*
 * Handles the refresh request for MyBankCardFragment. On success it stores the returned uid on the
 * fragment and then loads the cards. On failure it hides loading, shows the error and logs server
 * errors to analytics.
 */
package com.fenvolin.payment.fragment;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;

class CardRefreshCallback implements ResponseListener<String> {
    final MyBankCardFragment fragment;

    CardRefreshCallback(MyBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(RequestFailure requestFailure) {
        fragment.hideLoading();
        MyBankCardFragment.showRequestError(fragment, requestFailure.error);
        if (requestFailure.error.isServerError()) {
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0,
                    ErrorCodes.create(10030, 14, 1, fragment.request.apiName, requestFailure.error.getCode(), requestFailure.error.getMessage()));
        }
    }

    @Override
    public void onSuccess(String uid) {
        // The uid is assigned before loadCards so the card request uses the refreshed value.
        fragment.uid = uid;
        fragment.loadCards();
    }
}
