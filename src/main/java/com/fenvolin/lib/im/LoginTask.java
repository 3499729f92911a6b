/*
 * Runnable queued by ImSessionManager.login that runs doLogin with the forceLogin value fixed when
 * it was queued.
 */
package com.fenvolin.lib.im;

class LoginTask implements Runnable {
    final ImSessionManager owner;
    final boolean forceLogin;

    LoginTask(ImSessionManager owner, boolean forceLogin) {
        this.owner = owner;
        this.forceLogin = forceLogin;
    }

    public void run() {
        owner.doLogin(forceLogin);
    }
}
