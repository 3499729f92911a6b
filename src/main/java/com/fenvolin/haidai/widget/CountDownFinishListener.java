/*
 * Callback interface with one method, onFinish, that takes no arguments and returns nothing.
 */
package com.fenvolin.haidai.widget;

public interface CountDownFinishListener {
    public void onFinish();
}
