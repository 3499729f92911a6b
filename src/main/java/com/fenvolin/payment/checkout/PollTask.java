/*
 * Runnable that, each time it runs, cancels the presenter's previous state query and starts a new
 * one for its order number and token; PollStateCallback decides whether to post it again on the
 * presenter's handler, with a delay set by retryCount.
 */
package com.fenvolin.payment.checkout;

public class PollTask implements Runnable {

  public PollTask(PaymentPresenter presenter, String orderNo, String token, boolean processing)
  {
    this.presenter = presenter;
    this.retryCount = 1;
    this.orderNo = orderNo;
    this.token = token;
  }

  public void poll()
  {
    if (this.presenter.payResultRequest != null)
      this.presenter.payResultRequest.cancel();
    this.presenter.payResultRequest = this.presenter.paymentApi.queryPaymentState(this.presenter.uid, this.presenter.buyerId, this.presenter.userSessionId, this.presenter.token, this.presenter.clientType, this.orderNo, this.token, new PollStateCallback(this));
  }

  @Override
  public void run()
  {
    poll();
  }

  final PaymentPresenter presenter;
  String orderNo;
  String token;
  int retryCount;
}
