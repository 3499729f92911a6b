/*
 * deliverResult passes a non-null map to handleMembers. A reply that fails to parse yields null,
 * which deliverResult drops, so handleMembers is not called for it. Because the map is a
 * LinkedHashMap, it keeps the reply's order.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupGetMembersResp;
import com.fenvolin.lib.im.wire.group.CGroupMemberInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a group member list reply into a map keyed by member uid, which handleMembers receives.
 * The error callbacks do nothing here.
 */
public class GroupMembersHandler implements ResponseHandler<Map<Long, GroupMembersHandler.GroupMemberInfo>> {

    @Override
    public final Map<Long, GroupMemberInfo> parseResponse(Packet response) {
        return parseGroupMembers(response);
    }

    @Override
    public void deliverResult(Map<Long, GroupMemberInfo> result) {
        if (result != null) {
            handleMembers(result);
        }
    }

    /**
     * Told of the members of a parsed reply.
     */
    public void handleMembers(Map<Long, GroupMemberInfo> members) {
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onError(int code, String desc) {

    }

    /**
     * Catches every Exception, not only decode errors, so any failure while reading entries yields
     * null rather than a partial map.
     */
    public Map<Long, GroupMemberInfo> parseGroupMembers(Packet packet) {
        Map<Long, GroupMemberInfo> groupMemberInfoMap;
        try {

            CGroupGetMembersResp resp = CGroupGetMembersResp.ADAPTER.decode(packet.body);
            List<CGroupMemberInfo> memberInfoList = resp.group_member_infos;

            groupMemberInfoMap = new LinkedHashMap<>();
            for (int i = 0; i < memberInfoList.size(); i++) {
                final long memeberUid = ImHelper.toLong(memberInfoList.get(i).member_uid);
                GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                groupMemberInfo.memberType = ImHelper.toInt(memberInfoList.get(i).member_type);
                groupMemberInfo.nickName = memberInfoList.get(i).nickname;
                groupMemberInfo.silenced = ImHelper.toInt(memberInfoList.get(i).silenced);
                // A uid listed twice keeps its first position but the later entry's fields. For
                // example, entries for uids 7, 3, 7 give keys 7 then 3, where 7 holds the second
                // entry's data.
                groupMemberInfoMap.put(memeberUid, groupMemberInfo);
            }

            logger.debug("obtain group members success:" + groupMemberInfoMap.toString());

        } catch (Exception e) {
            groupMemberInfoMap = null;
            logger.error("parse group info error", e);
        }
        return groupMemberInfoMap;
    }

    /**
     * One member of a group as the member list reply gives it.
     */
    public static class GroupMemberInfo {
        public Integer memberType;
        public String nickName;
        public int silenced;

        @Override
        public String toString() {
            return "{memberType:" + memberType + ",nickName:" + nickName + ",silenced:" + silenced + "}";
        }
    }
}
