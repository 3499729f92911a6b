/*
 * Singleton that reads and writes the logged-in user's instant-messaging store through a
 * ContentProvider. It covers chat messages, one-to-one contacts, groups, group members, official
 * accounts, config key/value pairs, shortcut messages and roaming points. Every URI and batch
 * authority comes from the current uid via buildUri and getAuthority, so most methods first check
 * isLoggedIn and otherwise only log a warning. Reads run on the calling thread and map cursor
 * columns by position into IMMessage and contact objects, while several writes are passed as task
 * objects holding this instance to a shared thread pool. Multi-row writes are collected as
 * ContentProviderOperation lists, often delete-then-insert pairs, and applied with a single
 * applyBatch call.
 */
package com.fenvolin.lib.im.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.IMChatGroup;
import com.fenvolin.lib.im.IMChatOfficial;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.IMGroupMemberContact;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.IMMessageSource;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.body.MsgBodyFactory;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.ui.shortcut.ShortCutMessage;
import com.fenvolin.lib.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatDatabase{
    /**
     * Shared logger; when a caller is not logged in, methods report it here as a warning instead
     * of throwing, so callers only see an empty, zero, false or null result.
     */
    Logger2 logger = ImHelper.getLogger();
    /**
     * Cached pool used by the asynchronous methods (saveValues, saveGroup, updateGroupSetting,
     * updateGroupState, updateGroup, deleteGroup, deleteChatsOf, saveRoamingPointAsync,
     * deleteConversation). Their writes finish after the public method has returned, and tasks
     * submitted one after another may run in parallel in any order.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Context is read from ImClient once, when the singleton is first built. ImClient must already
     * hold a context before the first getInstance call, or every later query dereferences this
     * field.
     */
    Context context = ImClient.getInstance().getContext();


    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private ChatDatabase(){
    }

    private static ChatDatabase instance;

    /**
     * Synchronized lazy creation gives concurrent first callers the same object. The instance is
     * never replaced, so a user switch needs no new instance: the uid is read again on every
     * buildUri and getAuthority call.
     */
    public static synchronized ChatDatabase getInstance() {
        if (instance == null) {
            instance = new ChatDatabase();
        }
        return instance;
    }

    /**
     * Obtain a collection of participants, you need ignored.
     * @param ignoreParticipant ignored collection
     * @return participants' id list
     */
    public List<Long> getParticipantIds(Set<Long> ignoreParticipant) {
        // Returns an empty list, never null, when the user is not logged in or nothing matches.
        List<Long> list = new ArrayList<Long>();
        if (isLoggedIn()) {
            String selection = "";
            if (ignoreParticipant != null && ignoreParticipant.size() > 0) {
                String notInSql = "";
                // Joins the ignored ids with commas, e.g. {5, 9} gives "5,9," before the trailing
                // comma is cut; the size check above guarantees the string is non-empty when it is
                // trimmed.
                for (Long uid : ignoreParticipant) {
                    notInSql += uid + ",";
                }
                notInSql = notInSql.substring(0, notInSql.length() - 1);
                selection += notInSql + ")";
            }
            Cursor c = null;
            try {
                // Distinct participants, ordered by message time with the newest first and capped
                // at 150 rows by the LIMIT inside the sort string. No catch block, so a provider
                // exception reaches the caller after the finally closes the cursor.
                c = context.getContentResolver().query(
                        buildUri("chat"),
                        new String[] {
                            "distinct participant",
                        },
                        selection,
                        null,
                        "msg_time DESC LIMIT 150");
                if(c != null){
                    while (c.moveToNext()) {
                        long uid = c.getLong(0);
                        // Only positive ids are kept, so rows whose participant is zero or
                        // negative never reach the result.
                        if (uid > 0) {
                            list.add(uid);
                        }
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return list;
    }

    /**
     * Obtain a collection of group, group is no need to ignore
     * @return group id list
     */
    public List<Long> getGroupIds() {
        // Passes an empty set, so the size check in the overload skips the exclusion clause
        // entirely.
        return getGroupIds(new HashSet<Long>());
    }

    /**
     * Obtain a collection of group, group need ignore
     * @param ignoreGroup group id set need ignore
     * @return group id list
     */
    public List<Long> getGroupIds(Set<Long> ignoreGroup) {
        // Same shape as getParticipantIds, but reads distinct group_id values and caps the query
        // at 50 rows. It returns an empty list when logged out.
        List<Long> list = new ArrayList<Long>();
        if (isLoggedIn()) {
            String selection = ImClient.showAllGroups ? "" : "";
            if (ignoreGroup != null && ignoreGroup.size() > 0) {
                String notInSql = "";
                for (Long gid : ignoreGroup) {
                    notInSql += gid + ",";
                }
                notInSql = notInSql.substring(0, notInSql.length() - 1);
                // Adds a " and group_id not in(...)" clause. Example: ignoring {3, 4} appends "
                // and group_id not in(3,4)".
                selection += " and group_id not in(" + notInSql + ")";
            }
            Cursor c = null;
            try {
                c = context.getContentResolver().query(
                        buildUri("chat"),
                        new String[] {
                            "distinct group_id",
                        },
                        selection,
                        null,
                        "msg_time DESC LIMIT 50");
                if(c != null){
                    while (c.moveToNext()) {
                        long uid = c.getLong(0);
                        if (uid > 0) {
                            list.add(uid);
                        }
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return list;
    }

    /**
     * Obtain a collection of chat messages by a user ID
     * @param conversationid participant's id ,group's id or official's id
     * @param chatType chat type, conversation contact group official
     * @return Return to the chat message list
     */
    public List<IMMessage> getMessages(long conversationid, int chatType) {
        // Loads the first page: Long.MAX_VALUE as both the server-id and primary-key bound lets
        // every row pass the "<" filters below, and the page holds at most 20 messages.
        return getMessages(conversationid, chatType, Long.MAX_VALUE, Long.MAX_VALUE, 20);
    }

    /**
     * Obtain a collection of chat messages by a user ID
     * @param conversationid participant's id ,group's id or official's id
     * @param chatType chat type, conversation contact group official
     * @param serverMsgId server msg id
     * @return Return to the chat message list
     */
    public List<IMMessage> getMessages(long conversationid, int chatType,
            long serverMsgId, long chatPrimaryKey, int messageCount) {
        // Builds a selection and sort order per chat type, maps each row into an IMMessage, and
        // returns the page oldest first, except for the conversation noted below. Returns an empty
        // list when logged out.
        List<IMMessage> list = new ArrayList<IMMessage>();
        if (isLoggedIn()) {
            // Fallback selection for chat types other than 0, 1 and 2; the order stays empty in
            // that case.
            String selection = "" + conversationid + " and group_id=0 and official_id=0";
            String order = "";
            if(chatType == 1){
                // Group chat: rows of this group with a positive msg_id, paged by the local _id
                // primary key. Example: chatPrimaryKey 500 and messageCount 20 give up to 20 rows
                // with _id below 500, with is_history_msg sorted ascending first and _id
                // descending within it.
                selection = "group_id=" +conversationid + " and msg_id>0";
                selection += " and _id<" + chatPrimaryKey;
                order = "is_history_msg,_id DESC LIMIT " + messageCount;
            }else if(chatType == 0){
                // Single chat: rows of this participant outside groups, with official_id either 0
                // or NULL.
                selection = "participant=" +conversationid +
                        " and group_id=0 and ( official_id=0 or official_id is null )";
                // Single chat pages by server_msg_id rather than _id. Example: serverMsgId 1000
                // and count 20 return the 20 highest server ids below 1000.
                selection += " and server_msg_id<" + serverMsgId;
                order = "server_msg_id DESC LIMIT " + messageCount;
            }else if(chatType == 2){
                // Official account chat: both participant and official_id must equal the
                // conversation id, and msg_id must be positive; paging is by _id as for groups.
                selection = "participant=" +conversationid +
                        " and msg_id>0 and official_id = " + conversationid;
                selection += " and _id<" + chatPrimaryKey;
                order = "is_history_msg,_id DESC LIMIT " + messageCount;
            }

            Cursor c = null;
            try {
                // The reads below use fixed indexes (0 msg_dir through 17 msg_type), so a column
                // added to or removed from this projection must be matched by shifting every
                // c.getXxx index that follows it.
                c = context.getContentResolver().query(buildUri("chat"),
                        new String[] {
                                "msg_dir",
                                "msg_media_type",
                                "msg_id",
                                "msg_time",
                                "msg_status",
                                "msg_body",
                                "is_acked",
                                "is_deliveryed",
                                "participant",
                                "group_id",
                                "",
                                "msg_detail",
                                "msg_attribute",
                                "all_flag",
                                "server_msg_id",
                                "official_id",
                                "inner_uid",
                                "msg_type"},
                        selection,
                        null,
                        order);
                if(c != null){
                    while (c.moveToNext()) {
                        int direct = c.getInt(0);
                        int mediaType = c.getInt(1);
                        IMMessage imMessage = null;
                        String msgDetail = c.getString(11);
                        String msgAttribute = c.getString(12);
                        // all_flag is stored as 1 or 0 by toMessageValues, so only exactly 1 sets
                        // mGroupAllFlag.
                        boolean atMe = (c.getInt(13) == 1);
                        // msg_dir 2 yields a received message; any other stored direction,
                        // including 1, yields a sent message.
                        if (direct == 2) {
                            imMessage = IMMessage
                                    .createReceiveMessage(mediaType);
                        } else {
                            imMessage = IMMessage.createSendMessage(mediaType);
                        }
                        imMessage.mChatType = chatType;

                        imMessage.mMsgID = c.getLong(2);
                        imMessage.mMsgTime = c.getLong(3);
                        imMessage.mMsgStatus = c.getInt(4);
                        // The body is rebuilt from the media type and the raw body string,
                        // together with the detail and attribute columns parsed from JSON into
                        // maps; this reverses getMsgBodyData, getMsgDetailData and
                        // getExtraAttributes written by toMessageValues.
                        imMessage.mMsgBody = MsgBodyFactory.createBodyWithExtra(
                                mediaType, c.getString(5),
                                ImHelper.parseJsonToMap(msgDetail),
                                ImHelper.parseJsonToMap(msgAttribute));
                        imMessage.isAcked = (c.getInt(6) == 1);
                        imMessage.isDelivered = (c.getInt(7) == 1);
                        imMessage.mDBIndexID = c.getLong(10);
                        imMessage.mGroupAllFlag = atMe;
                        imMessage.mServerMsgID = c.getLong(14);
                        imMessage.mInnerUid = c.getLong(16);
                        imMessage.mMsgType = c.getInt(17);
                        // Single chat: for direction 1 only the recipient is set to the peer;
                        // otherwise the peer is the sender and the current session user is the
                        // recipient.
                        if(chatType == 0){
                            if (direct == 1) {
                                imMessage.mToContact = ContactManager.getContact(conversationid, 0);
                            } else {
                                imMessage.mFromContact = ContactManager.getContact(conversationid, 0);
                                imMessage.mToContact = ImSessionManager.getInstance().getUserContact();
                            }
                        }else if(chatType == 1){
                            // Group chat: the sender is looked up from the participant column,
                            // with contact type 1 when direction is 1 and type 0 otherwise, and
                            // the recipient is always the group taken from the group_id column.
                            if (direct == 1) {
                                imMessage.mFromContact = ContactManager.getContact(c.getLong(8), 1);
                            } else {
                                imMessage.mFromContact = ContactManager.getContact(c.getLong(8), 0);
                            }
                            imMessage.mToContact = ContactManager.getContact(c.getLong(9), 1);
                        }else if(chatType == 2){
                            // Official chat mirrors the single-chat rule, but resolves the peer
                            // with contact type 2.
                            if (direct == 1) {
                                imMessage.mToContact = ContactManager.getContact(conversationid, 2);
                            } else {
                                imMessage.mFromContact = ContactManager.getContact(conversationid, 2);
                                imMessage.mToContact = ImSessionManager.getInstance().getUserContact();
                            }
                        }
                        // Rows arrive newest first, so inserting each at index 0 leaves the list
                        // oldest first. Example: rows 30, 29, 28 become [28, 29, 30]. For
                        // single-chat conversation 100 each row is appended instead, keeping [30,
                        // 29, 28].
                        int index = 0;
                        if(chatType == 0 && conversationid == 100){//system message上面显示
                            index = list.size();
                        }
                        // Duplicate detection relies on IMMessage.equals; a message equal to one
                        // already in the list is dropped rather than added twice.
                        if (!list.contains(imMessage)) {
                            list.add(index, imMessage);
                        }
                    }
                }
            } catch (SQLiteException e) {
                // a broken query yields the messages read so far
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return list;
    }

    /**
     * Obtain a collection of participants sessions by user list
     * @param uids user id list
     * @return The list of IMChatContact
     */
    public List<IMChatContact> getContacts(long[] uids) {
        // Unlike the id-list methods, this returns null when logged out, so callers must check for
        // null; when logged in the list is non-null even if empty. A null uids array throws before
        // the login branch reads it.
        List<IMChatContact> list = null;
        if(isLoggedIn()){
            list = new ArrayList<IMChatContact> ();
            String uidsStr = "";
            // Example: uids {7, 8} build "7,8," trimmed to "7,8", giving "uid in(7,8)"; an empty
            // array leaves the string empty and skips the trim.
            for(int i = 0; i < uids.length; i++){
                uidsStr += uids[i] + ",";
            }
            if (uidsStr.length() > 0) {
                uidsStr = uidsStr.substring(0, uidsStr.length() - 1);
            }
            String selection = "uid in(" + uidsStr + ")";

            Cursor c = null;
            try {
                c = context.getContentResolver().query(buildUri("contact"),
                            new String[] {
                                "user_name","head_url",
                                "unread_count",
                                "user_id",
                                "config",
                                "",
                                "memo",
                                "uid"
                            },
                            selection,
                            null,
                            null);

                if(c != null){
                    while(c.moveToNext()) {
                        // The contact id is read from the last projected column (index 7, uid),
                        // not from the input array, so the output follows the provider's row order
                        // rather than the order of uids.
                        IMChatContact contact = new IMChatContact(c.getLong(7));
                        contact.mName = c.getString(0);
                        contact.mHeadUrl = c.getString(1);
                        contact.mUnreadCount = c.getInt(2);
                        contact.mUserID = c.getString(3);
                        contact.mChatConfig = IMContact.ChatConfig.parse(c.getString(4));
                        contact.mSid = c.getString(5);
                        contact.mMemo = c.getString(6);
                        list.add(contact);
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return list;
    }

    /**
     * Obtain a chat participant session by user id
     * @param uid user id
     * @return The IMChatContact, or null
     */
    public IMChatContact getContact(long uid) {
        // Returns null when logged out or when no row matches; if several rows match, only the
        // first is mapped.
        IMChatContact contact = null;
        if(isLoggedIn()){
            String selection = "" + uid;

            Cursor c = null;
            try {
                c = context.getContentResolver().query(buildUri("contact"),
                        new String[] {
                                "user_name","head_url",
                                "unread_count",
                                "user_id",
                                "config",
                                "",
                                "memo",
                                "message_source"
                        },
                        selection,
                        null,
                        null);

                if(c != null && c.moveToNext()) {
                    contact = new IMChatContact(uid);
                    contact.mName = c.getString(0);
                    contact.mHeadUrl = c.getString(1);
                    contact.mUnreadCount = c.getInt(2);
                    contact.mUserID = c.getString(3);
                    contact.mChatConfig = IMContact.ChatConfig.parse(c.getString(4));
                    contact.mSid = c.getString(5);
                    contact.mMemo = c.getString(6);
                    // The message source is parsed back from JSON here; saveContacts calls this
                    // method to keep a stored source when the incoming contact has none.
                    contact.mIMMessageSource = IMMessageSource.parseJson(c.getString(7));
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return contact;
    }

    /**
     * Obtain a Conversation unread count
     * @return The unread count value
     */
    public int getTotalUnreadCount() {
        // Normal unread counts are always included; group and system counts are added only when
        // ImClient.countGroupUnread is set. Example: normal 3, group 5, system 2 gives 10 with the
        // flag and 3 without it.
        int count = getNormalUnreadCount();
        if (ImClient.countGroupUnread) {
            count += (getGroupUnreadCount() + getSystemUnreadCount());
        }
        return count;
    }

    /**
     * Obtain  Normal unread count
     * @return The Normal unread count value
     */
    public int getNormalUnreadCount() {
        // Sums unread_count over all contacts except uid 100; together with getSystemUnreadCount,
        // which takes only uid 100, the contact table is split into two disjoint parts.
        int count = 0;
        if(isLoggedIn()) {
            Cursor c = null;
            try {
                c = context.getContentResolver().query(buildUri("contact"),
                        new String[]{"sum(unread_count)"},
                        "uid!=100",
                        null,
                        null);

                // The aggregate returns one row; count stays 0 when the cursor is null or has no
                // row.
                if (c != null && c.moveToNext()) {
                    count = c.getInt(0);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return count;
    }

    /**
     * Obtain  System unread count
     * @return The System unread count value
     */
    public int getSystemUnreadCount() {
        // Counterpart of getNormalUnreadCount restricted to the uid 100 contact, which getMessages
        // and getConversationIds also treat separately.
        int count = 0;
        if(isLoggedIn()) {
            Cursor c = null;
            try {
                c = context.getContentResolver().query(buildUri("contact"),
                        new String[]{"sum(unread_count)"},
                        "uid=100",
                        null,
                        null);

                if (c != null && c.moveToNext()) {
                    count = c.getInt(0);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return count;
    }

    /**
     * Obtain a group unread count
     * @return The unread count value
     */
    public int getGroupUnreadCount() {
        int count = 0;
        if(isLoggedIn()) {
            Cursor c = null;
            try {
                // With showAllGroups set, a null selection sums every group; otherwise only groups
                // with group_id at or above 100000000 are counted, the same threshold
                // getConversationIds applies.
                String selection = ImClient.showAllGroups ? null : "group_id>=100000000";
                c = context.getContentResolver().query(buildUri("chatgroup"),
                        new String[]{"sum(unread_count)"},
                        selection,
                        null,
                        null);

                if (c != null && c.moveToNext()) {
                    count = c.getInt(0);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return count;
    }

    /**
     * Obtain a chat group information based on gid
     * @param gid chat group ID
     * @return The group, or null
     */
    public IMChatGroup getGroup(long gid) {
        // Returns null when logged out or when no row matches; only the first matching row is
        // mapped, with columns read by position in projection order.
        IMChatGroup group = null;
        if(isLoggedIn()){
            String selection = "" + gid;

            Cursor c = null;
            try {
                c = context.getContentResolver().query(buildUri("chatgroup"),
                    new String[] {
                        "group_name",
                        "group_head",
                        "group_description",
                        "unread_count",
                        "config",
                        "owner",
                        "join_type",
                        "max_number",
                        "member_type",
                        "nick_name"},
                        selection,
                        null,
                        null);

                if (c != null && c.moveToNext()) {
                    group = new IMChatGroup(gid);
                    group.mName = c.getString(0);
                    group.mHeadUrl = c.getString(1);
                    group.mDescription = c.getString(2);
                    group.mUnreadCount = c.getInt(3);
                    group.mChatConfig = IMContact.ChatConfig.parse(c.getString(4));
                    group.mOwner = c.getLong(5);
                    group.mJoinType = c.getInt(6);
                    group.mMaxNumberCount = c.getInt(7);
                    group.mMemberType = c.getInt(8);
                    group.mNickName = c.getString(9);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return group;
    }

    /**
     * Save
     * @param tableName name
     * @param values value
     */
    public void saveValues(String tableName, ContentValues values) {
        // Asynchronous: the values and table name go to an UpdateMessageTask on the pool, so the
        // write has not happened yet when this returns.
        executor.execute(new UpdateMessageTask(this, values, tableName));
    }

    /**
     * A sent group message takes the id and time that the server gave it.
     */
    public void updateMessageId(long oldMsgId, long newMsgId, long msgTime) {
        // Synchronous, unlike most writers here. Every chat row with msg_id equal to oldMsgId gets
        // the new id and time. When logged out nothing is written and, unlike the other methods,
        // no warning is logged.
        ContentValues values = new ContentValues();
        values.put("msg_id", newMsgId);
        values.put("msg_time", msgTime);
        if (isLoggedIn()) {
            context.getContentResolver().update(buildUri("chat"), values, "msg_id=?",
                    new String[] {String.valueOf(oldMsgId)});
        }
    }

    /**
     * Save roaming point
     * @param conversationId conversation id
     * @param addMsgPoint add msg point
     * @param removeMsgPoint remove msg point
     */
    public void saveRoamingPointAsync(long conversationId, long addMsgPoint, long removeMsgPoint) {
        // Asynchronous; the task gets the point to add, the point to remove and the conversation
        // id, in that constructor order.
        executor.execute(new UpdateMessageIdTask(this, addMsgPoint, removeMsgPoint, conversationId));
    }

    /**
     * Save messages
     * @param messages Need to save message set
     * @return The number of successfully saved
     */
    public int saveMessages(List<IMMessage> messages) {
        // Returns 0 for a null or empty list, when logged out, or when the batch throws. Otherwise
        // it returns the number of messages left after filtering. Example: 5 messages with 2
        // already stored produce 3 inserts and return 3.
        if (messages != null && messages.size() != 0) {
            int count = 0;
            if (isLoggedIn()) {
                // Filtering against stored msg_ids happens before any insert is built, so messages
                // already in the table are not inserted a second time.
                List<IMMessage> filterMessages = filterNewMessages(messages);
                ContentProviderOperation operation = null;
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                for (int i = 0; i < filterMessages.size(); i++) {
                    IMMessage message = filterMessages.get(i);
                    ContentValues values = toMessageValues(message);
                    operation = ContentProviderOperation.newInsert(
                            buildUri("chat")).withValues(values).build();
                    operations.add(operation);
                    // Per-message debug logging runs only when ImHelper.isSupported returns true.
                    if (ImHelper.isSupported()) {
                        logger.debug("insert a message, msgID:" + message.mMsgID +" participant:"
                            + message.getParticipantUid() + " chatType:" + message.mChatType);
                    }
                }
                try {
                    if(operations.size() > 0){
                        // All inserts go in one batch. count is set only after applyBatch returns,
                        // so an exception leaves the result at 0 even if the provider applied part
                        // of the batch.
                        context.getContentResolver().applyBatch(getAuthority(), operations);
                    }
                    count = filterMessages.size();
                } catch (Exception e) {
                    logger.error("insert message error", e);
                }
                return count;
            } else {
                logger.warn("Before the user is not logged on the database operations are not allowed");
            }
        }
        return 0;
    }

    /**
     * Setting up the server pass in a message,  filter out new news, prevent duplication
     * @param messages Need to save message set
     * @return The messages that are not saved yet
     */
    private synchronized List<IMMessage> filterNewMessages(List<IMMessage> messages) {
        // Synchronized on the instance, so concurrent duplicate lookups run one at a time. The
        // inserts in saveMessages happen after this lock is released, so two calls can still both
        // see an id as new before either inserts it.
        List<IMMessage> newMessages = new ArrayList<IMMessage>();
        if (messages == null || messages.size() == 0) {
            return newMessages;
        }
        if (!isLoggedIn()) {
            logger.warn("Before the user is not logged on the database operations are not allowed");
            return newMessages;
        }
        String msgIdsStr = "";
        try {
            // Example: ids 7 and 8 build "7,8", giving "msg_id in(7,8) and participant=<uid of the
            // first message>".
            for (int i = 0; i < messages.size(); i++) {
                msgIdsStr += messages.get(i).mMsgID + ",";
            }
            if (msgIdsStr.length() > 0) {
                msgIdsStr = msgIdsStr.substring(0, msgIdsStr.length() - 1);
            }
        } catch (Exception e) {
            return newMessages;
        }
        // Only the first message's participant is used, so every message passed in must belong to
        // one conversation for the duplicate check to find its stored copies.
        String selection = "msg_id in(" + msgIdsStr + ") and participant="
                + messages.get(0).getParticipantUid();
        Cursor c = context.getContentResolver().query(buildUri("chat"),
                new String[] {
                        "msg_id"
                },
                selection,
                null,
                null);
        // With no cursor, the input list is returned unfiltered, including temporary messages that
        // the normal path drops.
        if (c == null) {
            return messages;
        }
        try {
            Set<Long> currentMessageIds = new HashSet<Long>();
            while (c.moveToNext()) {
                currentMessageIds.add(c.getLong(0));
            }
            for (int i = 0; i < messages.size(); i++) {
                IMMessage message = messages.get(i);
                // A message is new only if its id is not stored yet and it is not marked
                // temporary.
                if(!currentMessageIds.contains(message.mMsgID) && !message.mIsTempMsg){
                    newMessages.add(message);
                }
            }
        } finally {
            c.close();
        }
        return newMessages;
    }

    /**
     * Preservation of a chat participants session
     * @param contact Need to save contacts
     */
    public void saveContact(IMChatContact contact) {
        // A null contact is ignored; otherwise it goes through the batch path as a one-element
        // list.
        if(contact != null){
            List<IMChatContact> list = new ArrayList<IMChatContact>();
            list.add(contact);
            saveContacts(list);
        }
    }

    /**
     * Update list of contact unreadCount
     * @param contacts Need to update contact list
     */
    public void updateUnreadCounts(List<IMChatContact> contacts) {
        // No login check here. Each contact becomes one update of unread_count keyed by uid, and
        // all updates run in one batch; a failure is logged and the counts stay as they were.
        if(contacts != null && contacts.size() != 0){
            ContentProviderOperation operation = null;
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            for (int i = 0; i < contacts.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("unread_count",
                        contacts.get(i).mUnreadCount);
                operation = ContentProviderOperation.newUpdate(
                        buildUri("contact"))
                        .withValues(values)
                        .withSelection("uid=" + contacts.get(i).mId, null)
                        .build();
                operations.add(operation);
            }
            try {
                if(operations.size() > 0){
                    context.getContentResolver().applyBatch(getAuthority(), operations);
                }
            } catch (Exception e) {
                logger.error("bulk update unread count error", e);
            }
        }
    }

    /**
     * Preservation of a chat participants session
     * @param contacts Need to save contacts set
     */
    public void saveContacts(List<IMChatContact> contacts) {
        // contacts must not be null. Each contact's row is replaced by a delete followed by an
        // insert, so any column not put below ends up with its default rather than its old value.
        // The exception is the message source, which is carried over from the stored row.
        if (isLoggedIn()) {
            ContentProviderOperation operation = null;
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            for (int i = 0; i < contacts.size(); i++) {
                IMChatContact contact = contacts.get(i);
                // This lookup is a separate query that runs before the batch, so it sees the table
                // as it was before this save.
                IMChatContact oldContact = getContact(contact.mId);//get old contact, and save old message source
                if (oldContact != null && contact.mIMMessageSource == null) {
                    contact.mIMMessageSource = oldContact.mIMMessageSource;
                }
                //delete first
                operation = ContentProviderOperation.newDelete(
                        buildUri("contact"))
                        .withSelection("uid=" + contact.mId, null)
                        .build();
                operations.add(operation);
                ContentValues values = new ContentValues();
                values.put("uid", contact.mId);
                // Empty or null strings are left out of the insert, so a contact saved without a
                // name gets no stored name, even if the deleted row had one.
                if (!TextUtils.isEmpty(contact.mName)) {
                        values.put("user_name", contact.mName);
                }
                if (!TextUtils.isEmpty(contact.mHeadUrl)) {
                        values.put("head_url", contact.mHeadUrl);
                }
                if (!TextUtils.isEmpty(contact.mUserID)) {
                    values.put("user_id", contact.mUserID);
                }
                if (!TextUtils.isEmpty(contact.mMemo)) {
                    values.put("memo", contact.mMemo);
                }
                if (!TextUtils.isEmpty(contact.mSid)) {
                    values.put("", contact.mSid);
                }
                if(contact.mChatConfig != null){
                    values.put("config", contact.mChatConfig.toJsonStr());
                }
                // A message source is written only when its type is positive; otherwise
                // message_source is left out of the insert.
                if (contact.mIMMessageSource != null && contact.mIMMessageSource.mType > 0) {
                    values.put("message_source", contact.mIMMessageSource.toJsonString());
                }
                // unread_count and enabled are always written, so a save resets the stored unread
                // count to whatever this contact object holds.
                values.put("unread_count", contact.mUnreadCount);
                values.put("enabled", 1);
                operation = ContentProviderOperation.newInsert(
                            buildUri("contact"))
                            .withValues(values).build();
                operations.add(operation);
                // The contact's last message is inserted in the same batch, without the duplicate
                // filtering that saveMessages applies.
                if(contact.mLastMsg != null){
                    ContentValues msgValues = toMessageValues(contact.mLastMsg);
                    operation = ContentProviderOperation.newInsert(
                            buildUri("chat")).withValues(msgValues).build();
                    operations.add(operation);
                }
            }
            try {
                if(operations.size() > 0){
                    context.getContentResolver().applyBatch(getAuthority(), operations);
                }
            } catch (Exception e) {
                logger.error("save or update contact error", e);
            }
            // Logged even when the batch threw, so this line does not confirm that the contacts
            // were stored.
            logger.debug("has insert a contact:" + contacts.toString());
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
    }

    /**
     * Save a group information
     * @param group Need to save group information
     */
    public void saveGroup(IMChatGroup group) {
        // Asynchronous; the group is handed to an InsertChatGroupTask without a null check, unlike
        // updateGroup.
        executor.execute(new InsertChatGroupTask(this, group));
    }

    /**
     * Update the unread count of a conversation
     * @param gid conversation ID (contact, group or official account, by chatType)
     * @param unreadCount the new unread count
     * @param chatType 0 single chat, 1 group, 2 official account
     */
    public void updateGroupSetting(long gid, int unreadCount, int chatType) {
        // Asynchronous; chat type, unread count and conversation id go to UpdateUnreadCountTask,
        // which receives the chat type to pick among contact, group or official account.
        executor.execute(new UpdateUnreadCountTask(this, chatType, unreadCount, gid));
    }

    /**
     * Update state of the group
     * @param gid group ID
     * @param state new state
     */
    public void updateGroupState(long gid, int state) {
        // Asynchronous; the state and group id are handed to a DeleteChatMessagesTask.
        executor.execute(new DeleteChatMessagesTask(this, state, gid));
    }

    /**
     * Update information of the group
     * @param group need update the group information
     */
    public void updateGroup(IMChatGroup group) {
        // A null group is dropped here before any task is queued.
        if(group != null){
            executor.execute(new UpdateGroupInfoTask(this, group));
        }
    }

    /**
     * Delete a group
     * @param gid group ID
     */
    public void deleteGroup(long gid) {
        // Asynchronous; the group id is handed to a RemoveGroupTask.
        executor.execute(new RemoveGroupTask(this, gid));
    }

    /**
     * Query to any chat group to a group
     * @param gid group ID
     * @return Boolean
     */
    public boolean hasGroup(long gid) {//Judge whether save a group
        // True only when logged in and the query returns at least one row; false when logged out
        // or when the cursor is null or empty.
        boolean hasGroup = false;
        if(isLoggedIn()){
            String where = "" + gid;
            Cursor c = context.getContentResolver().query(buildUri("chatgroup"),
                new String[] { "" }, where, null, null);
            try {
                if (c != null && c.moveToNext()) {
                    hasGroup = c.getCount() > 0;
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return hasGroup;
    }

    /**
     * Select method
     * @param key key
     * @return value
     */
    public String getConfig(String key) {
        // No login check. The key is passed as a bound argument, not concatenated into the SQL.
        // Returns null when the cursor is null, no row matches or any exception occurs. The inner
        // finally closes the cursor even on the early return.
        try {
            String where = "config_key=?";
            Cursor c = context.getContentResolver().query(buildUri("im_config"),
                        new String[] { "config_value" },
                        where,
                        new String[] { key },
                        null);
            if(c == null){
                return null;
            }
            try {
                if (c.moveToNext()) {
                    return c.getString(0);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        } catch (Exception e) {
            logger.error("get config error", e);
        }
        return null;
    }

    /**
     * Set this method
     * @param key key
     * @param value value
     */
    public void setConfig(String key, String value) {
        // A null or empty key is ignored. Deleting the key and then inserting it in one batch
        // keeps at most one row per key; a failed batch is only logged.
        if(!TextUtils.isEmpty(key)){
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            ContentProviderOperation operation = ContentProviderOperation.newDelete(
                    buildUri("im_config"))
                    .withSelection("config_key=?", new String[] { key })
                    .build();
            operations.add(operation);
            ContentValues values = new ContentValues();
            values.put("config_key", key);
            values.put("config_value", value);
            operation = ContentProviderOperation.newInsert(
                    buildUri("im_config")).withValues(values).build();
            operations.add(operation);
            try {
                if (operations.size() > 0) {
                    context.getContentResolver().applyBatch(getAuthority(), operations);
                    logger.info("update config success, authority:" + getAuthority() + " key:" +
                            key + ",value:" + value);
                }
            } catch (Exception e) {
                logger.error("update config error", e);
            }
        }
    }

    /**
     * Query whether there is any session to this conversation
     * @param cid Conversation ID, can be a group chat ID, also can be the ID of the contact
     * @return Boolean
     */
    public boolean hasChat(long cid) {//Judge whether any chat to this conversation
        boolean hasChat = false;
        // Conversation id 0 is reported as existing without any query, even when logged out.
        if (cid == 0) {
            return true;
        }
        if(isLoggedIn()){
            String where = "" + cid;
            Cursor c = null;
            try {
                c = context.getContentResolver().query(buildUri("chat"),
                    new String[] { "" }, where, null, null);
                if (c != null && c.moveToNext()) {
                    hasChat = c.getCount() > 0;
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return hasChat;
    }

    /**
     * Query whether a user is a member of a group
     * @param gid group ID
     * @param uid user ID
     * @return Boolean
     */
    public boolean isGroupMember(long gid, long uid) {
        boolean ret = false;
        if(isLoggedIn()){
            // Membership is true when the query returns any row; false when logged out or when the
            // cursor is null or empty.
            String where = "" + gid + " and uid=" + uid;
            Cursor c = context.getContentResolver().query(buildUri("group_member"),
                    new String[] { "" }, where, null, null);
            try {
                if (c != null && c.moveToNext()) {
                    ret = c.getCount() > 0;
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return ret;
    }

    /**
     * Message filtering, has not been saved
     * @param chatType chat type
     * @param participant uid
     * @param messages Message pending
     * @return Message has not been saved
     */
    public List<IMMessage> filterUnsavedMessages(int chatType, long participant, List<IMMessage> messages) {
        // Returns null for a null or empty input or when logged out, and the input list itself
        // when the cursor is null; otherwise it returns a new list of the messages whose ids are
        // not stored yet.
        List<IMMessage> unsavedMessages = null;

        if (messages != null && messages.size() != 0) {
            if(isLoggedIn()){
                unsavedMessages = new ArrayList<IMMessage>();
                String messageIds = "";
                for (int i = 0; i < messages.size(); i++) {
                    messageIds += messages.get(i).mMsgID + ",";
                }
                messageIds = messageIds.substring(0, messageIds.length() - 1);
                String selection = "msg_id in(" + messageIds + ") and participant=" + participant;
                // Group chats match on group_id instead of participant. Example: ids 1 and 2 in
                // group 9 give "msg_id in(1,2) and group_id=9".
                if (chatType == 1) {
                    selection = "msg_id in(" + messageIds + ") and group_id=" + participant;
                }
                Cursor c = context.getContentResolver().query(buildUri("chat"),
                    new String[] { "msg_id" }, selection, null, null);
                if (c == null) {
                    return messages;
                }
                try {
                    Set<Long> currentMessageIds = new HashSet<Long>();
                    while (c.moveToNext()) {
                        currentMessageIds.add(c.getLong(0));
                    }
                    for (int i = 0; i < messages.size(); i++) {
                        IMMessage message = messages.get(i);
                        // Unlike filterNewMessages, temporary messages are kept here; only the
                        // stored id decides.
                        if(!currentMessageIds.contains(message.mMsgID)){
                            unsavedMessages.add(message);
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }else{
                logger.warn("Before the user is not logged on the database operations are not allowed");
            }
        }
        return unsavedMessages;
    }

    /**
     * Delete chat information in the group designated member
     * @param groupId group id
     * @param uid user id
     */
    public void deleteChatsOf(long groupId, long uid) {
        // Asynchronous; the group id and user id go to a DeleteGroupMemberTask.
        executor.execute(new DeleteGroupMemberTask(this, groupId, uid));
    }

    /**
     * Delete information
     * @param msg message
     */
    public void deleteMessage(IMMessage msg) {
        // Only messages with a body are deleted. The row is found by second_key, the value
        // toMessageValues stores from getSecondKey, so the match does not depend on msg_id.
        // Failures are printed, not logged.
        if (msg.mMsgBody != null) {
            if(isLoggedIn()){
                String selection = "second_key=?";
                try {
                    context.getContentResolver().delete(
                            buildUri("chat"), selection, new String[] { msg.getSecondKey() });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                logger.warn("Before the user is not logged on the database operations are not allowed");
            }
        }
    }

    /**
     * Modify message attributes: if the original through this method add message properties, through this method to modify
     * @param mid message id
     * @param attribute property information
     */
    public void updateMessageAttributes(long mid, Map<String, Object> attribute) {
        // Merges into the stored attributes: the JSON is parsed into a map, the new entries
        // overwrite keys they share, and the result is written back. Example: stored {a:1, b:2}
        // plus {b:3} becomes {a:1, b:3}. No login check is made.
        if(mid != 0 && attribute != null && attribute.size() != 0){
            String selection = "" + mid;
            Cursor c = null;
            try {
                c = context.getContentResolver().query(buildUri("chat"),
                    new String[] { "msg_attribute" }, selection, null, null);
                // Nothing is written when no stored row matches, so attributes cannot be created
                // for a message that is not in the table.
                if (c != null && c.moveToNext()) {
                    Map<String, Object> map = ImHelper.parseJsonToMap(c.getString(0));
                    if(map == null){
                        map = new HashMap<String, Object>();
                    }
                    map.putAll(attribute);
                    ContentValues values = new ContentValues();
                    values.put("msg_attribute", ImHelper.mapToJsonString(map));
                    //try to update this message, to set msg attributes.
                    try {
                        // The write-back targets msg_id equal to mid, so every row sharing that
                        // msg_id gets the same merged map.
                        context.getContentResolver().update(
                                buildUri("chat"), values,
                                "msg_id=" + mid, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    /**
     * Obtain a collection of conversations, you need ignored.
     * @param ignoreID the ids which need to ignore
     * @param chatType chat type, 0 for contacts, otherwise groups
     * @return id list
     */
    public List<Long> getConversationIds(Set<Long> ignoreID, int chatType) {
        // Unlike the other id listers, this query has no sort order or row cap. Ids 0 and below,
        // and id 100, are dropped from the result.
        List<Long> list = new ArrayList<Long>();
        if (isLoggedIn()) {
            String selection = "";
            String columnName = "";
            if(chatType == 0){
                columnName = "participant";
            }else{
                // Any chat type other than 0 is treated as a group query; the group_id threshold
                // follows showAllGroups, as in getGroupUnreadCount.
                selection = ImClient.showAllGroups ? "group_id>0" : "group_id>=100000000";
                columnName = "group_id";
            }
            if (ignoreID != null && ignoreID.size() > 0) {
                String notInSql = "";
                for (Long uid : ignoreID) {
                    notInSql += uid + ",";
                }
                notInSql = notInSql.substring(0, notInSql.length() - 1);
                // The exclusion clause is added only for types 0 and 1, so ignored ids have no
                // effect for other types.
                if(chatType == 0){
                    selection += " and participant not in(" + notInSql + ")";
                }else if(chatType == 1){
                    selection += " and group_id not in(" + notInSql + ")";
                }
            }
            Cursor c = null;
            try {
                c = context.getContentResolver().query(
                        buildUri("chat"),
                        new String[] {
                            "distinct " + columnName,
                        },
                        selection,
                        null,
                        null);
                if(c != null){
                    while (c.moveToNext()) {
                        long id = c.getLong(0);
                        if (id > 0 && id != 100) {
                            list.add(id);
                        }
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return list;
    }

    /**
     * Build the content uri of a table for the current user
     * @param tableName table name
     * @return Uri
     */
    Uri buildUri(String tableName) {
        // The URI includes the current uid, so each user's tables are addressed separately. A URI
        // built before a user switch keeps pointing at the previous user's data.
        return UriHelper.buildUri(context,
                (ImSessionManager.getInstance().getUid() + ""), tableName);
    }

    /**
     * Get the provider authority for the current user
     * @return authority
     */
    final String getAuthority() {
        // The batch authority is also derived from the current uid; applyBatch needs it to match
        // the authority of the URIs inside the same batch.
        return UriHelper.getAuthority(context, (ImSessionManager.getInstance().getUid() + ""));
    }


    /**
     * Is login
     * @return boolean
     */
    final boolean isLoggedIn() {
        // Logged in means the session uid is positive; every guarded method depends on this check.
        return ImSessionManager.getInstance().getUid() > 0;
    }


    /**
     * Package-visible so the background tasks can build group rows. Every column is put
     * unconditionally, nulls included, unlike the empty-string skipping in saveContacts.
     * mChatConfig must be non-null or toJsonStr throws.
     */
    ContentValues toGroupValues(IMChatGroup group) {
        ContentValues values = new ContentValues();
        values.put("group_id", group.mId);
        values.put("group_name", group.mName);
        values.put("group_head", group.mHeadUrl);
        values.put("group_description", group.mDescription);
        values.put("owner", group.mOwner);
        values.put("join_type", group.mJoinType);
        values.put("max_number", group.mMaxNumberCount);
        values.put("config", group.mChatConfig.toJsonStr());
        values.put("unread_count", group.mUnreadCount);
        values.put("member_type", group.mMemberType);
        values.put("nick_name", group.mNickName);
        return values;
    }

    /**
     * Turns a message into a chat row; saveMessages and saveContacts use it, and getMessages reads
     * the same columns back.
     */
    private ContentValues toMessageValues(IMMessage message) {
        ContentValues values = new ContentValues();
        values.put("msg_id", message.mMsgID);
        values.put("msg_time", message.mMsgTime);
        values.put("msg_dir", message.mMsgDirect);
        // Statuses 3 and 0 are stored as 2; every other status is stored as is. Example: a message
        // with status 3 is read back by getMessages with status 2.
        if (message.mMsgStatus != 3 && message.mMsgStatus != 0) {
            values.put("msg_status", message.mMsgStatus);
        } else {
            values.put("msg_status", 2);
        }
        // The stored media type is getShowType, and getMessages passes it back to
        // createReceiveMessage or createSendMessage, so a reloaded message is built from its show
        // type.
        values.put("msg_media_type", message.getShowType());
        values.put("is_acked", message.isAcked ? 1 : 0);
        values.put("is_deliveryed", message.isDelivered ? 1 : 0);
        values.put("participant", message.getParticipantUid());
        values.put("msg_body", message.getMsgBodyData());
        values.put("msg_detail", message.getMsgDetailData());
        values.put("msg_attribute", message.getExtraAttributes());
        // second_key is the column deleteMessage matches on.
        values.put("second_key", message.getSecondKey());
        values.put("is_history_msg", message.mIsHistoryMsg ? 1 : 0);
        values.put("all_flag", message.mGroupAllFlag ? 1 : 0);
        values.put("server_msg_id", message.mServerMsgID);
        values.put("inner_uid", message.mInnerUid);
        values.put("msg_type", message.mMsgType);
        // Group messages take group_id from the recipient contact and set official_id to 0; single
        // chats set both to 0; official chats set official_id to the participant and do not put
        // group_id.
        if(message.mChatType == 1){
            values.put("group_id", message.mToContact.mId);
            values.put("official_id", 0);
        }else if(message.mChatType == 0){
            values.put("group_id", 0);
            values.put("official_id", 0);
        }else if(message.mChatType == 2){
            values.put("official_id", message.getParticipantUid());
        }
        return values;
    }

    /**
     * Get the  ShortCut  message
     * @return List<ShortCutMessage>
     */
    public List<ShortCutMessage> getShortCutMessages() {
        // No login check; a null projection returns all columns, which are found by name, so this
        // read does not depend on column order.
        List<ShortCutMessage> messages = new ArrayList<ShortCutMessage>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(buildUri("shortcut_message"), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ShortCutMessage msg = new ShortCutMessage();
                    msg.msgId = cursor.getInt(cursor.getColumnIndex("message_id"));
                    msg.content = cursor.getString(cursor.getColumnIndex("message"));
                    messages.add(msg);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Insert a ShortCutMessage
     * @param message ShorteCutMessage
     */
    public void saveShortCutMessage(ShortCutMessage message) {
        ContentValues cv = new ContentValues();
        cv.put("message_id", message.msgId);
        cv.put("message", message.content);
        // isDefault is stored as given, alongside the id and content.
        cv.put("message_is_default", message.isDefault);
        try {
            context.getContentResolver().insert(buildUri("shortcut_message"), cv);
        } catch (Exception e) {
            logger.warn("insert shortcut message failed: " + e.getMessage());
        }
    }

    /**
     * Insert list of ShortCutMessage
     * @param messages List<ShortCutMessage>
     */
    public void replaceShortCutMessages(List<ShortCutMessage> messages) {
        // Replaces the whole shortcut table in one batch: an unfiltered delete followed by one
        // insert per message. An empty list therefore just clears the table, and a null list
        // throws before anything runs.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation operation;
        //delete first
        operation = ContentProviderOperation.newDelete(
                buildUri("shortcut_message")).build();
        operations.add(operation);
        ShortCutMessage message = null;
        for (int i = 0; i < messages.size(); i++) {
            message = messages.get(i);
            ContentValues cv = new ContentValues();
            cv.put("message_id", message.msgId);
            cv.put("message", message.content);
            cv.put("message_is_default", message.isDefault);
            operation = ContentProviderOperation.newInsert(
                    buildUri("shortcut_message")).withValues(cv).build();
            operations.add(operation);
        }
        try {
            if (operations.size() > 0) {
                context.getContentResolver().applyBatch(getAuthority(), operations);
            }
        } catch (Exception e) {
            logger.error("insert message error", e);
        }
    }

    /**
     * Update a ShorteCutMessage
     * @param message ShortCutMessage
     */
    public void updateShortCutMessage(ShortCutMessage message) {
        // Only the content and default flag change; the row is matched by message_id. A failure is
        // logged as a warning.
        ContentValues values = new ContentValues();
        values.put("message", message.content);
        values.put("message_is_default", message.isDefault);
        try {
            context.getContentResolver().update(buildUri("shortcut_message"), values,
                    "message_id=" + message.msgId,
                    null);
        } catch (Exception e) {
            logger.warn("update shortcut message failed: " + e.getMessage());

        }
    }

    /**
     * Delete a ShortCutMessage
     * @param message ShortCutMessage
     */
    public boolean deleteShortCutMessage(ShortCutMessage message) {
        // True when at least one row was deleted. No catch block here, so provider exceptions
        // reach the caller.
        return context.getContentResolver().delete(buildUri("shortcut_message"),
                "message_id=" + message.msgId,
                null) > 0;
    }

    /**
     * Get the group member information
     * @param groupId group id
     * @param uid user id
     * @return IMGroupMemberContact
     */
    public IMGroupMemberContact getGroupMember(long groupId, long uid) {
        // A member object is created before the query, so a missing row still returns an object
        // with default nickname and type. Null is returned only when logged out or when the cursor
        // is null.
        IMGroupMemberContact contact = null;
        if(isLoggedIn()){
            String selection = "" + groupId + " and uid=" + uid;
            Cursor c = null;
            contact = new IMGroupMemberContact(groupId, uid);
            try {
                c = context.getContentResolver().query(buildUri("group_member"),
                    new String[] { "nick_names", "member_type"},
                    selection,
                    null,
                    null);

                if (c == null) {
                    contact = null;
                } else if (c.moveToNext()) {
                    contact.mNickName = c.getString(0);
                    contact.mGroupMemberType = c.getInt(1);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return contact;
    }

    /**
     * Update group member's nickname
     * @param groupId group id
     * @param uid user id
     * @param nickName nickName
     */
    public void updateNickName(long groupId, long uid, String nickName) {
        if(isLoggedIn()){
            // A null nickname is stored as an empty string, so the column is always written.
            nickName = nickName == null ? "" : nickName;
            ContentValues cv = new ContentValues();
            cv.put("nick_names", nickName);
            String where = "" + groupId + " and uid = " + uid;
            try {
                context.getContentResolver().update(buildUri("group_member"),
                    cv, where, null);
            } catch (Exception e) {
                logger.warn("update user nickname int group fail");
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
    }

    /**
     * Update group member's @ enabled
     * @param groupId group id
     * @param enabled boolean
     */
    public void setAtEnabled(long groupId, boolean enabled) {
        if(isLoggedIn()){
            // The flag is stored as 1 or 0, and isAtEnabled reads back only 1 as true.
            int enableNum = (enabled == true) ? 1 : 0;
            ContentValues cv = new ContentValues();
            cv.put("at_enable", enableNum);
            try {
                // Matched by group_id; a failed update is only logged as a warning.
                context.getContentResolver().update(buildUri("chatgroup"),
                    cv, "group_id = " + groupId, null);
            } catch (Exception e) {
                logger.warn("update user at flag in group fail");
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
    }

    /**
     * Get whether the group @ flag is enabled
     * @param groupId group id
     * @return boolean
     */
    public boolean isAtEnabled(long groupId) {
        // False when logged out, when no row matches, or when the stored value is anything other
        // than 1.
        int enable = 0;
        if(isLoggedIn()){
            String where = "" + groupId;
            Cursor c = null;

            try {
                c = context.getContentResolver().query(buildUri("chatgroup"),
                    new String[] { "at_enable"}, where, null, null);
                if (c != null && c.moveToNext()) {
                    enable = c.getInt(0);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Before the user is not logged on the database operations are not allowed");
        }
        return enable == 1;
    }

    /**
     * Insert a roaming point
     */
    public void insertRoamingPoint(long conversationId, long msgPoint) {
        if (isLoggedIn()) {
            ContentValues cv = new ContentValues();
            cv.put("conversation_id", conversationId);
            cv.put("msg_point", msgPoint);
            // Insert failures are swallowed with no log, so the caller cannot tell whether the
            // point was stored.
            try {
                context.getContentResolver().insert(
                        buildUri("msg_roaming_point"), cv);
            } catch (Exception e) {
            }
        } else {
            logger.warn(
                    "Before the user is not logged on the database operations are not allowed");
        }
    }

    /**
     * Delete a roaming point
     */
    public void deleteRoamingPoint(long conversationId, long msgPoint) {
        if (isLoggedIn()) {
            // Deletes one point of one conversation; like the insert, failures are silently
            // swallowed.
            String where = "" + conversationId + " and msg_point = " + msgPoint;
            try {
                context.getContentResolver().delete(
                        buildUri("msg_roaming_point"), where, null);
            } catch (Exception e) {
            }
        } else {
            logger.warn(
                    "Before the user is not logged on the database operations are not allowed");
        }
    }

    /**
     * Delete roaming points
     */
    public void deleteRoamingPoints(long conversationId, List<Long> points) {
        if (!isLoggedIn()) {
            logger.warn(
                    "Before the user is not logged on the database operations are not allowed");
            return;
        }
        // A null or empty list returns early, so no "in ()" clause is ever built.
        if (points == null || points.size() <= 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("conversation_id = ").append(conversationId)
                .append(" and ").append("msg_point in (");
        // The last element closes the parenthesis. Example: conversation 4 with points [10, 11]
        // gives "conversation_id = 4 and msg_point in (10,11)".
        for (int i = 0; i < points.size(); i++) {
            builder.append(points.get(i));
            if (i == points.size() - 1) {
                builder.append(")");
            } else {
                builder.append(",");
            }
        }
        String where = builder.toString();
        try {
            context.getContentResolver().delete(
                    buildUri("msg_roaming_point"), where, null);
        } catch (Exception e) {
        }
    }

    /**
     * Get all roaming points
     */
    public Map<Long, List<Long>> getRoamingPoints() {
        // Groups points by conversation id in the provider's row order. The outer map is
        // concurrent, but each inner ArrayList is not, so concurrent edits to one conversation's
        // list need outside locking. Empty when logged out.
        Map<Long, List<Long>> map = new ConcurrentHashMap<Long, List<Long>>();
        if (isLoggedIn()) {
            Cursor c = null;
            try {
                c = context.getContentResolver().query(
                        buildUri("msg_roaming_point"),
                        new String[] {
                                "conversation_id",
                                "msg_point"
                        }, null, null, null);
                if (c != null) {
                    while (c.moveToNext()) {
                        long conversationId = c.getLong(0);
                        long msgPoint = c.getLong(1);
                        List<Long> points = map.get(conversationId);
                        if (points == null) {
                            points = new ArrayList<Long>();
                            map.put(conversationId, points);
                        }
                        points.add(msgPoint);
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        } else {
            logger.warn(
                    "Before the user is not logged on the database operations are not allowed");
        }
        return map;
    }

    /**
     * Save official contact in list
     * @param offical the instance of IMChatOfficial
     */
    public void saveOfficial(IMChatOfficial offical) {
        if(offical != null){
            List<IMChatOfficial> list = new ArrayList<IMChatOfficial>();
            list.add(offical);
            saveOfficials(list);
        }
    }

    /**
     * Save official contact in list
     * @param officials the list of IMChatOfficial
     */
    public void saveOfficials(List<IMChatOfficial> officials) {
        // No login check. Each official's row is replaced by a delete on offical_id and a fresh
        // insert, so fields skipped for being empty are not kept from the old row. The unread
        // count is always written.
        if (officials != null) {
            ContentProviderOperation operation = null;
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            for (IMChatOfficial official : officials) {
                operation = ContentProviderOperation.newDelete(
                        buildUri("officalcontact"))
                        .withSelection("offical_id=" + official.mId, null)
                        .build();
                operations.add(operation);
                ContentValues values = new ContentValues();
                values.put("offical_id", official.mId);
                if (!TextUtils.isEmpty(official.mName)) {
                    values.put("offical_name", official.mName);
                }
                if (!TextUtils.isEmpty(official.mHeadUrl)) {
                    values.put("offical_head_url", official.mHeadUrl);
                }
                if (!TextUtils.isEmpty(official.mMemo)) {
                    values.put("offical_memo", official.mMemo);
                }
                if (!TextUtils.isEmpty(official.mSid)) {
                    values.put("", official.mSid);
                }
                if (!TextUtils.isEmpty(official.mInfoUrl)) {
                    values.put("official_info_url", official.mInfoUrl);
                }
                values.put("offical_unread_count", official.mUnreadCount);
                operation = ContentProviderOperation.newInsert(
                        buildUri("officalcontact")).withValues(values).build();
                operations.add(operation);
            }
            try {
                if(operations.size() > 0){
                    context.getContentResolver().applyBatch(getAuthority(), operations);
                }
            } catch (Exception e) {
                logger.error("Official-save or update official error", e);
            }
        }
    }

    /**
     * Builds an IMChatOfficial but returns it as IMContact. Null when logged out or when no row
     * matches; the cursor is closed in the finally even if mapping throws.
     */
    public IMContact getOfficial(long id) {
        Cursor cursor = null;
        IMChatOfficial contact = null;
        try {
            if (isLoggedIn()) {
                String selection = "" + id;
                cursor = context.getContentResolver().query(
                        buildUri("officalcontact"),
                        new String[] {
                                "offical_name",
                                "offical_head_url",
                                "offical_memo", "",
                                "offical_unread_count",
                                "official_info_url"
                        }, selection, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    contact = new IMChatOfficial(id);
                    contact.mName = cursor.getString(0);
                    contact.mHeadUrl = cursor.getString(1);
                    contact.mMemo = cursor.getString(2);
                    contact.mSid = cursor.getString(3);
                    contact.mUnreadCount = cursor.getInt(4);
                    contact.mInfoUrl = cursor.getString(5);
                }
                if (contact != null) {
                    logger.info(
                            "official-load imchatofficial contact info from db is:" + contact.toString());
                }
            }else{
                logger.warn(
                        "Official-Before the user is not logged on the database operations are not allowed");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contact;
    }

    /**
     * Obtain a collection of official.
     */
    public List<Long> getOfficialIds() {
        // Passes an empty set, so the exclusion branch in the overload is skipped.
        return getOfficialIds(new HashSet<Long>());
    }

    /**
     * Obtain a collection of official ,with offical need ignore.
     *
     * @param ignoreOfficial Contact list that need to be ignored
     */
    public List<Long> getOfficialIds(Set<Long> ignoreOfficial) {
        // Same query shape as getParticipantIds, but capped at 50 rows and with the "Official-"
        // log prefix. Only positive ids are returned, and the list is empty when logged out.
        List<Long> list = new ArrayList<Long>();
        if (isLoggedIn()) {
            String selection = "";
            if (ignoreOfficial != null && ignoreOfficial.size() > 0) {
                String notInSql = "";
                for (Long uid : ignoreOfficial) {
                    notInSql += uid + ",";
                }
                notInSql = notInSql.substring(0, notInSql.length() - 1);
                selection += notInSql + ")";
            }
            Cursor c = null;
            try {
                c = context.getContentResolver().query(
                        buildUri("chat"),
                        new String[] {
                            "distinct participant",
                        },
                        selection,
                        null,
                        "msg_time DESC LIMIT 50");
                if(c != null){
                    while (c.moveToNext()) {
                        long uid = c.getLong(0);
                        if (uid > 0) {
                            list.add(uid);
                        }
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }else{
            logger.warn("Official-Before the user is not logged on the database operations are not allowed");
        }
        return list;
    }

    /**
     * Save lastLoadConversationTime to table config to query for roaming message
     */
    public void saveLoadConversationTime() {
        // Copies the per-user cached load time, stored under a uid-prefixed key, into the config
        // table under a fixed key. Example: uid 42 reads "42load_conversation_time", defaulting to
        // 0, and writes it as "load_conversation_time".
        long uid = ImSessionManager.getInstance().getUid();
        if (uid > 0) {
            String key = uid + "load_conversation_time";
            long lastLoadTime = ImHelper.getCachedStore().getLong(key, 0L);
            ChatDatabase.getInstance().setConfig("load_conversation_time",
                    String.valueOf(lastLoadTime));
        }
    }

    public void deleteConversation(long conversationId) {
        // Asynchronous; the conversation id is handed to a DeleteRoamingPointTask.
        executor.execute(new DeleteRoamingPointTask(this, conversationId));
    }
}
