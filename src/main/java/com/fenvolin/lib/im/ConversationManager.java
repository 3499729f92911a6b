/*
 * Keeps the process-wide cache of conversations, keyed by contact or group id, in step with the
 * local database, the server and the UI. Conversations enter lazily through
 * getOrCreateConversation or in bulk through loadConversationsFromDb, which executor tasks and the
 * sync callback call. Both paths build an IMConversation from stored messages passed through
 * MessageRoaming's filter. Roaming sync pages through the server's contact list by chaining
 * ContactSyncCallback instances that call back into this class. Each change to the set of cached
 * conversations sends a conversation-change broadcast when a context is available.
 */
package com.fenvolin.lib.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.db.MessageRoaming;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.lib.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天内容管理类,数据缓存
 */
public class ConversationManager {
    Logger2 logger = ImHelper.getLogger();
    private static ConversationManager instance = null;


    /**
     * A concurrent map, because loadConversationsFromDb writes to it from executor tasks, and
     * getAllConversations and getTotalUnreadCount iterate it unlocked.
     */
    private ConversationManager() {
        conversations = new ConcurrentHashMap<Long, IMConversation>();
    }

    /**
     * Synchronized lazy singleton; the private constructor makes this the only way to get an
     * instance.
     */
    public synchronized static ConversationManager getInstance() {
        if(instance == null) {
            instance = new ConversationManager();
        }
        return instance;
    }
    //Key为contactId
    Map<Long,IMConversation> conversations;

    /**
     * Loading runs on ImExecutors, so this returns at once; the listener is told when the database
     * load is done.
     */
    public void loadConversations(Set<Long> returnIds,CompletionListener listener) {

        ImExecutors.execute(new ConversationLoadTask(this, returnIds, listener));
    }

    public void loadAllConversations(CompletionListener listener) {
        ImExecutors.execute(new ConversationRefreshTask(this, listener));
    }

    /**
     * Synchronized on this manager, the same lock loadConversationsFromDb takes around its
     * get-and-put, so two callers never build two conversations for one id. A new conversation
     * gets its stored messages after the roaming filter and a fallbackTime of now, and it triggers
     * a change broadcast.
     */
    public synchronized IMConversation getOrCreateConversation(long conversationId,int chatType) {
        IMConversation imConversation = conversations.get(conversationId);
        if (imConversation == null) {
            logger.debug("get conversation:[ " + conversationId + " ,chatType:" + chatType + "] is empty, need to create new conversation，and load message from db");
            List<IMMessage> messages = ChatDatabase.getInstance().getMessages(conversationId,chatType);
            messages = MessageRoaming.getInstance().filterMessagesOptional(conversationId, messages,chatType);
            imConversation = new IMConversation(conversationId,messages, chatType);
            imConversation.fallbackTime = System.currentTimeMillis();
            conversations.put(conversationId, imConversation);
            notifyConversationChanged();
        }
        return imConversation;
    }

    public synchronized IMConversation getConversation(long conversationId) {
        return conversations.get(conversationId);
    }

    /**
     * Returns a new sorted list, so callers may change it; the user's own conversation (id equal
     * to the session uid) is left out.
     */
    public List<IMConversation> getAllConversations() {
        List<IMConversation> conversations = new ArrayList<IMConversation>();
        for (IMConversation conversation : this.conversations.values()) {
            if (conversation.contact.mId!=ImSessionManager.getInstance().getUid()) {
                conversations.add(conversation);
            }
        }
        try {
            // Sets the JVM property that selects the legacy merge sort in java.util.Arrays.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(conversations, new ConversationComparator(this));
        } catch (IllegalArgumentException e) {
            logger.debug("get all conversation fail");
        }
        return conversations;
    }

    public void saveMessage(IMMessage message) {
        if (message != null) {
            // A message id of 0 is replaced with ImHelper.currentTime() and logged as an error, so
            // the message is still stored with an id.
            if (message.mMsgID == 0) {
                message.mMsgID = ImHelper.currentTime();
                logger.error("message id is null please check");
            }
            List<IMMessage> messageList = new ArrayList<IMMessage>();
            messageList.add(message);
            saveMessages(resolveConversationId(message),message.mChatType,messageList);
        }
    }
    /**
     * Returns what insertMessages returns, or 0 for a null or empty list, which also avoids
     * creating a conversation.
     */
    public int saveMessages(long key,int chatType, List<IMMessage> messageList) {
        if (messageList == null || messageList.size() == 0) {
            return 0;
        }
        logger.debug("save message,and get conversation");
        IMConversation imConversation = getOrCreateConversation(key,chatType);
        if (imConversation != null){
           return imConversation.insertMessages(messageList);
        }
        return 0;
    }


