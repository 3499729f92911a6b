/*
 * Decodes a group-list reply into IMChatGroup objects and passes them to onGroupList, which
 * subclasses supply. parseResponse turns any decode failure into null, deliverResult drops a null,
 * and the error callbacks do nothing, so a failed request does not reach onGroupList. toGroup is
 * shared with GroupResultHandler.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.IMChatGroup;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupGetListResp;
import com.fenvolin.lib.im.wire.group.CGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of the user, in the server's order; null when the answer cannot be read.
 */
public abstract class GroupListHandler implements ResponseHandler<List<IMChatGroup>> {

    @Override
    public List<IMChatGroup> parseResponse(Packet response) {
        try {
            List<IMChatGroup> groups = new ArrayList<IMChatGroup>();
            // An empty group_infos list gives an empty, non-null result, which is still delivered.
            for (CGroupInfo info : CGroupGetListResp.ADAPTER.decode(response.body).group_infos) {
                groups.add(toGroup(info));
            }
            return groups;
        } catch (Exception e) {
            logger.error("parse group list error", e);
            return null;
        }
    }

    static IMChatGroup toGroup(CGroupInfo info) {
        // Only id, name, head image, owner, notes and last message id are copied; other fields are
        // left as the constructor sets them.
        IMChatGroup group = new IMChatGroup(ImHelper.toLong(info.gid));
        group.mName = info.name;
        group.mHeadUrl = info.headimg;
        group.mOwner = ImHelper.toLong(info.owner);
        group.mDescription = info.notes;
        group.mLastMsgID = ImHelper.toLong(info.last_msgid);
        return group;
    }

    @Override
    public void deliverResult(List<IMChatGroup> result) {
        if (result != null) {
            onGroupList(result);
        }
    }

    public abstract void onGroupList(List<IMChatGroup> groups);

    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
