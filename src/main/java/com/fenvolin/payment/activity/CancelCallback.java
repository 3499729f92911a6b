/*
 * Callback that CancelListener runs after it has cancelled the pending request.
 */
package com.fenvolin.payment.activity;

public interface CancelCallback
{
    void onCancelled();
}
