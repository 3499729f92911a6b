/*
 * Maps each quick message operation (list, add, delete and edit) to its URL from ImUrls; edit uses
 * the set-message-data URL.
 */
package com.fenvolin.lib.im.ui.shortcut;

import com.fenvolin.lib.im.ImUrls;

public class ShortCutConfig {

    public static String getListUrl() {
        return ImUrls.getQuickReplyListUrl();
    }

    public static String getAddUrl() {
        return ImUrls.getQuickReplyAddUrl();
    }

    public static String getDeleteUrl() {
        return ImUrls.getQuickReplyDelUrl();
    }

    public static String getEditUrl() {
        return ImUrls.getQuickReplySetMsgDataUrl();
    }
    
}
