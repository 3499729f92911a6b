package com.fenvolin.payment.checkout;

import android.text.TextUtils;

import com.fenvolin.payment.dialog.PayDialog;
import com.fenvolin.payment.request.PayByMsgResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ToastUtil;

/**
 * Handles the SMS-code pay response. smsDialog is shown again when the code must be re-entered.
 */
class ResultCallback implements ResponseListener<PayByMsgResult> {

	  ResultCallback(PaymentPresenter paramPaymentPresenter, PayDialog paramPayDialog, String paramString)
	  {
	    this.presenter = paramPaymentPresenter;
	    this.smsDialog = paramPayDialog;
	    this.orderId = paramString;
	  }

	  private void showRetryDialog(int paramInt, String paramString)
	  {
	    // This dialog offers no retry. Its only button returns to the payment screen.
	    this.presenter.activity.showTipDialog(paramString, 0, new ConfirmCancelListener(this));
	  }

	  @Override
	  public void onFailure(RequestFailure paramRequestFailure)
	  {
	    this.presenter.activity.dismissLoading();
	    if (this.presenter.handleDialogAction(paramRequestFailure.error.getCode()))
	      return;
	    if ((paramRequestFailure.error.getCode() != 10100) && (paramRequestFailure.error.getCode() != 10101))
    {
    this.presenter.showErrorDialog();
    return;
    }
    showRetryDialog(paramRequestFailure.error.getCode(), paramRequestFailure.error.getMessage());
    }

	  @Override
	  public void onSuccess(PayByMsgResult paramPayByMsgResult)
	  {
	    this.presenter.activity.dismissLoading();
	    if ((paramPayByMsgResult.payResult != null) && (paramPayByMsgResult.payResult.status == 10001) && ((paramPayByMsgResult.payResult.errorCode == 10100) || (paramPayByMsgResult.payResult.errorCode == 10101)))
    {
    ToastUtil.showToast(this.presenter.activity, paramPayByMsgResult.payResult.message);
    // Status 10001 with code 10100 or 10101 reopens the SMS dialog so the code can be entered
    // again.
    this.smsDialog.show();
    return;
    }
    // Password setup opens only on status 10000 with a non-empty ticket, and before the result is
    // handled.
    if ((paramPayByMsgResult.payResult != null) && (paramPayByMsgResult.payResult.status == 10000) && (!TextUtils.isEmpty(paramPayByMsgResult.ticket)))
    this.presenter.openPasswordSet(paramPayByMsgResult.ticket);
    // Runs for every other response, even when payResult is null.
    this.presenter.handlePayResult(paramPayByMsgResult.payResult, paramPayByMsgResult.nextFlow, this.orderId);
    }

	  final PayDialog smsDialog;
	  final PaymentPresenter presenter;
	  final String orderId;
	}
