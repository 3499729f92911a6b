package com.jalnelix.live.push.adapter;

/**
 * Actions on one row of the anchor's live list.
 */
public interface MyLiveItemListener {

    void onShare(int liveId);

    /**
     * pushAddress is the live's publish URL.
     */
    void onItemClick(String pushAddress, int liveId);
}
