/*
 * Stores the pay-channel response in the presenter, sets a step flag and chooses the starting pay
 * type, then lets the presenter go on through onStepComplete; failures go to the dialog handler or
 * the generic request error handler.
 */
package com.fenvolin.payment.checkout;

import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.request.PayChannelsResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;

class PayTypesCallback implements ResponseListener<PayChannelsResult> {

	PayTypesCallback(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(RequestFailure failure) {
		this.presenter.activity.dismissLoading();
		if (this.presenter.handleDialogAction(failure.error.getCode()))
			return;
		this.presenter.handleRequestError(failure);
	}

	@Override
	public void onSuccess(PayChannelsResult response) {
		// Sets bit 0x1 of the step mask, keeping any bits already set.
		this.presenter.step = (0x1 | this.presenter.step);
		this.presenter.payTypeList = response.payTypes;
		this.presenter.userInfo = response.userInfo;
		if ((this.presenter.payTypeList != null)
				&& (this.presenter.payTypeList.size() > 0)) {
			for (PayTypeInfo payType : this.presenter.payTypeList) {
				// The first entry whose status is not 2 becomes current; if every entry has status
				// 2, entry 0 is used only when no pay type was set before.
				if (payType.status != 2) {
					this.presenter.currentPayType = payType;
					break;
				}
			}
			if (this.presenter.currentPayType == null)
				this.presenter.currentPayType = this.presenter.payTypeList.get(0);
		} else {
			this.presenter.finishWithResult(new WDPayResult(
					this.presenter.activity, 20002));
		}
		this.presenter.onStepComplete();
	}

	final PaymentPresenter presenter;
}
