/*
 * Applies the user card info response to MyBankCardFragment. It stores the result and its user
 * info on the fragment, publishes the public key to PasswordInputEditText, refills the card
 * adapter, and then sets which views show. On failure it hides loading and lets the fragment's
 * handleErrorCode consume known codes. Otherwise it shows the error and logs server errors.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.request.UserCardsInfo;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.widget.PasswordInputEditText;

class MyBankCardInfoCallback implements ResponseListener<UserCardsInfo> {
    final MyBankCardFragment fragment;

    MyBankCardInfoCallback(MyBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserCardsInfo result) {
        fragment.userCardsInfo = result;
        fragment.userInfo = result.userInfo;

        if (result.userInfo != null) {
            // The key goes into a static field, so all PasswordInputEditText users share it. It is
            // left unchanged when the response has no user info.
            PasswordInputEditText.publicKey = result.userInfo.publicKey;
        }
        fragment.adapter.setCards(result.bankCards);
        fragment.adapter.notifyDataSetChanged();

        // The password hint shows only when user info exists and reports that a password is set.
        if (fragment.userInfo != null && fragment.userInfo.hasPassword) {
            fragment.passwordHintView.setVisibility(View.VISIBLE);
        } else {
            fragment.passwordHintView.setVisibility(View.GONE);
        }
        // The count is checked after setCards so it reflects the new list; zero cards swap the
        // list for the empty view.
        if (fragment.adapter.getCount() > 0) {
            fragment.cardListView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.cardListView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        fragment.progressView.setVisibility(View.GONE);
        fragment.hideLoading();
    }

    @Override
    public void onFailure(RequestFailure requestFailure) {
        fragment.hideLoading();
        if (fragment.handleErrorCode(requestFailure.error.getCode())) {
            return;
        }
        MyBankCardFragment.showRequestError(fragment, requestFailure.error);
        if (requestFailure.error.isServerError()) {
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0,
                    ErrorCodes.create(10033, 16, 2, fragment.request.apiName, requestFailure.error.getCode(), requestFailure.error.getMessage()));
        }
    }
}
