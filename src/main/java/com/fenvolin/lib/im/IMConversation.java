/*
 * Keeps one conversation's in-memory message list in step with ChatDatabase and server roaming.
 * Most list edits are posted to ImExecutors.executor as AddMessagesTask, RemoveMessagesTask or
 * ResetMessagesTask, and those tasks notify the listener. History loads run as LoadMessagesTask on
 * ImTaskExecutor and may continue through loadMoreFromServer and RoamingLoadCallback. The list is
 * oldest-first for ordinary contacts but newest-first for contact id 100, so the first and last
 * accessors depend on mId. historyLoaded, roamingFailed and pendingServerMsgID hold single-chat
 * roaming state that these tasks share.
 */
package com.fenvolin.lib.im;

import android.content.ContentValues;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 单个会话：维护内存中的消息列表，并与数据库及服务端漫游同步
 */
public class IMConversation {

    /**
     * 会话的联系人信息
     */
    public IMContact contact;
    Logger2 logger = ImHelper.getLogger();
    /**
     * Synchronized list: single calls are atomic, but loops over it should hold its lock, as
     * markAcked and resetRoaming do.
     */
    List<IMMessage> messages = Collections.synchronizedList(new ArrayList<IMMessage>());
    public ConversationListener listener;

    public int chatType;

    public String summaryText;

    public boolean pinned = false;

    /**
     * Changed only for chatType 0; while it is false, a roaming error sets roamingFailed and
     * pendingServerMsgID.
     */
    boolean historyLoaded = true;
    boolean roamingFailed = false;
    /**
     * Server id that anchored a failed roaming request; 0 means none, and resetRoaming clears it.
     */
    public long pendingServerMsgID = 0;

    /**
     * Time that getLastTime reports when the list is empty; a value of 0 or less falls back to the
     * current time.
     */
    public long fallbackTime = -1;

    /** Cleared by the chat screen while older messages are loaded above the shown ones. */
    public boolean scrollToBottom = true;

    public void setScrollToBottom(boolean scrollToBottom) {
        this.scrollToBottom = scrollToBottom;
    }

    /**
     * Methods below read contact.mId directly, so they expect ContactManager to have found the
     * contact.
     */
    public IMConversation(long participantID, List<IMMessage> messages, int chatType) {
        this.chatType = chatType;
        contact = ContactManager.getContact(participantID, chatType);
        logger.debug("create IMConversation[participantID:" + participantID + ",chatType:" + chatType);
        if (contact != null) {
            logger.debug("create IMConversation[participantName:" + contact.getName());
        }

        if (messages != null && messages.size() > 0) {
            this.messages.addAll(messages);
        }
        trimMessages();
    }

    public IMConversation(long participantID, int chatType) {
        this(participantID, null, chatType);
    }

    public int getMessageCount() {
        return messages.size();
    }

    public int indexOfMessage(IMMessage message) {
        return messages.indexOf(message);
    }

    public IMMessage getMessage(int pos) {
        return messages.get(pos);
    }

