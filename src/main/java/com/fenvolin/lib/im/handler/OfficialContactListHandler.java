/*
 * Decodes the reply listing official accounts into their uids and hands the list to
 * handleContactList. parseContactList never returns null: a decode failure and an empty reply both
 * yield an empty list, the first only printing the stack trace and the second logging a warning.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.wire.official.COfficialGetContactListResp;
import com.fenvolin.lib.im.wire.official.COfficialInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共账号联系人
 */
public class OfficialContactListHandler implements ResponseHandler<List<Long>> {


    @Override
    public List<Long> parseResponse(Packet response) {
        return parseContactList(response);
    }

    @Override
    public void deliverResult(List<Long> result) {
        handleContactList(result);
    }

    /**
     * Told of the ids of the followed official accounts.
     */
    public void handleContactList(List<Long> result) {
    }

    @Override
    public void onErrorCode(int code) {


    }

    @Override
    public void onError(int code, String desc) {


    }

    public List<Long> parseContactList(Packet packet) {
        List<Long> officialList=new ArrayList<>();
        try {
            COfficialGetContactListResp resp = COfficialGetContactListResp.ADAPTER.decode(packet.body);
            List<COfficialInfo> officialInfoList = resp.contacts;
            if(officialInfoList==null||officialInfoList.size()==0){
                logger.warn("Official-can't obtain official info");
            }else{
                COfficialInfo officialInfo;
                // Uids are added in reply order; for example, contacts with uids 5 and 9 give [5,
                // 9].
                for (int i = 0; i < officialInfoList.size(); i++) {
                    officialInfo=officialInfoList.get(i);
                    officialList.add(officialInfo.uid);
                }
            }

        } catch (IOException e) {
            // The list is filled only after decoding succeeds, so a decode failure returns it
            // empty.
            e.printStackTrace();
        }
        return officialList;
    }
}
