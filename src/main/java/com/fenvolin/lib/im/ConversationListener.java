/*
 * Lets a conversation tell its screen that its messages or its contact changed.
 */
package com.fenvolin.lib.im;

public interface ConversationListener {

    /**
     * 处理数据集合/元素的change
     */
    void onDataChanged();

    void onContactChanged();

}
