/*
 * Receives the chosen share method number, before any sharing or copying happens.
 */
package com.fenvolin.haidai.share;

public interface ShareActionListener {
    void onAction(int shareType);
}
