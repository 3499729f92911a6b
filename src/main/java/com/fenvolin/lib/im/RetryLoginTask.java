/*
 * Runnable queued by connectIfNeeded; its retry value is passed to doLogin as forceLogin.
 */
package com.fenvolin.lib.im;

class RetryLoginTask implements Runnable {
    final ImSessionManager owner;
    final boolean retry;

    RetryLoginTask(ImSessionManager owner, boolean retry) {
        this.owner = owner;
        this.retry = retry;
    }

    public void run() {
        owner.doLogin(retry);
    }
}
