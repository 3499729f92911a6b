/*
 * Player control for the chat history list that always permits playback and redraws the history
 * adapter on each play event.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.im.audio.PlayerControl;

class HistoryDataListener implements PlayerControl
{
    final ChatHistoryFragment fragment;

    HistoryDataListener(ChatHistoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean canPlay(){
        return true;
    }

    @Override
    public void onPlayEvent(){
        fragment.adapter.notifyDataSetChanged();
    }
}
