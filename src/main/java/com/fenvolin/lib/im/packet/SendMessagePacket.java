/*
 * Wraps one chat message for sending as a packet of type 2, so the base class puts it inside the
 * client request envelope. The constructor picks cmd, subCmd and mediaType from the message's chat
 * type. toBytes encodes the message into body right before the base class writes the header and
 * envelope.
 */
package com.fenvolin.lib.im.packet;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.GroupMessageBodyBuilder;
import com.fenvolin.lib.im.wire.msg.MessageBodyBuilder;

import okio.ByteString;

/**
 * sendMessagePacket
 */
public class SendMessagePacket extends Packet {

    private IMMessage message;

    public SendMessagePacket(IMMessage msg) {
        this.message = msg;
        this.packetType = 2;
        this.encryptType = 2;

        // chat type: 0 single chat, 1 group, 2 official account
        if (msg.mChatType == 0) {
            this.cmd = "msg";
        } else if (msg.mChatType == 1) {
            this.cmd = "group";
        } else if (msg.mChatType == 2) {
            this.cmd = "official";
        }
        // The packet's mediaType copies the message's, so isMediaMessage and toString reflect the
        // message kind.
        this.mediaType = msg.getMediaType();

        if (msg.mChatType == 0) {
            this.subCmd = "send";
        } else if (msg.mChatType == 1) {
            this.subCmd = "msg_send";
        } else if (msg.mChatType == 2) {
            this.subCmd = "send";
        }
    }

    @Override
    public byte[] toBytes() {

        // The body is rebuilt on each call, so changes to the message after construction show up
        // in the sent bytes. Any chat type other than 0 and 1 uses the official-account body.
        if(message.mChatType == 0) {
            this.body = buildSingleBody();
        } else if (message.mChatType == 1) {
            this.body = buildGroupBody();
        } else {
            this.body = buildOfficialBody();
        }

        return super.toBytes();
    }

    private ByteString buildSingleBody() {

        MessageBodyBuilder builder = new MessageBodyBuilder();
        builder.fromUid(message.mFromContact.mId)
                .sendTime(message.mMsgTime == 0 ? System.currentTimeMillis() : message.mMsgTime)
                .msgId(message.mMsgID)
                .content(message.getSendMsgBodyData())
                .detail(message.getSendMsgDetailData())
                .toUid(message.mToContact.mId)
                .clientType(1)
                .mediaType(message.getMediaType())
                .sourceType(ImHelper.getSourceType(ImClient.getInstance().getContext()).getValue())
                .showNumType(0)
                .innerUid(message.mInnerUid);
        return ByteString.of(builder.build().encode());
    }

    private ByteString buildGroupBody() {
        GroupMessageBodyBuilder builder = new GroupMessageBodyBuilder();
         builder.fromUid(message.mFromContact.mId)
                .groupId(message.mToContact.mId)
                .sendTime(message.mMsgTime)
                 .mediaType(message.getMediaType())
                .content(message.getSendMsgBodyData())
                .detail(message.getSendMsgDetailData());
        return ByteString.of(builder.build().encode());
    }

    /**
     * Builds the same message body as single chat, but leaves out detail, sourceType, showNumType
     * and innerUid.
     */
    private ByteString buildOfficialBody() {
        MessageBodyBuilder builder = new MessageBodyBuilder();
        builder.fromUid(message.mFromContact.mId)
                .sendTime(message.mMsgTime == 0 ? System.currentTimeMillis() : message.mMsgTime)
                .msgId(message.mMsgID)
                .content(message.getSendMsgBodyData())
                .toUid(message.mToContact.mId)
                .clientType(1)
                .mediaType(message.getMediaType());
        return ByteString.of(builder.build().encode());
    }

    public IMMessage getMessage(){
        return this.message;
    }
}
