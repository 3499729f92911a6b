/*
 * Recent-contact fragment that keeps its own shown flag in visible2, which markAllRead only
 * stores. onShow acts only while the flag is false, setting it and clearing conversations if an
 * activity is attached. onHide acts only while the flag is true, clearing it and calling
 * onAfterHide.
 */
package com.fenvolin.haidai.fragment;

import com.fenvolin.lib.im.ui.RecentContactFragment;

/**
 * IM 聊天fragment
 */
public class ChatMessageFragment extends RecentContactFragment implements LazyLoadable {
    private boolean visible2 = false;

    public void onShow() {
        if(!visible2){
            markAllRead(true);
            if (getActivity() != null) {
                clearAllConversations();
            }
        }
    }

    public void onHide() {
        if(visible2){
            markAllRead(false);
            onAfterHide();
        }
    }

    @Override
    public void refresh() {
    }

    public void markAllRead(boolean read) {
        this.visible2 = read;
    }

    public void clearAllConversations() {
    }

    public void onAfterHide() {
    }
}
