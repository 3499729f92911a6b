/*
 * Singleton that coordinates group chat. It pulls the group list at startup, registers the push
 * handlers for group events, sends join acknowledgements, fetches group info and members on
 * request, and deletes local group conversations. It also fans group events out to the registered
 * ImBridge listeners. Requests go out through ImClient with one callback object per request type,
 * and those callbacks call back into this manager, for example through requestGroupInfo,
 * copyGroupSettings, loadGroupDetail and deleteStaleGroups. The manager itself holds only a logger
 * and the listener list.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.dispatch.PacketDispatcher;
import com.fenvolin.lib.im.filter.ContactFilter;
import com.fenvolin.lib.im.filter.EventRoute;
import com.fenvolin.lib.im.filter.ChannelEvent;
import com.fenvolin.lib.im.handler.GroupDeleteMemberHandler;
import com.fenvolin.lib.im.handler.GroupExitHandler;
import com.fenvolin.lib.im.handler.GroupJoinAckHandler;
import com.fenvolin.lib.im.handler.GroupJoinNotifyHandler;
import com.fenvolin.lib.im.handler.GroupMessageHandler;
import com.fenvolin.lib.im.handler.GroupNicknameHandler;
import com.fenvolin.lib.im.handler.GroupResultHandler;
import com.fenvolin.lib.im.handler.GroupSilencedHandler;
import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.lib.log.Logger2;
import com.qualator.framework.annotation.Export;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Export
public class GroupManager {
    /**
     * Created lazily by getInstance, which does not lock.
     */
    private static GroupManager instance;

    Logger2 logger;

    /**
     * Bridges called by the notify methods, in registration order; addListener adds a bridge only
     * if no equal bridge is already in the list.
     */
    private List<ImBridge> listeners;

    private GroupManager() {
        logger = ImHelper.getLogger();
        listeners = new ArrayList<ImBridge>();
    }

    public static GroupManager getInstance() {
        if (instance == null) {
            instance = new GroupManager();
        }
        return instance;
    }

    /**
     * Sends the group list request before wiring each push channel to its handler. Group messages
     * are routed only when the msg_notify event also passes the group contact filter. The
     * manager's own GroupEventHandler is added as a bridge last.
     */
    protected void registerHandlers() {
        PacketDispatcher dispatcher = PacketDispatcher.getInstance();
        requestGroupList();
        EventRoute groupMsgRoute = new EventRoute(new ChannelEvent("msg_notify"), new ContactFilter("group"));
        dispatcher.addListener(new GroupMessageHandler(), groupMsgRoute);
        dispatcher.addListener(new GroupJoinNotifyHandler(), new ChannelEvent("join_notify"));
        dispatcher.addListener(new GroupJoinAckHandler(), new ChannelEvent("join_ack_notify"));
        dispatcher.addListener(new GroupDeleteMemberHandler(), new ChannelEvent("delete_member_notify"));
        dispatcher.addListener(new GroupExitHandler(), new ChannelEvent("exit_notify"));
        dispatcher.addListener(new GroupSilencedHandler(), new ChannelEvent("silenced_member_notify"));
        dispatcher.addListener(new GroupNicknameHandler(), new ChannelEvent("set_nickname_notify"));
        addListener(new GroupEventHandler(this));
    }

    /**
     * The reply goes to GroupListSyncHandler, which prunes stale groups and starts offline message
     * fetching for each group.
     */
    private void requestGroupList() {
        Packet request = RequestFactory.buildGetGroupList();
        ImClient.getInstance().sendRequestWithCallback(request, new GroupListSyncHandler(this));
    }

    /**
     * A null list skips the cleanup entirely, while an empty list still queries the database with
     * an empty id set. Each conversation id the database returns for the id set with argument 1 is
     * deleted together with its group row.
     */
    void deleteStaleGroups(List<IMChatGroup> localGroups) {
        if (localGroups != null) {
            Set<Long> groupIds = new HashSet<Long>();
            if (localGroups.size() > 0) {
                for (IMChatGroup group : localGroups) {
                    groupIds.add(group.mId);
                }
            }

            for (Long conversationId : ChatDatabase.getInstance().getConversationIds(groupIds, 1)) {
                logger.debug("updateMyGroupList and need delete group list");
                deleteConversation(conversationId);
            }
        }
    }

    /**
     * Builds an offline message request for the group starting at seqId, not a group info request.
     * GroupIdCallback repeats it with the id from each reply until that id is 0.
     */
    public void requestGroupInfo(long groupId, long seqId) {
        Packet request = RequestFactory.buildGetOfflineMsg(groupId, seqId);
        ImClient.getInstance().sendRequestWithCallback(request, new GroupIdCallback(this, groupId));
    }

    public void addListener(ImBridge bridge) {
        if (!listeners.contains(bridge))
            listeners.add(bridge);
    }

    public void removeListener(ImBridge bridge) {
        listeners.remove(bridge);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Hands the message to ChatMessageSender; a null message is rejected with a RuntimeException
     * before anything is sent.
     */
    protected void sendMessage(IMMessage message, ResponseHandler handler) {
        if (message == null) {
            throw new RuntimeException("message must be null");
        }

        ChatMessageSender.getInstance().sendMessage(message, handler);
    }

    public void sendGroupRequest(long groupId, long otherId, String reason, String remark,
            ResponseHandler handler) {
        // The reply is handled by GroupCreateCallback, which refreshes the group contact before
        // calling the handler.
        Packet msg = RequestFactory.buildJoinAck(groupId, otherId, reason, remark);
        ImClient.getInstance().sendRequestWithCallback(msg, new GroupCreateCallback(this, groupId, otherId, handler));
    }

    /**
     * The conversation is removed through ConversationManager first, then the group row is removed
     * from ChatDatabase.
     */
    void deleteConversation(long id) {
        logger.debug("begin to delete conversation - onExitGroup");
        ConversationManager.getInstance().deleteConversation(id, false);
        ChatDatabase.getInstance().deleteGroup(id);
    }

    /**
     * Queued as a GroupFetchTask through ImExecutors.asyncExec. refresh decides whether members
     * are loaded even for a group that is not stored locally.
     */
    public void queryGroupType(long groupId, boolean refresh, GroupResultHandler callback) {
        ImExecutors.asyncExec(new GroupFetchTask(this, groupId, callback, refresh));
    }

    /**
     * Each notify method walks the listener list by index and forwards to one bridge method whose
     * name differs from the event. Member changes go to onMessageExtended, group name changes to
     * onMessageSent, joins to onMessageStatusChanged, exits to onMessageRead, deletions to
     * onConversationDeleted, removals to onGroupEvent and group messages to onContactUpdated. The
     * size is read on each pass, so a bridge added during a callback is also called.
     */
    public void notifyMemberChanged(long groupId, long seqId, long sourceId, String name, String avatar) {
        for (int i = 0; i < listeners.size(); i++) {
            ImBridge bridge = listeners.get(i);
            bridge.onMessageExtended(groupId, seqId, sourceId, name, avatar);
        }
    }

    public void notifyGroupNameChanged(long groupId, long seqId, long sourceId, String sourceName) {
        for (int i = 0; i < listeners.size(); i++) {
            ImBridge bridge = listeners.get(i);
            bridge.onMessageSent(groupId, seqId, sourceId, sourceName);
        }
    }

    public void notifyMemberJoined(long groupId, long seqId, long otherId) {
        for (int i = 0; i < listeners.size(); i++) {
            ImBridge bridge = listeners.get(i);
            bridge.onMessageStatusChanged(groupId, seqId, otherId);
        }
    }

    public void notifyMemberExited(long groupId, long seqId) {
        for (int i = 0; i < listeners.size(); i++) {
            ImBridge bridge = listeners.get(i);
            bridge.onMessageRead(groupId, seqId);
        }
    }

    public void notifyGroupDeleted(long groupId) {
        for (int i = 0; i < listeners.size(); i++) {
            ImBridge bridge = listeners.get(i);
            bridge.onConversationDeleted(groupId);
        }
    }

    public void notifyMemberRemoved(long groupId, long seqId, long otherId) {
        for (int i = 0; i < listeners.size(); i++) {
            ImBridge bridge = listeners.get(i);
            bridge.onGroupEvent(groupId, seqId, otherId);
        }
    }

    /**
     * Requests the member list. GroupMembersFetchHandler then loads each member's contact and
     * fills group.mMembers before the callback runs.
     */
    public void loadGroupDetail(IMChatGroup group, GroupResultHandler callback) {
        Packet request = RequestFactory.buildGetGroupMember(group.mId);
        ImClient.getInstance().sendRequestWithCallback(request, new GroupMembersFetchHandler(this, group, callback));
    }

    /**
     * Keeps the locally held chat config and unread count on a freshly fetched group, so the
     * server copy does not reset them. Nothing changes when no stored group exists.
     */
    void copyGroupSettings(IMChatGroup newGroup, IMChatGroup oldGroup) {
        if (oldGroup != null) {
            newGroup.mChatConfig = oldGroup.mChatConfig;
            newGroup.mUnreadCount = oldGroup.mUnreadCount;
        }
    }

    public void notifyGroupMessage(long groupId, long seqId, String text) {
        for (int i = 0; i < listeners.size(); i++) {
            ImBridge bridge = listeners.get(i);
            bridge.onContactUpdated(groupId, seqId, text);
        }
    }
}
