/*
 * Passes an official-info response on to a ContactLoadListener: the first entry goes to onLoaded
 * and errors go to onFailed. An empty list calls neither, and a null listener is ignored.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.OfficialInfoHandler;

import java.util.List;

class OfficialChatListCallback extends OfficialInfoHandler {

    final OfficialMessageManager owner;
    final ContactLoadListener callback;

    OfficialChatListCallback(OfficialMessageManager owner,ContactLoadListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void handleOfficialInfo(List<IMChatOfficial> officialList) {
        if(callback!=null){
            if(officialList.size()>0) {
                callback.onLoaded(officialList.get(0));
            }
        }
    }

    @Override
    public void onError(int statusCode, String statusMsg) {
        if(callback!=null) {
            callback.onFailed();
        }
    }
}
