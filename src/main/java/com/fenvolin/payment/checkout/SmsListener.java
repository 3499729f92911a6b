/*
 * Connects the SMS code dialog to the presenter: cancel returns to the pay flow, a finished code
 * sends the notify-pay request, and recall sends the confirm-pay request again. Cancel and finish
 * send analytics events only in the bind flow.
 */
package com.fenvolin.payment.checkout;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.PayDialog;
import com.fenvolin.payment.dialog.SmsCodeListener;
import com.fenvolin.payment.util.ToastUtil;

class SmsListener implements SmsCodeListener {

	  SmsListener(PaymentPresenter presenter)
	  {
	    this.presenter = presenter;
	  }

	  @Override
	  public void onCancel()
	  {
	    if (this.presenter.initPayInfo.isBindFlow)
	      AnalysisAgent.sendEvent(this.presenter.activity, "2101", 1, "a68b3f.yehqmd80.cancel.0");
	    this.presenter.proceedToPay();
	  }

	  @Override
	  public void onFinish(PayDialog dialog, String code)
	  {
	    // An empty code shows the SMS title text as a toast and leaves the dialog open; no request
	    // or event is sent.
	    if (TextUtils.isEmpty(code))
	    {
	      ToastUtil.showToastRes(this.presenter.activity, R.string.pay_sms_title);
	      return;
	    }
	    if (this.presenter.initPayInfo.isBindFlow)
	      AnalysisAgent.sendEvent(this.presenter.activity, "2101", 1, "a68b3f.yehqmd80.finish.0");
	    this.presenter.requestNotifyPay(dialog, code, dialog.getOrderId());
	  }

	  @Override
	  public void onRecall(PayDialog dialog)
	  {
	    // Recall always sends an event, choosing its label by whether this is the bind flow.
	    if (this.presenter.initPayInfo.isBindFlow)
	      AnalysisAgent.sendEvent(this.presenter.activity, "2101", 1, "a68b3f.yehqmd80.recall.0");
	    else
	      AnalysisAgent.sendEvent(this.presenter.activity, "2101", 1, "a68b3f.j0betgmx.recall.0");
	    this.presenter.requestConfirmPay(dialog, dialog.getOrderId());
	  }

	  final PaymentPresenter presenter;
	}
