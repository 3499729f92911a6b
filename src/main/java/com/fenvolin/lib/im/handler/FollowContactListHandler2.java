/*
 * Turns a follow contact list response into a FollowContactResult holding added contacts, deleted
 * contacts and a time value from the server. parseResponse decodes the response, drops any
 * deletion whose uid also appears among the contacts, builds an IMChatContact with its last
 * message for each contact that carries one, and builds id-only contacts for the remaining
 * deletions. buildMessage decodes each last message and uses ImSessionManager to decide whether
 * the current user, or the child account, is the sender. deliverResult hands the result to
 * onResult, whose body is empty.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.IMMessageSource;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.body.MsgBodyFactory;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.follow.CContactInfo;
import com.fenvolin.lib.im.wire.follow.CFollowGetContactListResp;
import com.fenvolin.lib.im.wire.msg.CMsgPBContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;
import okio.ByteString;

public class FollowContactListHandler2 implements ResponseHandler {

    @Override
    public void deliverResult(Object result) {
        onResult((FollowContactResult) result);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    @Override
    public void onErrorCode(int errorCode) {
    }

    @Override
    public Object parseResponse(Packet pkt) {
        return parseContacts(pkt);
    }

    public void onResult(FollowContactResult result) {
    }

    public final FollowContactResult parseContacts(Packet pkt) {
        return doParseContacts(pkt);
    }

    /**
     * If any step throws IOException, the result comes back with both lists null and time 0,
     * because its fields are set only after every step succeeds.
     */
    private FollowContactResult doParseContacts(Packet pkt) {
        List<IMChatContact> addedContacts = new ArrayList<>();
        List<IMChatContact> deletedContacts = new ArrayList<>();
        FollowContactResult result = new FollowContactResult();
        try {
            CFollowGetContactListResp followContactListResp = CFollowGetContactListResp.ADAPTER
                    .decode(pkt.body);
            List<CContactInfo> contacts = followContactListResp.contacts;
            List<CContactInfo> contactsDels = followContactListResp.del_contacts;
            long time = ImHelper.toLong(followContactListResp.time);
            // Runs before the builders, so a uid listed in both contacts and del_contacts counts
            // as added and not as deleted.
            List<CContactInfo> deleted = filterNewContacts(contacts, contactsDels);
            // An IOException that buildMessage throws through SneakyThrows surfaces here inside
            // the try and is caught below, which discards the whole parse.
            addedContacts = buildUpdatedContacts(contacts);
            deletedContacts = buildDeletedContacts(deleted);
            result.addedContacts = addedContacts;
            result.deletedContacts = deletedContacts;
            result.time = time;
        } catch (IOException e) {
            logger.error("parse follow contact info error", e);
        }
        return result;
    }

    /**
     * Contacts without last_msg_data are skipped, so only contacts that carry a last message are
     * reported as added.
     */
    private List<IMChatContact> buildUpdatedContacts(List<CContactInfo> infos) {
        List<IMChatContact> contacts = new ArrayList<>();
        if (null != infos && infos.size() > 0) {
            for (int index = 0; index < infos.size(); index++) {
                CContactInfo obtain = infos.get(index);
                if (null != obtain.last_msg_data) {
                    IMChatContact contact = new IMChatContact(
                            ImHelper.toLong(obtain.uid));
                    contact.mName = obtain.name;
                    contact.mHeadUrl = obtain.headimg;
                    contact.mSid = obtain.sid;
                    contact.mMemo = obtain.memo;
                    contact.mLastMsg = buildMessage(obtain.last_msg_data);
                    contact.mUnreadCount = ImHelper.toInt(obtain.unread);
                    IMMessageSource imMessageSource = new IMMessageSource();
                    imMessageSource.mType = ImHelper
                            .toInt(obtain.msg_source_type);
                    imMessageSource.mID = obtain.msg_source_id;
                    // The timestamp is set to 0, because the response supplies only the type and
                    // id of the source.
                    imMessageSource.mTimeStamp = 0L;
                    contact.mIMMessageSource = imMessageSource;
                    contacts.add(contact);
                    logger.debug("obtain update follow contact info:[" + contact.toString() + "]");
                }
            }
        }
        return contacts;
    }

    /**
     * Deleted contacts carry only their uid; name, avatar and last message stay unset.
     */
    private List<IMChatContact> buildDeletedContacts(
            List<CContactInfo> contactsDels) {
        List<IMChatContact> contacts = new ArrayList<IMChatContact>();
        if (null != contactsDels && contactsDels.size() > 0) {
            for (int index = 0; index < contactsDels.size(); index++) {
                CContactInfo obtain = contactsDels.get(index);
                IMChatContact contact = new IMChatContact(ImHelper
                        .toLong(obtain.uid));
                contacts.add(contact);
                logger.debug("obtain delete follow contact info:[" + contact.toString() + "]");
            }
        }
        return contacts;
    }

    /**
     * Decodes one last-message payload into a history IMMessage. SneakyThrows lets the decode's
     * IOException escape without being declared, up to the try in doParseContacts.
     */
    @SneakyThrows
    private IMMessage buildMessage(ByteString data) {
        CMsgPBContent pbContent = CMsgPBContent.ADAPTER.decode(data);
        IMMessage message = null;
        long fromUid = ImHelper.toLong(pbContent.from_uid);
        // For a child user, both the child uid and the session uid count as the sender side. For
        // example, with session uid 100 and child uid 200, from_uid 100 gives a send message and
        // from_uid 300 gives a receive message.
        if (ImSessionManager.getInstance().isChildUser()) {
            if (fromUid == ImSessionManager.getInstance().getChildUid() || fromUid == ImSessionManager.getInstance().getUid()) {
                message = IMMessage.createSendMessage(ImHelper
                        .toInt(pbContent.msg_media_type));
            } else {
                message = IMMessage.createReceiveMessage(ImHelper
                        .toInt(pbContent.msg_media_type));
            }
        } else {
            if (fromUid == ImSessionManager.getInstance().getUid()) {
                message = IMMessage.createSendMessage(ImHelper
                        .toInt(pbContent.msg_media_type));
            } else {
                message = IMMessage.createReceiveMessage(ImHelper
                        .toInt(pbContent.msg_media_type));
            }
        }
        // A child user's own messages are attributed to the child uid, so in the example above
        // from_uid 100 yields mFromContact 200; in every other case from_uid is used as it stands.
        if (ImSessionManager.getInstance().isChildUser()) {
            if (fromUid == ImSessionManager.getInstance().getChildUid() || fromUid == ImSessionManager.getInstance().getUid()) {
                message.mFromContact = new IMContact(ImSessionManager.getInstance().getChildUid());
            } else {
                message.mFromContact = new IMContact(ImHelper
                        .toLong(pbContent.from_uid));
            }
        } else {
            message.mFromContact = new IMContact(ImHelper
                    .toLong(pbContent.from_uid));
        }
        message.mToContact = new IMContact(ImHelper.toLong(pbContent.to_uid));
        message.mMsgID = ImHelper.toLong(pbContent.msgid);
        message.mMsgType = ImHelper.toInt(pbContent.msg_type);
        message.mMsgShowType = ImHelper.toInt(pbContent.msg_media_type);
        // Chat type 0 is the same code that ChatOfflineTask passes when it loads a contact.
        message.mChatType = 0;
        // A zero server time is replaced with the current local time.
        message.mMsgTime = (ImHelper.toLong(pbContent.time) == 0) ? System
                .currentTimeMillis() : pbContent.time;
        message.mFromSourceType = ImHelper.toInt(pbContent.from_source_type);
        message.mMsgStatus = 1;
        // The receiving source type is taken from the local context, not from the payload.
        message.mToSourceType = ImHelper.getSourceType(ImClient.getInstance().getContext()).getValue();
        message.mMsgBody = MsgBodyFactory.createBody(
                ImHelper.toInt(pbContent.msg_media_type), pbContent.msg_data,
                ImHelper.parseJsonToMap(pbContent.detail));
        // Every message built here is flagged as history and given status 1, whether it was sent
        // or received.
        message.mIsHistoryMsg = true;
        message.mServerMsgID = ImHelper.toLong(pbContent.serv_msgid);
        message.mInnerUid = ImHelper.toLong(pbContent.inner_uid);
        if (ImHelper.isSupported()) {
            logger.debug("child:FollowContactListHandler:fromd_uid:" + message.mFromContact.mId
                    + "-to_uid:" +
                    message.mToContact.mId + "-inner_uid:" +
                    message.mInnerUid);
        }
        return message;
    }

    /**
     * Returns the entries of dels whose uid is not among followMe, in their original order. For
     * example, followMe uids 5 and 7 with dels 7 and 9 yield only the entry for 9.
     */
    private List<CContactInfo> filterNewContacts(List<CContactInfo> followMe,
                                                 List<CContactInfo> dels) {
        Set<Long> set = new HashSet<Long>();
        for (CContactInfo mine : followMe) {
            set.add(mine.uid);
        }
        List<CContactInfo> deleted = new ArrayList<CContactInfo>();
        for (CContactInfo del : dels) {
            if (!set.contains(del.uid)) {
                deleted.add(del);
            }
        }
        return deleted;
    }
}