    /**
     * Linear scan that returns the first message with that mMsgID, or null.
     */
    public IMMessage findMessageById(long mMsgID) {
        IMMessage searchMessage = null;
        if (messages == null || messages.size() == 0)
            return searchMessage;

        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).mMsgID == mMsgID) {
                searchMessage = messages.get(i);
                return searchMessage;
            }

        }
        return searchMessage;
    }

    /**
     * 从数据库加载历史消息，单聊数量不足时再向服务端漫游
     */
    public void loadHistory(MessageLoadCallback listener, int count, boolean fromBeginning) {
        // Returns at once; results reach the listener later, from LoadMessagesTask or from a
        // roaming callback.
        ImTaskExecutor.execute(new LoadMessagesTask(this, listener, count, fromBeginning));
    }

    /**
     * 以首条消息为起点向服务端请求历史消息，并合并本地消息与发送失败的消息
     */
    public void loadMoreFromServer(MessageLoadCallback listener,
            List<IMMessage> localMessages,
            boolean fromBeginning, List<IMMessage> cachedMessages) {
        logger.debug("IMMsgRoaming-begin to loadMoreDataFromServer");
        // Needs a non-empty list, because getFirstMessage returns null otherwise; LoadMessagesTask
        // checks this before calling. The request asks for 20 messages around the server id and
        // time of element 0.
        long mServerMsgId = getFirstMessage().mServerMsgID;
        Packet packet = RequestFactory.buildGetHistoryMsg(contact.mId, mServerMsgId,
                getFirstMessage().mMsgTime, 20, fromBeginning);
        // mServerMsgId travels with the callback, which uses it to clear the roaming point or to
        // record it on error.
        ImClient.getInstance().sendRequestWithCallback(packet,
                new RoamingLoadCallback(this, listener, localMessages, cachedMessages, mServerMsgId));

    }

    /**
     * 以首条消息为起点向服务端请求消息记录
     */
    public void loadLatestFromServer(MessageLoadCallback listener) {
        // Uses the same anchor and page size as loadMoreFromServer, but fromBeginning is fixed at
        // true and results go to RoamingFetchCallback; the list must not be empty.
        long mServerMsgId = getFirstMessage().mServerMsgID;
        Packet packet = RequestFactory.buildGetHistoryMsg(contact.mId, mServerMsgId, getFirstMessage().mMsgTime, 20, true);
        ImClient.getInstance().sendRequestWithCallback(packet, new RoamingFetchCallback(this, listener));

    }

    /**
     * Appends synchronously at the tail, with no deduplication and no listener call, unlike
     * addMessagesAsync.
     */
    public void addMessages(List<IMMessage> messages) {
        if (messages == null || messages.size() == 0)
            return;
        this.messages.addAll(messages);
    }

    /**
     * 消息去重后加入内存列表并入库
     */
    public int insertMessages(List<IMMessage> resultMessages) {
        if (resultMessages == null || resultMessages.size() == 0)
            return 0;
        logger.debug("Unread:parId:" + contact.mId + ",add message before remove in memory ,size = " + resultMessages.size());
        // Duplicates are dropped twice: against memory here, then against saved rows in the next
        // step.
        List<IMMessage> filterMessages = filterNewMessages(resultMessages);
        if (filterMessages == null || filterMessages.size() == 0) {
            logger.debug("insert repeat(memory) messages ignored");
            return 0;
        }

        logger.debug("Unread:parId:" + contact.mId + ",add message after remove in memory ,size = " + filterMessages.size());
        filterMessages = ChatDatabase.getInstance().filterUnsavedMessages(chatType, contact.mId, filterMessages);
        if (filterMessages == null || filterMessages.size() == 0) {
            logger.debug("insert repeat(DB) messages ignored");
        }

        logger.debug("Unread:parId:" + contact.mId + ",add message after remove in db ,size = " + filterMessages.size() + "- and pid is:" + android.os.Process.myPid());
        // The memory insertion is queued as new messages, while the database save below runs at
        // once and its result is returned.
        addAndUpdateUnread(filterMessages);

        int ret = ChatDatabase.getInstance().saveMessages(filterMessages);

        return ret;
    }

    private void addAndUpdateUnread(List<IMMessage> messages) {
        if (messages == null || messages.size() == 0)
            return;

        addMessagesAsync(messages, false);

        // Example: a stored unread count of 5 and a batch with three messages whose mMsgDirect is
        // 2 sets the count to 8.
        int unreadCount = 0;
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).mMsgDirect == 2) {
                unreadCount++;
            }
        }

        if (unreadCount > 0) {
            setUnreadCount(contact.mUnreadCount + unreadCount);
        }
    }

    /**
     * 设置未读数，非自增
     */
    public void setUnreadCount(int count) {
        // Writes the count to the contact, persists it with updateGroupSetting, then tells
        // ImManager.
        logger.debug("Unread:parId:" + contact.mId + ",need to update unread message count is:" + count);
        contact.mUnreadCount = count;
        ChatDatabase.getInstance().updateGroupSetting(contact.mId, contact.mUnreadCount, chatType);
        ImManager.getInstance().notifyUnreadChanged();
    }

    public void markAckedById(long mMsgID) {
        // Updates only the database; unlike markAcked, it leaves the in-memory isAcked flag as is.
        List<Long> list = new ArrayList<Long>();
        list.add(mMsgID);
        updateAckedInDb(new ArrayList<Long>(list));
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
        // The flag is persisted through setAtEnabled, which isPinned reads back.
        ChatDatabase.getInstance().setAtEnabled(contact.mId, pinned);
    }

    public void markAcked(List<Long> ids) {

        // Holding the list's lock keeps other threads from changing it during the indexed loop.
        synchronized (messages) {
            for (int i = 0; i < messages.size();
                    i++) {
                IMMessage message = messages.get(i);
                if (ids.contains(message.mMsgID)) {
                    message.isAcked = true;
                }
            }
        }
        updateAckedInDb(ids);
    }

    public String getSummary() {
        // An explicit summaryText wins; otherwise the last message's body summary is used, else an
        // empty string.
        if (!TextUtils.isEmpty(summaryText)) {
            return summaryText;
        }
        IMMessage message = getLastMessage();
        if (message != null && message.mMsgBody != null) {
            return message.mMsgBody.getSummary();
        }
        return "";
    }

    public long getLastTime() {
        IMMessage message = getLastMessage();
        if (message == null) {
            // For an empty list this returns fallbackTime if it is positive, else now; for
            // example, fallbackTime -1 returns the current time.
            if (fallbackTime <= 0) {
                return System.currentTimeMillis();
            } else {
                return fallbackTime;
            }

        } else {
            return message.mMsgTime;
        }

    }

    public IMMessage getLastMessage() {
        IMMessage message = null;
        if (messages == null || messages.size() == 0)
            return message;
        // The try absorbs an index error if the list shrinks between the size check and get.
        try {
            // 系统会话的最新消息在列表头部
            message = contact.mId == 100L ? messages.get(0)
                    : messages.get(messages.size() - 1);
        } catch (Exception e) {
        }
        return message;
    }

    public IMMessage getFirstMessage() {
        IMMessage message = null;
        if (messages == null || messages.size() == 0)
            return message;
        // Always element 0, so for contact id 100 this is the newest message rather than the
        // oldest.
        message = messages.get(0);

        return message;
    }

    public int getUnreadCount() {
        return contact.mUnreadCount;
    }

    public void clearConversation() {
        // Unread is reset and database rows are deleted, but the in-memory list keeps its
        // messages.
        setUnreadCount(0);
        ChatDatabase.getInstance().deleteChatsOf(contact.mId, chatType);
        ChatDatabase.getInstance().deleteConversation(contact.mId);
    }

    public void deleteMessage(IMMessage message) {
        if (message != null) {
            List<IMMessage> messages = new ArrayList<IMMessage>();
            messages.add(message);
            // The memory removal is queued, while the database delete runs at once.
            removeMessagesAsync(messages);
            ChatDatabase.getInstance().deleteMessage(message);
        }
    }

    public void removeTempMessages() {
        if (messages == null || messages.size() == 0)
            return;
        List<IMMessage> removeList = new ArrayList<IMMessage>();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).mIsTempMsg) {
                removeList.add(messages.get(i));
            }
        }
        removeMessagesAsync(removeList);
    }

    public void updateExtraAttributes(long mMsgID, Map<String, Object> values) {
        if (values == null || values.size() == 0)
            return;

        // The in-memory copy is updated only if it is found; the database update runs either way.
        IMMessage message = findMessageById(mMsgID);
        if (message != null) {
            message.addAllExtraAttributes(values);
        }

        ChatDatabase.getInstance().updateMessageAttributes(mMsgID, values);
    }

    private void trimMessages() {
        // Called only from the constructor: above 1000 messages, the first 100 are queued for
        // removal, so 1050 leaves 950.
        if (messages.size() > 1000) {
            List<IMMessage> removeList = new ArrayList<IMMessage>();
            for (int i = 0; i < 100; i++) {
                removeList.add(messages.get(i));
            }
            removeMessagesAsync(removeList);
        }
    }

    private void updateAckedInDb(List<Long> ids) {
        if (ids == null || ids.size() == 0)
            return;

        // Joins ids with commas, so [7, 9] gives "7,9"; the early return guarantees a trailing
        // comma for substring to drop.
        String idString = "";
        for (int i = 0; i < ids.size(); i++) {
            idString += ids.get(i) + ",";
        }

        idString = idString.substring(0, idString.length() - 1);

        ContentValues values = new ContentValues();
        // Both is_acked and msg_status are set to 1 for every listed id.
        values.put("is_acked", 1);
        values.put("msg_status", 1);
        ChatDatabase.getInstance().saveValues(idString, values);
    }

    /**
     * asc becomes AddMessagesTask's newer flag: true places messages as history, false places them
     * as new arrivals and triggers the broadcast.
     */
    void addMessagesAsync(List<IMMessage> messages, boolean asc) {
        ImExecutors.executor.execute(new AddMessagesTask(this, messages, asc));
    }

    private void removeMessagesAsync(List<IMMessage> messages) {
        ImExecutors.executor.execute(new RemoveMessagesTask(this, messages));
    }

    final void sendUpdateBroadcast() {
        Context context = ImClient.getInstance().getContext();
        // The ordered broadcast carries the sender id and the chat type; nothing is sent when
        // there is no context.
        if (context != null) {
            Intent intent = new Intent(BroadcastActions.newMessageAction(context));
            intent.putExtra("key_msg_from", contact.mId);
            intent.putExtra("key_chat_type", chatType);
            context.sendOrderedBroadcast(intent, null);
        }
    }

    public void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    public void updateContact(IMChatContact IMChatContact) {
        // Updates the cache first, then notifies the listener asynchronously, then writes the
        // database.
        ContactManager.saveChatContact(IMChatContact);
        notifyContactChanged();
        ChatDatabase.getInstance().saveContact(IMChatContact);
    }

    private void notifyContactChanged() {
        ImExecutors.executor.execute(new NotifyContactTask(this));
    }

    public boolean isPinned() {
        boolean newPinned = false;
        // Only chatType 1 reads the database; other types always return false. If the field is
        // true but the database says false, the database is set back to true and true is returned.
        if (chatType == 1) {
            newPinned = ChatDatabase.getInstance().isAtEnabled(contact.mId);
            if (pinned && !newPinned) {
                newPinned = pinned;
                ChatDatabase.getInstance().setAtEnabled(contact.mId, newPinned);
            }
        }

        return newPinned;
    }

    /**
     * 去重后仅入库，不加入内存列表
     */
    final int insertMessagesToDb(List<IMMessage> resultMessages) {
        // Uses the same two-step deduplication as insertMessages, but leaves the in-memory list
        // and the unread count alone.
        if (resultMessages == null || resultMessages.size() <= 0)
            return 0;

        List<IMMessage> filterMessages = filterNewMessages(resultMessages);

        filterMessages = ChatDatabase.getInstance().filterUnsavedMessages(chatType, contact.mId, filterMessages);
        if (filterMessages == null || filterMessages.size() == 0) {
            logger.debug("insert repeat(DB) messages ignored");
            return 0;
        }

        return ChatDatabase.getInstance().saveMessages(filterMessages);
    }

    /**
     * 消息列表去重，并去掉内存中已有的消息
     */
    public List<IMMessage> filterNewMessages(List<IMMessage> messages) {
        if (messages == null || messages.size() <= 0)
            return messages;

        // LinkedHashSet drops repeats and keeps first-seen order, so [A, B, A] with B in memory
        // yields [A]. A one-element list is edited in place, so the caller's list changes.
        if (messages.size() > 1) {
            // filter current list
            LinkedHashSet<IMMessage> set = new LinkedHashSet<IMMessage>(messages);
            messages = new ArrayList<IMMessage>(set);
        }
        messages.removeAll(this.messages);

        return messages;
    }

    public void setHistoryLoaded(boolean value) {
        // Other chat types ignore the value.
        if (chatType == 0) {
            historyLoaded = value;
        }
    }

    public void resetRoaming() {
        if (chatType == 0) {
            historyLoaded = true;
            roamingFailed = false;
            // Keeps only messages whose server id is at least the pending one, sorted ascending;
            // with pending 500 and ids 480, 510, 505, the result is 505, 510. The listener is not
            // notified here.
            if (pendingServerMsgID > 0) {

                List<IMMessage> messages = new ArrayList<IMMessage>();
                synchronized (this.messages) {
                    for (IMMessage message : this.messages) {
                        if (message.mServerMsgID >= pendingServerMsgID) {
                            messages.add(message);
                        }
                    }

                    this.messages.clear();

                    Collections.sort(messages, new MessageTimeComparator(this));
                    this.messages.addAll(messages);
                }

                pendingServerMsgID = 0;
            }
        }
    }

    /**
     * Rebuilds the list in allMessageList's order and reuses the in-memory instance for any
     * message with the same mMsgID, so its current state survives; the swap itself is queued as
     * ResetMessagesTask.
     */
    public synchronized void resetMessages(List<IMMessage> allMessageList) {
        if (allMessageList == null || allMessageList.size() == 0)
            return;

        List<IMMessage> rankList = new ArrayList<IMMessage>();

        try {
            for (IMMessage ms : allMessageList) {
                boolean isExist = false;
                synchronized (this.messages) {
                    for (IMMessage mr : this.messages) {
                        if (ms.mMsgID == mr.mMsgID) {
                            rankList.add(mr);
                            isExist = true;
                            break;
                        }
                    }
                }
                if (!isExist) {
                    rankList.add(ms);
                }
            }

        } catch (Exception e) {
        }
        logger.debug("IMMsgRoaming-reset message data list,conversation is exist");
        ImExecutors.executor.execute(new ResetMessagesTask(this, rankList));

    }

    /**
     * 是否设置消息免打扰
     */
    public boolean isDisturb() {
        return contact.mChatConfig.isDisturb;
    }

    public long getLastServerMsgID() {
        IMMessage Message = getLastMessage();
        // Returns -1 when the list is empty.
        return Message == null ? -1 : Message.mServerMsgID;
    }

}
