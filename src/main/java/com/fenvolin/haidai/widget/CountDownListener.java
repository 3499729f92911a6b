/*
 * Callback contract for a countdown reaching its end.
 */
package com.fenvolin.haidai.widget;

public interface CountDownListener {

    /**
     * 倒计时结束时触发
     */
    void onFinish();
}
