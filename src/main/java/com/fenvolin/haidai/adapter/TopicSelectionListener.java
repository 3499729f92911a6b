/*
 * Callback fired when the already selected topic is touched again.
 */
package com.fenvolin.haidai.adapter;

public interface TopicSelectionListener {
    void onReselect();
}
