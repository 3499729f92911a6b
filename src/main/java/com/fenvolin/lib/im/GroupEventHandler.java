/*
 * Turns group events from the IM bridge into local notice messages saved through
 * ConversationManager, and updates ContactManager's group data to match. For events about another
 * user, that user's contact is first loaded with ContactManager.loadContact, and a small callback
 * class calls the matching notify method here on success or failure alike. Each create method
 * builds an IMMessage sent from contact 100 and returns null when a contact it needs is not
 * cached. Kicks and accepted applications that involve the current session user follow their own
 * branch.
 */
package com.fenvolin.lib.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.lib.im.body.ApplicationMsgBody;
import com.fenvolin.lib.im.body.JoinGroupMsgBody;
import com.fenvolin.lib.im.body.KickOutGroupMsgBody;
import com.fenvolin.lib.im.body.TextMsgBody;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ImHelper;
import com.qualator.framework.annotation.Export;

/**
 * Handler for group events
 */
@Export
class GroupEventHandler implements ImBridge {

    /**
     * Used here only for its logger and for deleteConversation.
     */
    final GroupManager imCore;

    GroupEventHandler(GroupManager core) {
        imCore = core;
    }

    /**
     * When the current user joins, the text is built without any contact lookup. For another user,
     * the name comes from the group display name, falls back to the contact's own name, and no
     * message is made if the contact is not cached.
     */
    private IMMessage createJoinMessage(long gid, long joinUid) {
        IMMessage ret = null;
        if (joinUid == ImSessionManager.getInstance().getUid()) {
            ret = IMMessage.createReceiveMessage(101);
            ret.mMsgBody = new JoinGroupMsgBody("你已经加入群，跟大家聊点什么吧", gid, joinUid);
        } else {
            IMContact joinUser = ContactManager.getContact(joinUid, 0);
            String joinDisplayName = ContactManager.getDisplayName(gid, joinUid);
            if (TextUtils.isEmpty(joinDisplayName) && joinUser != null) {
                joinDisplayName = joinUser.getName();
            }
            if (joinUser != null) {
                ret = IMMessage.createReceiveMessage(101);
                ret.mMsgBody = new JoinGroupMsgBody(abbreviateName(joinDisplayName) + "加入了群~", gid, joinUid);
            }
        }
        // Shared header for both branches: a chat type 1 message from contact 100 to the group
        // contact, with the id taken from ImHelper.currentTime() and the timestamp from the wall
        // clock.
        if (ret == null) {
            return null;
        }
        ret.mChatType = 1;
        ret.mFromContact = new IMContact(100L);
        ret.mToContact = ContactManager.getContact(gid, 1);
        ret.mMsgID = ImHelper.currentTime();
        ret.mMsgTime = System.currentTimeMillis();
        return ret;
    }

    /**
     * Returns null unless both the applicant and the group are cached. Unlike the group notices,
     * this is a chat type 0 message addressed to the session user, and it keeps the server's msgId
     * instead of a generated one.
     */
    private IMMessage createApplicationMessage(long msgId, long gid, long applyUid, String reason, String extra) {
        IMMessage ret = null;
        IMContact applyUser = ContactManager.getContact(applyUid, 0);
        IMContact applyGroup = ContactManager.getContact(gid, 1);
        if (applyUser != null && applyGroup != null) {
            ret = IMMessage.createReceiveMessage(100);
            ret.mChatType = 0;
            ret.mMsgBody = new ApplicationMsgBody(100, gid, applyUid, reason, extra);
            ret.mToContact = ImSessionManager.getInstance().getUserContact();
            ret.mMsgID = msgId;
            ret.mFromContact = new IMContact(100L);
            ret.mMsgTime = System.currentTimeMillis();
        }
        return ret;
    }

    /**
     * Only the group has to be cached; both sender and recipient are contact 100, and the server
     * msgId is kept.
     */
    private IMMessage createKickMessage(long msgId, long gid, long kickUid) {
        IMMessage ret = null;
        IMContact applyGroup = ContactManager.getContact(gid, 1);
        if (applyGroup != null) {
            ret = IMMessage.createReceiveMessage(102);
            ret.mChatType = 0;
            ret.mMsgBody = new KickOutGroupMsgBody(102, gid, kickUid);
            ret.mMsgID = msgId;
            ret.mFromContact = new IMContact(100L);
            ret.mToContact = new IMContact(100L);
            ret.mMsgTime = System.currentTimeMillis();
        }
        return ret;
    }

