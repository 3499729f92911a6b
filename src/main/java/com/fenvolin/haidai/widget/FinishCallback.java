/*
 * Single-method callback for signalling that some operation has finished.
 */
package com.fenvolin.haidai.widget;

public interface FinishCallback {
    void onFinish();
}
