/*
 * Turns an incoming chat packet into a stored, acknowledged message in three stages. onPacket
 * decodes the body on the calling thread, builds an IMMessage with parseMessage and queues a
 * ChatMessageTask on ImExecutors. The task loads the sender's contact and, through
 * ChatMessageContactCallback, calls dispatchMessage. dispatchMessage saves the message, may
 * refresh the message source stored on a seller's contact, and sends an ack whose reply goes to
 * MessageAckHandler.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.IMChatGroup;
import com.fenvolin.lib.im.IMConstants.LoginUserType;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.IMMessageSource;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.body.MsgBodyFactory;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.lib.im.wire.msg.CMsgPBContent;
import com.fenvolin.lib.log.Logger2;

/**
 * 聊天消息接收回调
 */
public class ChatMessageReceiveHandler implements PacketListener {

    private Logger2 logger = ImHelper.getLogger();

    @SneakyThrows
    @Override
    public void onPacket(Packet packet) {
        CMsgPBContent pbMessage = CMsgPBContent.ADAPTER.decode(packet.body);
        IMMessage imMessage = parseMessage(pbMessage);
        if (imMessage != null) {
            // 1、加载联系人，补全消息
            ImExecutors.execute(new ChatMessageTask(this, pbMessage, imMessage));
        }
    }

    /**
     * Only copies packet fields into a new IMMessage and touches neither storage nor the network,
     * so it is cheap enough for the packet thread; the chat type is always 0 here.
     */
    public IMMessage parseMessage(CMsgPBContent pbMessage){
        IMMessage imMessage;
        // A sync flag of 1 builds the message as sent, already in status 1 and with its
        // notification suppressed; any other value builds a received message.
        boolean syncFlag = ImHelper.toInt(pbMessage.sync_flag) == 1;
        if (!syncFlag) {
            logger.debug("child:receiveChatMsgListener not sync flag message,as receive");
            imMessage = IMMessage.createReceiveMessage(ImHelper
                    .toInt(pbMessage.msg_media_type));
        } else {
            logger.debug("child:receiveChatMsgListener is sync flag message,as send");
            imMessage = IMMessage.createSendMessage(ImHelper
                    .toInt(pbMessage.msg_media_type));
            imMessage.mMsgStatus = 1;
            imMessage.mIgnoreNotifiaction = true;
        }
        imMessage.mToContact = new IMContact(ImHelper.toLong(pbMessage.to_uid));

        imMessage.mInnerUid = ImHelper.toLong(pbMessage.inner_uid);

        imMessage.mFromContact = new IMContact(
                ImHelper.toLong(pbMessage.from_uid));
        imMessage.mMsgID = ImHelper.toLong(pbMessage.msgid);
        imMessage.mMsgType = ImHelper.toInt(pbMessage.msg_type);
        imMessage.mMsgShowType = ImHelper
                .toInt(pbMessage.msg_media_type);
        imMessage.mChatType = 0;
        // A time of 0 is replaced by the local clock, so such a message gets the moment of parsing
        // rather than epoch 0.
        imMessage.mMsgTime = ImHelper.toLong(pbMessage.time) == 0 ? System.currentTimeMillis()
                : pbMessage.time;

        imMessage.mFromSourceType = ImHelper.toInt(pbMessage.from_source_type);
        // The receiving side's source type comes from this device's context, while the sending
        // side's is read from the packet.
        imMessage.mToSourceType = ImHelper.getSourceType(ImClient.getInstance().getContext())
                .getValue();
        imMessage.mMsgBody = MsgBodyFactory.createBody(ImHelper
                        .toInt(pbMessage.msg_media_type),
                pbMessage.msg_data, ImHelper.parseJsonToMap(pbMessage.detail));
        imMessage.mServerMsgID = ImHelper.toLong(pbMessage.serv_msgid);
        if(ImHelper.isSupported()){
            logger.debug("child:receiveChatMsgListener:"+"fromd_uid:"+imMessage.mFromContact.mId+"-to_uid:"+imMessage.mToContact.mId+"-inner_uid:"+imMessage.mInnerUid);
        }
        return imMessage;
    }

    /**
     * Runs after the contact lookup. contact is null when loading failed, which only skips the
     * seller update below. Saving comes before the ack, so the message is stored even if the ack
     * is never answered.
     */
    final void dispatchMessage(long uid, int chatType, IMMessage msg, int syncFlag, IMContact contact) {
        // Returns before saving or acking when chatType is 1, ImClient.syncEnabled is off and uid
        // is below 100000000.
        if (chatType == 1 && !ImClient.syncEnabled && uid < IMChatGroup.NEW_GROUP_INDEX_GID) {
            return;
        }

        // 2、保存消息
        ConversationManager.getInstance().saveMessage(msg);
        // For a one-to-one message received while logged in as a seller, the contact keeps the
        // newest message source. With none stored, a source whose timestamp is above 0 is taken;
        // otherwise it is replaced only by a later one. Example: stored 1000 and incoming 1500
        // replaces it and persists it through updateContact, while incoming 900 is ignored.
        if(msg!=null && msg.mChatType==0 &&
                LoginUserType.USER_TYPE_SELLER == ImSessionManager.getInstance().getLoginUserType()
                        && contact!=null && contact instanceof IMChatContact){
            IMChatContact chatContact = (IMChatContact)contact;
            IMMessageSource msgSource = msg.getMessageSource();
            if(msgSource != null){
                if(chatContact.mIMMessageSource == null){
                    if(msgSource.mTimeStamp > 0){
                        chatContact.mIMMessageSource = msgSource;
                        ConversationManager.getInstance().updateContact(chatContact);
                    }
                }else{
                    if(chatContact.mIMMessageSource.mTimeStamp < msgSource.mTimeStamp){
                        chatContact.mIMMessageSource = msgSource;
                        ConversationManager.getInstance().updateContact(chatContact);
                    }
                }
            }
        }

        // 3、确认消息
        if (!msg.isAcked && syncFlag == 0) {
            // Only unacked messages with sync flag 0 are acked, so messages built as sent from a
            // sync flag of 1 are not. MessageAckHandler marks the message acked once the server
            // replies.
            Packet result = RequestFactory.buildSendAck(msg);
            ImClient.getInstance().sendRequestWithCallback(result, new MessageAckHandler(this, msg));
        }
        logger.debug("receive a message from " + msg.mFromContact + ", content:[" + msg.getMsgBodyData() + "], msgID:" + msg.mMsgID);
    }
}