    /**
     * Contacts without a message source are ignored; the conversation is always looked up or
     * created as a one-to-one chat (type 0).
     */
    public void updateContact(IMChatContact contact) {
        if(contact ==null || contact.mIMMessageSource == null){
            return ;
        }
        IMConversation conversation = getOrCreateConversation(contact.mId, 0);
        if (conversation != null) {
            conversation.updateContact(contact);
        }
    }

    /**
     * Group messages (chat type 1) are filed under mToContact's id; every other type uses the
     * participant uid.
     */
    private long resolveConversationId(IMMessage message){
        if(message.mChatType == 1){
            return message.mToContact.mId;
        }
        return message.getParticipantUid();
    }
    /**
     * Sums mUnreadCount over cached conversations that have a contact, skipping those marked
     * isDisturb, while a missing chat config still counts. Example: 3 unread with no config, 5
     * with isDisturb and 2 without gives 5.
     */
    public int getTotalUnreadCount() {
        int count = 0;
        for (IMConversation imConversation : conversations.values()) {
            if(imConversation.contact!=null && (imConversation.contact.mChatConfig==null || !imConversation.contact.mChatConfig.isDisturb)) {
                count += imConversation.contact.mUnreadCount;
            }
        }
        return count;
    }

    //删除会话（本地及服务端）
    public void deleteConversation( long contactId,boolean isDeleteServerHistory) {
        logger.debug("delete conversation:" + contactId);
        // An id not in the cache is a no-op: no server delete request is sent and no history flag
        // is saved.
        IMConversation conversation = conversations.get(contactId);
        if (conversation != null) {
            conversation.clearConversation();
            conversations.remove(contactId);    //删除存放的会话
            MessageNotifier.getInstance().cancelNotification(contactId);
            notifyConversationChanged();        //通知UI界面刷新
            if(isDeleteServerHistory){          //如果需要删除服务器端的数据，发送删除会话的消息
                Packet request = RequestFactory.buildDeleteContact(contactId);
                ImClient.getInstance().sendRequest(request);
            }
            ImHelper.saveChatHistoryFlag(contactId,true);
        }
    }

    private void notifyConversationChanged() {
        // Before init or login sets a context, change broadcasts are skipped.
        Context context = ImClient.getInstance().getContext();
        if (context != null) {
            Intent intent = new Intent(BroadcastActions.conversationChangeAction(context));
            context.sendBroadcast(intent);
        }
    }


    public void clearConversations() {
        if(conversations!=null) {
            conversations.clear();
            notifyConversationChanged();
        }
    }

    public void loadRoamingConversations(RoamingListener roamingListener){
        // The saved time is the one ContactSyncCallback stores from page 0; a missing or
        // non-numeric value means 0.
        String time = ChatDatabase.getInstance().getConfig("load_conversation_time");
        long loadTime = 0;
        if(!TextUtils.isEmpty(time)){
            try{
                loadTime = Long.parseLong(time);
            }catch (NumberFormatException e){
                //ignore
            }
        }
        // Each sync starts at page 0 with fresh loaded and deleted id sets, which the page
        // callbacks then share.
        loadConversationPage(0, roamingListener,new HashSet<Long>(),new HashSet<Long>(),loadTime);
    }

    /**
     * True when the database knows any one-to-one or group ids among the cached keys; officials
     * are not checked.
     */
    public boolean hasRoamingData(){
        List<Long> participantIds = ChatDatabase.getInstance().getParticipantIds(conversations.keySet());
        List<Long> groupIds = ChatDatabase.getInstance().getGroupIds(conversations.keySet());

        if((participantIds!=null&&participantIds.size()>0)
                ||(groupIds!=null&&groupIds.size()>0))
        {
            return true;
        }
        return false;
    }

