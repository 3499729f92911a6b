/*
 * Receives the official contact id list and starts one offline-message load per id, with 0 as the
 * second argument. An empty list sends nothing.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.OfficialContactListHandler;
import com.fenvolin.lib.im.report.ImHelper;

import java.util.List;

class OfficialOfflineIdCallback extends OfficialContactListHandler {

    final OfficialMessageManager owner;

    OfficialOfflineIdCallback(OfficialMessageManager owner){
        this.owner      = owner;
    }

    @Override
    public void handleContactList(List<Long> idList) {
        logger.info("official-load offline message Id list[" + idList.size() + "]");
        for(int i=0;i<idList.size();i++) {
            Long id = ImHelper.toLong(idList.get(i));
            owner.loadOfficialMessageRange(id,0);
        }
    }
}
