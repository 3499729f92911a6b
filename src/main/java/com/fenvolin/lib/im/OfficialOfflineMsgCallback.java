/*
 * Continues an official offline load. While maxSid is non-zero, it requests the same chat again
 * with maxSid, so the chain stops when 0 arrives.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.OfficialOfflineMsgHandler;

class OfficialOfflineMsgCallback extends OfficialOfflineMsgHandler {

    final OfficialMessageManager owner;
    final long                   chatId;

    OfficialOfflineMsgCallback(OfficialMessageManager owner,long fromId){
        this.owner      = owner;
        this.chatId     = fromId;
    }

    @Override
    public void onResult(Long maxSid) {
        if(maxSid!=0){
            owner.loadOfficialMessageRange(chatId,maxSid);
        }
    }
}