    final void loadConversationPage(final int page, final RoamingListener roamingListener, final Set<Long> loadedIds, final Set<Long> deletedIds,final long lastLoadTime) {
        logger.debug("IMMsgRoaming-load all conversation from server,page:" + page);
        // Requests 100 contacts per page; the callback chains to the next page, so loading
        // continues asynchronously after this returns.
        Packet request = RequestFactory.buildGetContactList(page, 100, lastLoadTime);
        ImClient.getInstance().sendRequestWithCallback(request, new ContactSyncCallback(this,deletedIds,roamingListener,loadedIds,page,lastLoadTime));
    }

    /**
     * Loads or reloads each listed conversation from the database: a new id gets a new
     * IMConversation, and an existing one has its messages replaced. One broadcast follows the
     * loop, and a null or empty list returns without a broadcast.
     */
    void loadConversationsFromDb(List<Long> recentContactList, int chatType) {
        if (recentContactList == null || recentContactList.size() == 0) {
            return;
        }
        logger.debug("IMMsgRoaming-recent " + (chatType == 0 ? "contact" : (chatType == 1 ?
                "group" : "official")) + " list:" + recentContactList.toString());

        for (int i = 0; i < recentContactList.size(); i++) {
            long key = recentContactList.get(i);
            // Id 100 is skipped while groups are disabled.
            if(!ImClient.groupEnabled && key == 100) {
                continue;
            }
            List<IMMessage> messages = ChatDatabase.getInstance().getMessages(key, chatType);
            messages = MessageRoaming.getInstance().filterMessagesOptional(key, messages, chatType);
            logger.debug("load db message,and message list size is:" + messages.size());
            IMMessage lastMessage = null;
            if (chatType == 1) {
                // Removes the message with id 1 from the group's list before the conversation is
                // built, so the conversation never holds it; its time becomes the fallback time
                // below.
                lastMessage = extractFirstMessage(messages);
                logger.debug("load db group message ,need filter the last message");
            }

            IMConversation conversation;
            // The get-and-put is locked so it cannot race getOrCreateConversation for the same id;
            // database reads stay outside the lock.
            synchronized (this) {
                conversation = conversations.get(key);
                if (conversation == null) {
                    conversation = new IMConversation(key, messages, chatType);
                    conversations.put(key, conversation);
                } else {
                    logger.debug("load db message,but conversation is exist");
                    conversation.resetMessages(messages);
                }
            }
            // Only a removed message with a positive time overrides fallbackTime; otherwise
            // fallbackTime is not touched.
            if (lastMessage != null && lastMessage.mMsgTime > 0) {
                logger.debug("load db group message,and get lastMsgTime to set conversation");
                conversation.fallbackTime = lastMessage.mMsgTime;
            }
        }
        logger.debug("IMMsgRoaming-loadAllMessage end and mCoversations size() is:" + conversations.size());
        notifyConversationChanged();
    }
    /**
     * Finds the first message whose mMsgID is 1, removes it from the given list in place and
     * returns it. Returns null when the list is null or has no such message.
     */
    private IMMessage extractFirstMessage(List<IMMessage> messages) {
        if (messages != null) {
            IMMessage createGroupMessage = null;
            Iterator<IMMessage> iterator = messages.iterator();
            while (iterator.hasNext()) {
                IMMessage msg = iterator.next();
                if (msg.mMsgID == 1) {
                    createGroupMessage = msg;
                    break;
                }
            }
            if (createGroupMessage != null) {
                messages.remove(createGroupMessage);
            }
            return createGroupMessage;
        }
        return null;
    }

    /**
     * @return  返回-1，说明没有消息，否则返回最新消息的服务端ID加1
     */
    public long getNextServerMsgId(long key){
        // Example: a last message with mServerMsgID 41 gives 42; an unknown key or a conversation
        // without a last message gives -1.
        IMConversation imConversation = conversations.get(key);
        if(imConversation != null) {
            IMMessage message = imConversation.getLastMessage();
            if(message!=null){
                return (message.mServerMsgID + 1);
            }
        }
        return -1;
    }

    /**
     * Deletes locally only, with no server request, one id at a time from a copy of the set;
     * returnIds must not be null.
     */
    public void deleteConversations(Set<Long> returnIds) {
        List<Long> tempRemove = new ArrayList<Long>();

        tempRemove.addAll(returnIds);

        if(tempRemove!=null&&tempRemove.size()>0){
            for (long conversationId : tempRemove){
                ConversationManager.getInstance().deleteConversation(conversationId, false);
                logger.debug("delete conversation list and id is:"+conversationId);
            }
        }
    }

}
