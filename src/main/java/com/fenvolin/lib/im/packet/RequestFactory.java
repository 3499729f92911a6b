/*
 * Builds the outgoing Packet for each IM server operation, with one static method per operation.
 * Each method creates a Packet and sets packetType (4 for the two login methods, 2 for every other
 * method). It then sets cmd to a group such as "user", "msg", "group", "follow", "official" or
 * "custom-service", plus a subCmd. Finally it fills a wire request builder from its arguments and
 * stores the encoded bytes as the packet body. The methods keep no shared state; a few read the
 * client context or the session uid through the ImClient, ImHelper and ImSessionManager
 * singletons. No packet number is set here, so numbering and sending happen elsewhere.
 */
package com.fenvolin.lib.im.packet;

import android.text.TextUtils;

import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.im.wire.customservice.CCSChangeServiceReqBuilder;
import com.fenvolin.lib.im.wire.customservice.CCSGetServiceListReqBuilder;
import com.fenvolin.lib.im.wire.customservice.CCSGetStatusReqBuilder;
import com.fenvolin.lib.im.wire.customservice.CCSSetStatusReqBuilder;
import com.fenvolin.lib.im.wire.follow.FollowDeleteContactReqBuilder;
import com.fenvolin.lib.im.wire.follow.FollowGetContactListReqBuilder;
import com.fenvolin.lib.im.wire.follow.FollowGetInfosReqBuilder;
import com.fenvolin.lib.im.wire.group.EConstGroupJoinAckType;
import com.fenvolin.lib.im.wire.group.GroupGetInfoReqBuilder;
import com.fenvolin.lib.im.wire.group.GroupGetListReqBuilder;
import com.fenvolin.lib.im.wire.group.GroupGetMemberReqBuilder;
import com.fenvolin.lib.im.wire.group.GroupGetOfflineMsgAckReqBuilder;
import com.fenvolin.lib.im.wire.group.GroupGetOfflineMsgReqBuilder;
import com.fenvolin.lib.im.wire.group.GroupJoinAckReqBuilder;
import com.fenvolin.lib.im.wire.group.GroupMsgSendAckReqBuilder;
import com.fenvolin.lib.im.wire.group.GroupNotifyAckReqBuilder;
import com.fenvolin.lib.im.wire.msg.AckContentBuilder;
import com.fenvolin.lib.im.wire.msg.CMsgGetHistoryMsgReqBuilder;
import com.fenvolin.lib.im.wire.msg.SysGetOfflineMsgAckReqBuilder;
import com.fenvolin.lib.im.wire.msg.SysGetOfflineMsgReqBuilder;
import com.fenvolin.lib.im.wire.msg.CMsgSetStatusReqBuilder;
import com.fenvolin.lib.im.wire.msg.ClearUnreadByUidReqBuilder;
import com.fenvolin.lib.im.wire.msg.CommonContentBuilder;
import com.fenvolin.lib.im.wire.official.GetOfficialContactListReqBuilder;
import com.fenvolin.lib.im.wire.official.OfficialGetInfoReqBuilder;
import com.fenvolin.lib.im.wire.official.OfficialGetOfflineMsgAckReqBuilder;
import com.fenvolin.lib.im.wire.official.OfficialGetOfflineMsgReqBuilder;
import com.fenvolin.lib.im.wire.official.OfficialSetMsgReadReqBuilder;
import com.fenvolin.lib.im.wire.official.OfficialSendAckReqBuilder;
import com.fenvolin.lib.im.wire.user.CUserLoginReq;
import com.fenvolin.lib.im.wire.user.EConstPBUserTypes;
import com.fenvolin.lib.im.wire.user.CUserLoginReqBuilder;
import com.fenvolin.lib.im.wire.user.ExchangeUidReqBuilder;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class RequestFactory {

    /**
     * Builds the login packet from an account and a ticket. A null or empty account or ticket is
     * left out of the request rather than sent as an empty string, because TextUtils.isEmpty
     * treats null and "" alike.
     */
    public static Packet buildLoginWithCredentials(IMConstants.LoginUserType loginUserType,
                                                   String account, String ticket) {
        Packet packet = new Packet();
        packet.packetType = 4;
        packet.cmd        = "user";
        packet.subCmd     = "login";

        // Seller is the default; only USER_TYPE_BUYERS switches to buyers, so any other value,
        // including null, logs in as a seller.
        EConstPBUserTypes pbLoginUserType = EConstPBUserTypes.PB_USER_TYPE_SELLER;
        if (loginUserType == IMConstants.LoginUserType.USER_TYPE_BUYERS)
            pbLoginUserType = EConstPBUserTypes.PB_USER_TYPE_BUYERS;

        CUserLoginReqBuilder loginReq = new CUserLoginReqBuilder();
        if (!TextUtils.isEmpty(account)) loginReq.account(account);
        if (!TextUtils.isEmpty(ticket))  loginReq.ticket(ticket);
        loginReq.userType(pbLoginUserType);
        // Device info is derived from the context held by the ImClient singleton.
        loginReq.deviceInfo(ImTaskExecutor.getDeviceInfo(ImClient.getInstance().getContext()));

        CUserLoginReq payload = loginReq.build();
        // The protobuf message is serialized through its ADAPTER and wrapped as an immutable
        // ByteString body.
        packet.body = ByteString.of(CUserLoginReq.ADAPTER.encode(payload));

        return packet;
    }

    /**
     * Builds the same user/login packet, but it carries the caller's info string as raw bytes
     * instead of an account and ticket. User type and device info are filled exactly as in
     * buildLoginWithCredentials.
     */
    public static  Packet buildLoginWithBytes(IMConstants.LoginUserType loginUserType, String info) {
        Packet packet = new Packet();
        packet.packetType = 4;
        packet.cmd        = "user";
        packet.subCmd     = "login";

        EConstPBUserTypes pbLoginUserType = EConstPBUserTypes.PB_USER_TYPE_SELLER;
        if (loginUserType == IMConstants.LoginUserType.USER_TYPE_BUYERS)
            pbLoginUserType = EConstPBUserTypes.PB_USER_TYPE_BUYERS;

        CUserLoginReqBuilder loginReq = new CUserLoginReqBuilder();
        loginReq.userType(pbLoginUserType);
        // getBytes() uses the platform default charset, and a null info throws
        // NullPointerException here.
        loginReq.info(ByteString.of(info.getBytes()));
        loginReq.deviceInfo(ImTaskExecutor.getDeviceInfo(ImClient.getInstance().getContext()));

        CUserLoginReq payload = loginReq.build();
        packet.body = ByteString.of(CUserLoginReq.ADAPTER.encode(payload));

        return packet;
    }

    /**
     * Asks the server to remove toUid from the follow contact list.
     */
    public static Packet buildDeleteContact(long toUid) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "follow";
        packet.subCmd     = "delete_contact";

        FollowDeleteContactReqBuilder builder = new FollowDeleteContactReqBuilder();
        builder.setUid(toUid);
        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Acknowledges a received one-to-one message by echoing its source type, its sender's id and
     * its mMsgID. imMessage and its mFromContact must be non-null, or a NullPointerException is
     * thrown.
     */
    public static Packet buildSendAck(IMMessage imMessage) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "msg";
        packet.subCmd     = "send_ack";

        AckContentBuilder builder = new AckContentBuilder();
        builder.setType(imMessage.mFromSourceType);
        builder.setFromUid(imMessage.mFromContact.mId);
        builder.setMsgid(imMessage.mMsgID);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests that the unread count for the conversation with fromUid be cleared.
     */
    public static Packet buildClearUnread(long fromUid) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "msg";
        packet.subCmd     = "clear_unread";

        ClearUnreadByUidReqBuilder builder = new ClearUnreadByUidReqBuilder();
        builder.fromUid(fromUid);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Sets the status of message msgId in chat chatId. The isChat flag is always 1 from this
     * method, and status is passed through unchanged.
     */
    public static Packet buildSetMsgStatus(long chatId, long msgId, int status) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "msg";
        packet.subCmd     = "set_status";

        CMsgSetStatusReqBuilder builder = new CMsgSetStatusReqBuilder();
        builder.chatId(chatId);
        builder.msgId(msgId);
        builder.status(status);
        builder.isChat(1);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Builds a "cm" message from the current session uid to toUid. The source type comes from
     * ImHelper for the client context, and contentType is always 1.
     */
    public static Packet buildCmMessage(long toUid) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "msg";
        packet.subCmd     = "cm";

        CommonContentBuilder builder = new CommonContentBuilder();
        // getValue() turns the source-type object into the numeric value the wire builder expects.
        builder.sourceType(ImHelper.getSourceType(ImClient.getInstance().getContext()).getValue());
        builder.fromUid(ImSessionManager.getInstance().getUid());
        builder.toUid(toUid);
        builder.contentType(1);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Acknowledges group notification nid in group gid.
     */
    public static Packet buildNotifyAck(long gid, long nid) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "group";
        packet.subCmd     = "notify_ack";

        GroupNotifyAckReqBuilder builder = new GroupNotifyAckReqBuilder();
        builder.gid(gid);
        builder.nid(nid);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Acknowledges delivery of message msgId in group gid.
     */
    public static Packet buildMsgSendAck(long gid, long msgId) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "group";
        packet.subCmd     = "msg_send_ack";

        GroupMsgSendAckReqBuilder builder = new GroupMsgSendAckReqBuilder();
        builder.gid(gid);
        builder.msgId(msgId);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests offline messages of group gid starting from nid, with the batch size fixed at 20.
     */
    public static Packet buildGetOfflineMsg(long gid, long nid) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "group";
        packet.subCmd     = "get_offline_msg";

        GroupGetOfflineMsgReqBuilder builder = new GroupGetOfflineMsgReqBuilder();
        builder.gid(gid);
        builder.nid(nid);
        builder.count(20);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests system offline messages with msgType 0 and a batch size of 20. Note the argument
     * order: cmsgId comes first here, but it is set after smsgId on the builder.
     */
    public static Packet buildGetSysOfflineMsg(long cmsgId, long smsgId) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "msg";
        packet.subCmd     = "get_sys_offline_msg";

        SysGetOfflineMsgReqBuilder builder = new SysGetOfflineMsgReqBuilder();
        builder.msgType(0);
        builder.smsgId(smsgId);
        builder.cmsgId(cmsgId);
        builder.count(20);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Acknowledges an offline-message batch of group gid up to mid, and pairs with
     * buildGetOfflineMsg.
     */
    public static Packet buildGetOfflineMsgAck(long gid, long mid) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "group";
        packet.subCmd     = "get_offline_msg_ack";

        GroupGetOfflineMsgAckReqBuilder builder = new GroupGetOfflineMsgAckReqBuilder();
        builder.gid(gid);
        builder.mid(mid);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests follow info for several users at once. The primitive array is boxed element by
     * element into a List<Long>, because the builder takes a list. For example, {7, 9} becomes
     * [7L, 9L]; an empty array sends an empty list, and a null array throws at uidList.length.
     */
    public static Packet buildGetFollowInfos(long[] uidList) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "follow";
        packet.subCmd     = "get_infos";

        FollowGetInfosReqBuilder builder = new FollowGetInfosReqBuilder();
        List<Long> uidWire = new ArrayList<Long>();
        for (int i = 0; i < uidList.length; i++) {
            uidWire.add(uidList[i]);
        }
        builder.uids(uidWire);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests info for several groups, using the same array-to-list boxing as
     * buildGetFollowInfos, so an empty array gives an empty gids list.
     */
    public static Packet buildGetGroupInfo(long[] groupIds) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "group";
        packet.subCmd     = "get_info";

        GroupGetInfoReqBuilder builder = new GroupGetInfoReqBuilder();
        List<Long> groupIdsWire = new ArrayList<Long>();
        for (int i = 0; i < groupIds.length; i++) {
            groupIdsWire.add(groupIds[i]);
        }
        builder.gids(groupIdsWire);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests the member list of a single group.
     */
    public static Packet buildGetGroupMember(long groupId) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "group";
        packet.subCmd     = "get_member";

        GroupGetMemberReqBuilder builder = new GroupGetMemberReqBuilder();
        builder.gid(groupId);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Answers a join request to groupId from fromUid. The ack type is always
     * PB_GROUP_JOIN_ACK_YES, so this method can only accept a join.
     */
    public static Packet buildJoinAck(long groupId, long fromUid, String reason, String msg) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "group";
        packet.subCmd     = "join_ack";

        GroupJoinAckReqBuilder builder   = new GroupJoinAckReqBuilder();
        builder.gid(groupId);
        builder.fromUid(fromUid);
        builder.ackType(EConstGroupJoinAckType.PB_GROUP_JOIN_ACK_YES.getValue());
        // The reason is set only when non-empty, while msg below is passed through as given, even
        // if null or empty.
        if (!TextUtils.isEmpty(reason))
            builder.reason(reason);
        builder.msg(msg);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests the group list; the request has no fields, so the body is just the encoding of an
     * empty message.
     */
    public static Packet buildGetGroupList() {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "group";
        packet.subCmd     = "get_list";

        GroupGetListReqBuilder builder = new GroupGetListReqBuilder();
        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Acknowledges system offline messages up to cmsgId, using the same msgType 0 as
     * buildGetSysOfflineMsg.
     */
    public static Packet buildGetSysOfflineMsgAck(long cmsgId) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "msg";
        packet.subCmd     = "get_sys_offline_msg_ack";

        SysGetOfflineMsgAckReqBuilder builder = new SysGetOfflineMsgAckReqBuilder();
        builder.msgType(0);
        builder.cmsgId(cmsgId);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests one page of the follow contact list. The index, count and here values are passed
     * through unchanged, so paging is entirely the caller's job.
     */
    public static Packet buildGetContactList(int index, int count, long here) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "follow";
        packet.subCmd     = "get_contact_list";

        FollowGetContactListReqBuilder builder = new FollowGetContactListReqBuilder();
        builder.count(count);
        builder.index(index);
        builder.here(here);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Maps an external id to a uid for the given user type. It uses the same buyer/seller mapping
     * as login, but this is a type 2 packet and sends the type as its int value.
     */
    public static Packet buildExchangeUid(String id, IMConstants.LoginUserType loginUserType) {
        Packet packet = new Packet();

        packet.packetType   = 2;
        packet.cmd          = "user";
        packet.subCmd       = "exchange_uid";

        EConstPBUserTypes pbLoginUserType = EConstPBUserTypes.PB_USER_TYPE_SELLER;
        if (loginUserType == IMConstants.LoginUserType.USER_TYPE_BUYERS)
            pbLoginUserType = EConstPBUserTypes.PB_USER_TYPE_BUYERS;

        ExchangeUidReqBuilder builder = new ExchangeUidReqBuilder();
        builder.id(id);
        builder.userType(pbLoginUserType.getValue());

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests up to count history messages with uid, starting at lastCmId for the given
     * sourceType.
     */
    public static Packet buildGetHistoryMsg(long uid, long sourceType, long lastCmId, int count, boolean itemMessage) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "msg";
        packet.subCmd     = "get_history_msg";

        CMsgGetHistoryMsgReqBuilder builder = new CMsgGetHistoryMsgReqBuilder();
        builder.setUid(uid);
        builder.setLimit(count);
        builder.setSourceType(sourceType);
        builder.setStartMsgid(lastCmId);
        // The neglect tag is set to 1 only for item messages; otherwise it is left unset rather
        // than sent as 0.
        if (itemMessage) {
            builder.setNeglectTag(1);
        }

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests the official-account contact list with an empty request body.
     */
    public static Packet buildGetOfficialContactList() {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "official";
        packet.subCmd     = "get_official_contact_list";

        GetOfficialContactListReqBuilder builder = new GetOfficialContactListReqBuilder();
        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests offline messages from official account uid starting at moId, with the batch size
     * fixed at 20.
     */
    public static Packet buildGetOfficialOfflineMsg(long uid, long moId) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "official";
        packet.subCmd     = "get_official_offline_msg";

        OfficialGetOfflineMsgReqBuilder builder = new OfficialGetOfflineMsgReqBuilder();
        builder.uid(uid);
        builder.moId(moId);
        builder.count(20);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests info for a single official account; the uid is wrapped in a one-element list
     * because the builder takes a list.
     */
    public static Packet buildGetOfficialInfo(long uid) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "official";
        packet.subCmd     = "get_official_info";

        OfficialGetInfoReqBuilder builder = new OfficialGetInfoReqBuilder();
        List<Long> uidWire = new ArrayList<Long>();
        uidWire.add(uid);
        builder.uids(uidWire);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Acknowledges an official offline-message batch up to moId, and pairs with
     * buildGetOfficialOfflineMsg.
     */
    public static Packet buildGetOfficialOfflineMsgAck(long uid, long moId) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "official";
        packet.subCmd     = "get_official_offline_msg_ack";

        OfficialGetOfflineMsgAckReqBuilder builder = new OfficialGetOfflineMsgAckReqBuilder();
        builder.uid(uid);
        builder.moId(moId);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Acknowledges an official-account message. Unlike buildSendAck, it sends mServerMsgID rather
     * than mMsgID, with the sender id from mFromContact.
     */
    public static Packet buildSendOfficialAck(IMMessage imMessage) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "official";
        packet.subCmd     = "send_official_ack";

        OfficialSendAckReqBuilder builder = new OfficialSendAckReqBuilder();
        builder.uid(imMessage.mFromContact.mId);
        builder.msgId(imMessage.mServerMsgID);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Marks messages from official account uid as read up to moId.
     */
    public static Packet buildSetOfficialMsgRead(long uid, long moId) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "official";
        packet.subCmd     = "set_official_msg_read";

        OfficialSetMsgReadReqBuilder builder = new OfficialSetMsgReadReqBuilder();
        builder.uid(uid);
        builder.moId(moId);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests the customer-service list with an empty request body.
     */
    public static Packet buildCustomServiceList() {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "custom-service";
        packet.subCmd     = "get_list";

        CCSGetServiceListReqBuilder builder = new CCSGetServiceListReqBuilder();
        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Reassigns a buyer to another agent. Note the field mapping: buyer goes to changeUid,
     * oldService to uid, and newService to serviceUid.
     */
    public static Packet buildChangeService(long buyer, long oldService, long newService) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "custom-service";
        packet.subCmd     = "change_service";

        CCSChangeServiceReqBuilder builder = new CCSChangeServiceReqBuilder();
        builder.setChangeUid(buyer);
        builder.setUid(oldService);
        builder.setServiceUid(newService);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Requests the status of a single customer-service uid, wrapped in a one-element list.
     */
    public static Packet buildGetCustomServiceStatus(long uid) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "custom-service";
        packet.subCmd     = "get_status";

        List<Long> uidsList = new ArrayList<Long>();
        uidsList.add(uid);

        CCSGetStatusReqBuilder builder = new CCSGetStatusReqBuilder();
        builder.setUids(uidsList);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }

    /**
     * Sets an agent's status, with status going to the state field and hangupStatus to the
     * hangup-state field, both unchanged.
     */
    public static Packet buildSetCustomServiceStatus(long uid, int status, int hangupStatus) {
        Packet packet = new Packet();

        packet.packetType = 2;
        packet.cmd        = "custom-service";
        packet.subCmd     = "set_status";

        CCSSetStatusReqBuilder builder = new CCSSetStatusReqBuilder();
        builder.setUid(uid);
        builder.setState(status);
        builder.setHangupState(hangupStatus);

        packet.body = ByteString.of(builder.build().encode());

        return packet;
    }
}