    /**
     * Uses the same name rule as createJoinMessage (group display name first, then the contact's
     * name) and returns null if the removed user is not cached.
     */
    private IMMessage createRemovedMessage(long gid, long removedUid) {
        IMMessage ret = null;
        IMContact removedUser = ContactManager.getContact(removedUid, 0);
        String removedName = ContactManager.getDisplayName(gid, removedUid);
        if(TextUtils.isEmpty(removedName) && removedUser != null) {
            removedName = removedUser.getName();
        }
        if (removedUser != null) {
            ret = IMMessage.createReceiveMessage(103);
            ret.mChatType = 1;
            ret.mMsgBody = new TextMsgBody(abbreviateName(removedName) + "被移出了群~");
            ret.mMsgID = ImHelper.currentTime();
            ret.mFromContact = new IMContact(100L);
            ret.mToContact = ContactManager.getContact(gid, 1);
            ret.mMsgTime = System.currentTimeMillis();
        }
        return ret;
    }

    /**
     * Exit notice, built with the same name lookup and null rule as createRemovedMessage.
     */
    private IMMessage createExitMessage(long gid, long exitUid) {
        IMMessage ret = null;
        IMContact exitUser = ContactManager.getContact(exitUid, 0);
        String exitName = ContactManager.getDisplayName(gid, exitUid);
        if(TextUtils.isEmpty(exitName) && exitUser != null) {
            exitName = exitUser.getName();
        }
        if (exitUser != null) {
            ret = IMMessage.createReceiveMessage(104);
            ret.mChatType = 1;
            ret.mMsgBody = new TextMsgBody(abbreviateName(exitName) + "已退出了群~");
            ret.mMsgID = ImHelper.currentTime();
            ret.mFromContact = new IMContact(100L);
            ret.mToContact = ContactManager.getContact(gid, 1);
            ret.mMsgTime = System.currentTimeMillis();
        }
        return ret;
    }

    /**
     * 对名字进行缩短处理，最多显示7个字
     */
    private String abbreviateName(String name) {
        // Example: a 9-character name keeps its first 7 characters plus "...", while a name of 7
        // characters or fewer is returned unchanged.
        if (name.length() > 7) {
            return name.substring(0, 7) + "...";
        }
        return name;
    }

    /**
     * gid is not read; the message alone is handed to ConversationManager.saveMessage.
     */
    private void dispatchMessage(long gid, IMMessage message) {
        ConversationManager.getInstance().saveMessage(message);
    }

    /**
     * Builds the notice shown when the current user's send fails because they are muted. It needs
     * the group to be cached and uses type 104, like the exit and mute notices.
     */
    private IMMessage createForbiddenMessage(long gid) {
        IMMessage ret = null;
        IMContact applyGroup = ContactManager.getContact(gid, 1);
        if (applyGroup != null) {
            ret = IMMessage.createReceiveMessage(104);
            ret.mChatType = 1;
            ret.mMsgBody = new TextMsgBody("消息发送失败，你已被管理员禁言");
            ret.mMsgID = ImHelper.currentTime();
            ret.mFromContact = new IMContact(100L);
            ret.mToContact = ContactManager.getContact(gid, 1);
            ret.mMsgTime = System.currentTimeMillis();
        }
        return ret;
    }

    /**
     * A durationLeft of 0 produces the unmute text, and any other value produces a mute text with
     * a whole number of days. The current user gets second-person wording instead of the
     * abbreviated name.
     */
    private IMMessage createMuteMessage(long gid, long uid, long durationLeft) {
        IMMessage ret = null;
        IMContact exitUser = ContactManager.getContact(uid, 0);
        String muteName = ContactManager.getDisplayName(gid, uid);
        if(TextUtils.isEmpty(muteName) && exitUser != null) {
            muteName = exitUser.getName();
        }
        if (exitUser != null) {
            ret = IMMessage.createReceiveMessage(104);
            ret.mChatType = 1;
            if (durationLeft == 0) {
                if (uid == ImSessionManager.getInstance().getUid()) {
                    ret.mMsgBody = new TextMsgBody("你已被管理员解除禁言");
                } else {
                    ret.mMsgBody = new TextMsgBody(abbreviateName(muteName) + "已被管理员解除禁言");
                }
            } else {
                // Integer division truncates: 1.5 times IMConstants.ONE_DAY_MILLIS gives 1 day,
                // and any positive value under one day gives 0.
                long days = durationLeft / IMConstants.ONE_DAY_MILLIS;
                if (uid == ImSessionManager.getInstance().getUid()) {
                    ret.mMsgBody = new TextMsgBody("你已被管理员禁言" + days + "天");
                } else {
                    ret.mMsgBody = new TextMsgBody(abbreviateName(muteName) + "已被管理员禁言" + days + "天");
                }
            }
            ret.mMsgID = ImHelper.currentTime();
            ret.mFromContact = new IMContact(100L);
            ret.mToContact = ContactManager.getContact(gid, 1);
            ret.mMsgTime = System.currentTimeMillis();
        }
        return ret;
    }

    @Override
    public void onContactUpdated(long cid, long uid, String display) {
        //do nothing now
    }

