/*
 * Handles incoming group chat messages in three stages. onPacket decodes the packet and builds an
 * IMMessage on the calling thread, then queues a GroupMessageTask. That task loads the group
 * contact and, through GroupInfoCallback, calls deliver whether or not the load succeeds. deliver
 * pins the group conversation if the message mentions everyone or the current user, saves the
 * message, and requests group info for messages not yet acked.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMGroupMemberContact;
import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.body.MsgBodyFactory;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupMsgContent;
import com.fenvolin.lib.log.Logger2;

/**
 * 处理群聊消息
 */
public class GroupMessageHandler implements PacketListener {
	private final Logger2 logger = ImHelper.getLogger();

	@SneakyThrows
	@Override
	public void onPacket(final Packet packet) {
		// Decoding and message building happen before the task is queued, so the content and
		// message objects the background task uses are fixed at this point.
		final CGroupMsgContent content = CGroupMsgContent.ADAPTER.decode(packet.body);
		final IMMessage mMessage = buildMessage(content);

		ImExecutors.taskExecutor.execute(new GroupMessageTask(this, content, mMessage));
	}

	public IMMessage buildMessage(CGroupMsgContent content) {
		IMMessage mMessage;
		long from_uid = ImHelper.toLong(content.from_uid);
		// A message whose sender uid matches the session uid is treated as one this user sent: it
		// is built as a send message with status 1. Every other sender produces a receive message.
		if (from_uid == ImSessionManager.getInstance().getUid()) {
			mMessage = IMMessage.createSendMessage(ImHelper.toInt(content.msg_media_type));
			mMessage.mMsgStatus = 1;
		} else {
			mMessage = IMMessage.createReceiveMessage(ImHelper.toInt(content.msg_media_type));
		}

		mMessage.mMsgID = ImHelper.toLong(content.msgid);
		// A server time of 0 is replaced with the local clock. Any other value is kept as the
		// server sent it.
		mMessage.mMsgTime = (ImHelper.toLong(content.time) == 0) ? System.currentTimeMillis() : content.time;
		mMessage.mFromContact = new IMContact(ImHelper.toLong(content.from_uid));
		// For group messages the recipient contact holds the group id, and later steps read
		// mToContact.mId as the group.
		mMessage.mToContact = new IMContact(ImHelper.toLong(content.gid));
		mMessage.mChatType = 1;
		mMessage.mMsgBody = MsgBodyFactory.createBody(ImHelper.toInt(content.msg_media_type), content.msg_data,ImHelper.parseJsonToMap(content.detail));
		// Only an all_flag of exactly 1 counts as an @-everyone message.
		mMessage.mGroupAllFlag = ImHelper.toInt(content.all_flag) == 1;

		return mMessage;
	}

	/**
	 * Mention marking runs before saveMessage, so the conversation is already pinned when the
	 * message is stored. A null message is ignored.
	 */
	final void deliver(long gid, int chatType, IMMessage mMessage) {
		if (mMessage != null) {
			markMentionIfNeeded(gid, mMessage);
			ConversationManager.getInstance().saveMessage(mMessage);

			// A group info request carrying the group id and message id is sent only for messages
			// that are not yet acked.
			if (!mMessage.isAcked) {
				GroupManager.getInstance().requestGroupInfo(mMessage.mToContact.mId, mMessage.mMsgID);
			}

			logger.info("receive a group message from " + mMessage.mToContact.mId + ", content:["
				+ mMessage.getMsgBodyData() + "],messageID:" + mMessage.mMsgID);
 		}
	}

	/**
	 * Pinning is skipped entirely when the session uid is 0. An @-everyone flag pins at once.
	 * Otherwise the message text is searched for "@" plus the member's group nickname or plain
	 * name, and blank names are never matched.
	 */
	private void markMentionIfNeeded(long gid, IMMessage message) {
		IMConversation mConv;
		String mMentionName = null;
		String mName = null;

		long uid = ImSessionManager.getInstance().getUid();
		if (uid != 0) {
			mConv = ConversationManager.getInstance().getOrCreateConversation(gid, 1);
			if (message.mGroupAllFlag && mConv != null) {// 有@所有人标志
				mConv.setPinned(true);
			} else {// 没有@所有，再判断是否@了自己
				IMGroupMemberContact contact = ContactManager.getGroupMember(gid, uid);

				if (null != contact.mNickName && (!"".equals(contact.mNickName.trim()))) {
					mMentionName = "@" + contact.mNickName;
				}
				if (null != contact.mName && (!"".equals(contact.mName.trim()))) {
					mName = "@" + contact.mName;
				}

				String data = message.getMsgBodyData();
				// For example, a nickname "Amy" produces "@Amy". A message body "hi @Amy" contains
				// it, so the conversation is pinned, provided the conversation lookup returned
				// non-null.
				if (((null != mMentionName && data.indexOf(mMentionName) >= 0) ||
					(null != mName && data.indexOf(mName) >= 0))
					&& mConv != null) {
					mConv.setPinned(true);
				}
			}
		}
	}
}
