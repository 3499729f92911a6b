/*
 * Handles the reply to an SMS-code pay request. Failures end in the presenter's dialogs, codes
 * 10100 and 10101 in a 10001 pay result toast the message and reopen the SMS dialog, and other
 * replies go to handlePayResult with the next flow and the order id kept here.
 */
package com.fenvolin.payment.checkout;

import android.text.TextUtils;

import com.fenvolin.payment.dialog.PayDialog;
import com.fenvolin.payment.request.PayByMsgResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ToastUtil;

class ResultCallback implements ResponseListener<PayByMsgResult> {

	  ResultCallback(PaymentPresenter presenter, PayDialog smsDialog, String orderId)
	  {
	    this.presenter = presenter;
	    this.smsDialog = smsDialog;
	    this.orderId = orderId;
	  }

	  private void showRetryDialog(int code, String message)
	  {
	    // The tip dialog shows the failure message; its button, ConfirmCancelListener, returns to
	    // the pay flow.
	    this.presenter.activity.showTipDialog(message, 0, new ConfirmCancelListener(this));
	  }

	  @Override
	  public void onFailure(RequestFailure failure)
	  {
	    this.presenter.activity.dismissLoading();
	    if (this.presenter.handleDialogAction(failure.error.getCode()))
	      return;
	    if ((failure.error.getCode() != 10100) && (failure.error.getCode() != 10101))
    {
    this.presenter.showErrorDialog();
    return;
    }
    showRetryDialog(failure.error.getCode(), failure.error.getMessage());
    }

	  @Override
	  public void onSuccess(PayByMsgResult response)
	  {
	    this.presenter.activity.dismissLoading();
	    if ((response.payResult != null) && (response.payResult.status == 10001) && ((response.payResult.errorCode == 10100) || (response.payResult.errorCode == 10101)))
    {
    ToastUtil.showToast(this.presenter.activity, response.payResult.message);
    this.smsDialog.show();
    return;
    }
    // Password setup opens first when payment succeeded with a non-empty ticket; handlePayResult
    // runs in every case that reaches here.
    if ((response.payResult != null) && (response.payResult.status == 10000) && (!TextUtils.isEmpty(response.ticket)))
    this.presenter.openPasswordSet(response.ticket);
    this.presenter.handlePayResult(response.payResult, response.nextFlow, this.orderId);
    }

	  final PayDialog smsDialog;
	  final PaymentPresenter presenter;
	  final String orderId;
	}
