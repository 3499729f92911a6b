/*
 * Single-method callback that hands one String result back to its caller.
 */
package com.fenvolin.payment.fragment;

public interface StringCallback {
    void onResult(String value);
}
