/*
 * Receives the list of chat contacts produced by ContactManager.loadContacts.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

import java.util.List;

/**
 * 获取联系人列表回调接口
 */
@Export
public interface ContactListListener {
    public void onContactsLoaded(List<IMChatContact> contacts);
}
