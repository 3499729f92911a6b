/*
 * Callback run once a background conversation load has finished.
 */
package com.fenvolin.lib.im;

public interface CompletionListener {
    public void onComplete();
}
