/*
 * Runnable that queries the bind-card payment state for an SmsCodeVerifyFragment. Because it is a
 * Runnable, BindCardStateCallback can post it again on the fragment's handler while the state is
 * still pending.
 */
package com.fenvolin.payment.fragment;

public class BindCardRequestTask implements Runnable {
    int retryCount;
    String bindTicket;
    String bindMessage;
    final SmsCodeVerifyFragment fragment;

    public BindCardRequestTask(SmsCodeVerifyFragment fragment, String bindTicket, String bindMessage) {
        this.fragment = fragment;
        // Starts at 1; BindCardStateCallback raises it on each pending result and stops polling
        // once it reaches 3.
        retryCount = 1;
        this.bindTicket = bindTicket;
        this.bindMessage = bindMessage;
    }

    @Override
    public void run() {
        sendBindRequest();
    }

    public void sendBindRequest() {
        // Any query still outstanding is cancelled before a new one is stored in verifyRequest.
        if (fragment.verifyRequest != null) {
            fragment.verifyRequest.cancel();
        }
        fragment.verifyRequest = fragment.payApi.queryPaymentState(fragment.uid, fragment.buyerId, fragment.uss, fragment.token, fragment.ct, bindTicket, bindMessage, new BindCardStateCallback(this));
    }
}
