package com.fenvolin.payment.checkout;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

/**
 * Handles the pre-pay response. The codes 10100 and 10101 are treated differently on both the
 * failure and the success path.
 */
class PrePayCallback implements ResponseListener<PrePayInfo> {

   PrePayCallback(PaymentPresenter paramPaymentPresenter, String paramString)
   {
     this.presenter = paramPaymentPresenter;
     this.orderId = paramString;
   }

   private void showRetryDialog(int paramInt, String paramString)
   {
     this.presenter.activity.showConfirmDialog(paramString, new CancelClickListener(this), new RetryClickListener(this));
   }

   @Override
   public void onFailure(RequestFailure paramRequestFailure)
   {
     this.presenter.activity.dismissLoading();
     // If the presenter handles the code as a dialog action, the failure ends here.
     if (this.presenter.handleDialogAction(paramRequestFailure.error.getCode()))
       return;
     // Other codes go back to the payment screen through proceedToPay. 10100 and 10101 open a
     // retry dialog instead.
     if ((paramRequestFailure.error.getCode() != 10100) && (paramRequestFailure.error.getCode() != 10101))
     {
       ToastUtil.showApiError(this.presenter.activity, paramRequestFailure.error);
       this.presenter.proceedToPay();
       if (paramRequestFailure.error.shouldReport())
         AnalysisAgent.sendBasicErrorEvent(this.presenter.activity, 0, ErrorCodes.buildErrorInfo(10027, 11, 1, this.presenter.payRequest.url, paramRequestFailure.error.getCode(), paramRequestFailure.error.getMessage()));
     }
     else
     {
       showRetryDialog(paramRequestFailure.error.getCode(), paramRequestFailure.error.getMessage());
     }
   }

   @Override
   public void onSuccess(PrePayInfo paramPrePayInfo)
   {
     this.presenter.activity.dismissLoading();
     // A missing payResult counts as usable. Only status 10001 with code 10100 or 10101 is turned
     // away with a toast.
     if ((paramPrePayInfo.payResult == null) || (paramPrePayInfo.payResult.status != 10001) || ((paramPrePayInfo.payResult.errorCode != 10100) && (paramPrePayInfo.payResult.errorCode != 10101)))
     {
       // prePayInfo must be stored before handleOrderResult runs, because AlipayHandler later
       // reads its orderNo.
       this.presenter.prePayInfo = paramPrePayInfo;
       this.presenter.handleOrderResult(this.orderId);
       return;
     }
     ToastUtil.showToast(this.presenter.activity, paramPrePayInfo.payResult.message);
     this.presenter.proceedToPay();
   }

   final PaymentPresenter presenter;
   final String orderId;
}
