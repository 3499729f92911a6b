package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.IMChatGroup;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.wire.group.CGroupGetInfoResp;
import com.fenvolin.lib.im.wire.group.CGroupInfo;

/**
 * Result of a group lookup: the group (null when the answer names none), or an error. onResult
 * hands a found group to onGroupLoaded.
 */
public abstract class GroupResultHandler implements ResponseHandler<IMChatGroup> {

    @Override
    public IMChatGroup parseResponse(Packet response) {
        try {
            CGroupGetInfoResp resp = CGroupGetInfoResp.ADAPTER.decode(response.body);
            return resp.group_infos.isEmpty() ? null : GroupListHandler.toGroup(resp.group_infos.get(0));
        } catch (Exception e) {
            logger.error("parse group info error", e);
            return null;
        }
    }

    @Override
    public void deliverResult(IMChatGroup result) {
        onResult(result);
    }

    @Override
    public void onErrorCode(int code) {
    }

    public void onResult(IMChatGroup group) {
        if (group != null) {
            onGroupLoaded(group);
        }
    }

    public void onGroupLoaded(IMChatGroup group) {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