    @Override
    public void onMessageStatusChanged(long msgId, long gid, long kickUid) {
        // If the current user was kicked, the kick notice is saved, the group's conversation is
        // deleted and, when a context exists, an ordered broadcast is sent. If another member was
        // kicked, their contact is loaded first and UserRemovedCallback finishes the work through
        // notifyUserRemoved.
        if (kickUid == ImSessionManager.getInstance().getUid()) {
            dispatchMessage(100L, createKickMessage(msgId, gid, kickUid));
            imCore.logger.debug("onUserKicked and need delete group list");
            imCore.deleteConversation(gid);
            Context context = ImClient.getInstance().getContext();
            if (context != null) {
                Intent intent = new Intent(BroadcastActions.kickedOutGroupAction(context));
                context.sendOrderedBroadcast(intent, null);
            }
        } else {
            ContactManager.loadContact(kickUid, 0, new UserRemovedCallback(this, gid, kickUid));
            imCore.logger.debug("on user kicked, gid:" + gid + ",delUid:" + kickUid);
        }
    }

    /**
     * Reached from UserRemovedCallback on either load outcome. The notice is built before
     * removeGroupMember, so getDisplayName is queried before the member is removed.
     */
    final void notifyUserRemoved(long gid, long kickUid) {
        dispatchMessage(gid, createRemovedMessage(gid, kickUid));
        ContactManager.removeGroupMember(gid, kickUid);
    }

    @Override
    public void onMessageSent(long gid, long fromUid, long applyUid, String msg) {
        // When the accepted applicant is the current user, the group contact is loaded instead of
        // a user contact; both callbacks end in notifyApplicationAccepted.
        if (applyUid == ImSessionManager.getInstance().getUid()) {
            ContactManager.loadContact(gid, 1, new SelfApplyAcceptedCallback(this, gid, fromUid, applyUid, msg));
        } else {
            ContactManager.loadContact(applyUid, 0, new ApplyAcceptedCallback(this, gid, fromUid, applyUid, msg));
        }
    }

    /**
     * fromUid and reason only reach the log. The join notice is saved before
     * ContactManager.refreshGroup(gid, applyUid) runs.
     */
    final void notifyApplicationAccepted(long gid, long fromUid, long applyUid, String reason) {
        IMMessage ret = createJoinMessage(gid, applyUid);
        dispatchMessage(gid, ret);
        ContactManager.refreshGroup(gid, applyUid);
        imCore.logger.debug("on application accept, gid:" + gid + ",fromUid:" + fromUid + ",joinUid:" + applyUid);
    }

    @Override
    public void onMessageRead(long gid, long exitUid) {
        // Loads the exiting user's contact so that UserExitedCallback can call notifyUserExited
        // once the load finishes or fails.
        ContactManager.loadContact(exitUid, 0, new UserExitedCallback(this, gid, exitUid));
    }

    /**
     * As in notifyUserRemoved, the notice is built before the member is removed.
     */
    final void notifyUserExited(long gid, long exitUid) {
        dispatchMessage(gid, createExitMessage(gid, exitUid));
        ContactManager.removeGroupMember(gid, exitUid);
        imCore.logger.debug("on user exited, gid:" + gid + ",uid:" + exitUid);
    }

    @Override
    public void onConversationDeleted(long gid) {
        // Only builds and saves the muted-send notice; no contact or conversation state changes.
        dispatchMessage(gid, createForbiddenMessage(gid));
    }

    @Override
    public void onGroupEvent(long gid, long uid, long duration) {
        // duration is the remaining mute time, divided by IMConstants.ONE_DAY_MILLIS in
        // createMuteMessage; a value of 0 produces the unmute notice.
        dispatchMessage(gid, createMuteMessage(gid, uid, duration));
    }

    @Override
    public void onMessageExtended(long msgId, long gid, long joinUid, String reason, String extra) {
        // The applicant's contact is loaded first, and ApplicationReceivedCallback then calls
        // notifyApplicationReceived.
        ContactManager.loadContact(joinUid, 0, new ApplicationReceivedCallback(this, msgId, gid, joinUid, reason, extra));
    }

    final void notifyApplicationReceived(long msgId, long gid, long joinUid, String reason, String extra) {
        IMMessage ret = createApplicationMessage(msgId, gid, joinUid, reason, extra);
        // deleteMessage is given the freshly built message, which carries the server msgId, before
        // the save below puts it into conversation (100, 0); ret is null if a contact was missing.
        IMConversation conversation = ConversationManager.getInstance().getOrCreateConversation(100L, 0);
        if (conversation != null) {
            conversation.deleteMessage(ret);
        }
        dispatchMessage(100L, ret);
        imCore.logger.debug("on application received, gid:" + gid + ",joinUid:" + joinUid + ",notes:" + reason);
    }
}
