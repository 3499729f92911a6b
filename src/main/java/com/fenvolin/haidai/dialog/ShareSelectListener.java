package com.fenvolin.haidai.dialog;

/**
 * Told which way of sharing the user picked in the share dialog: 1 QQ friend, 2 WeChat friend,
 * 3 WeChat moments, 4 QQ zone, 5 copy the link.
 */
public interface ShareSelectListener {

    void onShareSelected(int method);
}
