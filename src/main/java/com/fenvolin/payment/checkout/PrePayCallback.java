/*
 * Handles the pre-pay request: a usable response becomes the presenter's prePayInfo and goes to
 * handleOrderResult with the order id. Codes 10100 and 10101 lead to a retry dialog when the
 * request fails, or to a toast and a return to the pay flow when they arrive in a 10001 pay
 * result.
 */
package com.fenvolin.payment.checkout;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class PrePayCallback implements ResponseListener<PrePayInfo> {

   PrePayCallback(PaymentPresenter presenter, String orderId)
   {
     this.presenter = presenter;
     this.orderId = orderId;
   }

   private void showRetryDialog(int code, String message)
   {
     this.presenter.activity.showConfirmDialog(message, new CancelClickListener(this), new RetryClickListener(this));
   }

   @Override
   public void onFailure(RequestFailure failure)
   {
     this.presenter.activity.dismissLoading();
     if (this.presenter.handleDialogAction(failure.error.getCode()))
       return;
     // Other failures toast the error, return to the pay flow and, if the error asks for
     // reporting, send event 10027 with the pay request url.
     if ((failure.error.getCode() != 10100) && (failure.error.getCode() != 10101))
     {
       ToastUtil.showApiError(this.presenter.activity, failure.error);
       this.presenter.proceedToPay();
       if (failure.error.shouldReport())
         AnalysisAgent.sendBasicErrorEvent(this.presenter.activity, 0, ErrorCodes.buildErrorInfo(10027, 11, 1, this.presenter.payRequest.url, failure.error.getCode(), failure.error.getMessage()));
     }
     else
     {
       showRetryDialog(failure.error.getCode(), failure.error.getMessage());
     }
   }

   @Override
   public void onSuccess(PrePayInfo response)
   {
     this.presenter.activity.dismissLoading();
     // A null pay result, any status but 10001, or any other error code counts as usable pre-pay
     // info.
     if ((response.payResult == null) || (response.payResult.status != 10001) || ((response.payResult.errorCode != 10100) && (response.payResult.errorCode != 10101)))
     {
       this.presenter.prePayInfo = response;
       this.presenter.handleOrderResult(this.orderId);
       return;
     }
     ToastUtil.showToast(this.presenter.activity, response.payResult.message);
     this.presenter.proceedToPay();
   }

   final PaymentPresenter presenter;
   final String orderId;
}
