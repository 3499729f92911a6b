package com.fenvolin.payment.widget;

/** Hears when a password field is full, and when it was emptied to start again. */
public interface PasswordInputListener {
    void onComplete(String password);

    void onReset();
}
