/*
 * Receives the BIN lookup for a typed card number and passes the outcome to
 * InputCardNumberFragment.handleCardBinInfo, together with the card number and source given at
 * construction. Failures are sorted by kind. Client errors only toast. Server codes 3 and 4 toast
 * and log an analytics error. Codes 10100 and 10101 offer a retry dialog. Any other server error
 * carries on with an empty model.
 */
package com.fenvolin.payment.fragment;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.BaseActivity;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.request.BankCardBinResponse;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class CardBinInfoCallback implements ResponseListener<BankCardBinResponse> {
    final InputCardNumberFragment fragment;
    final String source;
    final String cardNumber;

    CardBinInfoCallback(InputCardNumberFragment fragment, String cardNumber, String source) {
        this.fragment = fragment;
        this.cardNumber = cardNumber;
        this.source = source;
    }

    @Override
    public void onSuccess(BankCardBinResponse result) {
        fragment.hideLoading();
        // An unsuccessful response still carries on with a blank model, so handleCardBinInfo gets
        // a non-null model holding the typed number.
        CardBinInfoModel cardBinInfo = result.success ? result.binInfo : new CardBinInfoModel();
        cardBinInfo.cardNumber = cardNumber;
        InputCardNumberFragment.handleCardBinInfo(fragment, cardBinInfo, source);
    }

    @Override
    public void onFailure(RequestFailure requestFailure) {
        // A detached fragment has no activity to show toasts or dialogs on, so the failure is
        // dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideLoading();
        if (fragment.handleErrorCode(requestFailure.error.getCode())) {
            return;
        }
        if (!requestFailure.error.isServerError()) {
            ToastUtil.showApiError(fragment.getActivity(), requestFailure.error);
        } else if (requestFailure.error.getCode() == 3 || requestFailure.error.getCode() == 4) {
            ToastUtil.showApiError(fragment.getActivity(), requestFailure.error);
            // The logged error code depends on whether the fragment already holds a card BIN:
            // 10031 when it is empty, 10032 otherwise.
            if(TextUtils.isEmpty(fragment.cardBin)) {
                AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.create(10031, 15, 8,
                                fragment.request.apiName, requestFailure.error.getCode(), requestFailure.error.getMessage()));
            } else {
                AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.create(10032, 15, 10,
                        fragment.request.apiName, requestFailure.error.getCode(), requestFailure.error.getMessage()));
            }
        } else if (requestFailure.error.getCode() == 10100 || requestFailure.error.getCode()
                == 10101) {
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            // Continue re-runs the lookup through RetryClickListener; cancel passes a null
            // listener.
            activity.showChoiceDialog(requestFailure.error.getMessage(), R.string.pay_cancel, null, R.string.pay_continue, new RetryClickListener(this));
        } else {
            CardBinInfoModel cardBinInfo = new CardBinInfoModel();
            cardBinInfo.cardNumber = cardNumber;
            InputCardNumberFragment.handleCardBinInfo(fragment, cardBinInfo, source);
        }
    }
}
