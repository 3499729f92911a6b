/*
 * Decodes the official account info reply into IMChatOfficial objects, and deliverResult hands the
 * list to handleOfficialInfo. Unlike the contact list handler, it yields null instead of an empty
 * list when the reply has no info list or cannot be decoded, so handleOfficialInfo must accept
 * null.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.IMChatOfficial;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.official.COfficialGetInfoResp;
import com.fenvolin.lib.im.wire.official.COfficialInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取公共账号信息
 */
public class OfficialInfoHandler implements ResponseHandler<List<IMChatOfficial>> {

    @Override
    public List<IMChatOfficial> parseResponse(Packet response) {
        List<IMChatOfficial> officialList=null;
        try {
            COfficialGetInfoResp resp = COfficialGetInfoResp.ADAPTER.decode(response.body);
            List<COfficialInfo> officialInfoList = resp.official_info;
            // An absent list gives null, while a present but empty one gives an empty ArrayList.
            if(officialInfoList==null){
                officialList=null;
            }else{
                COfficialInfo officialInfo;
                officialList=new ArrayList<>();
                for (int i = 0; i < officialInfoList.size(); i++) {
                    officialInfo=officialInfoList.get(i);
                    // Each entry's uid becomes the IMChatOfficial id, and its head image, sid,
                    // memo and info url are copied as they are, with type converted through
                    // ImHelper.toInt.
                    IMChatOfficial imOfficial=new IMChatOfficial(officialInfo.uid);
                    imOfficial.mHeadUrl = officialInfo.headimg;
                    imOfficial.mSid = officialInfo.sid;
                    imOfficial.mMemo = officialInfo.memo;
                    imOfficial.mName = officialInfo.memo;
                    imOfficial.mType = ImHelper.toInt(officialInfo.type);
                    imOfficial.mInfoUrl = officialInfo.info_url;
                    officialList.add(imOfficial);
                }
            }

        } catch (IOException e) {
            officialList=null;
            e.printStackTrace();
        }
        return officialList;
    }

    @Override
    public void deliverResult(List<IMChatOfficial> result) {
        handleOfficialInfo(result);
    }

    /**
     * Told of the parsed official accounts.
     */
    public void handleOfficialInfo(List<IMChatOfficial> result) {
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onError(int code, String desc) {

    }
}
