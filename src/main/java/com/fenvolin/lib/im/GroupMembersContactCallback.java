/*
 * Last step of loading group members. It turns the loaded contacts into group member entries and
 * fills role, nickname and silenced state from the per-member info map of the member list reply.
 * The logged-in user's entry also copies those values onto the group itself. The finished list
 * replaces group.mMembers, and the group is then passed to the fetch handler's callback.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.GroupMembersHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class GroupMembersContactCallback implements ContactListListener {
    final GroupMembersFetchHandler parent;
    /**
     * Raw map from member id to GroupMembersHandler.GroupMemberInfo, as received by
     * GroupMembersFetchHandler.
     */
    final Map memberInfos;

    GroupMembersContactCallback(GroupMembersFetchHandler parent, Map memberInfos) {
        this.parent = parent;
        this.memberInfos = memberInfos;
    }

    @Override
    public void onContactsLoaded(List<IMChatContact> contacts) {
        List<IMGroupMemberContact> groupMembers = new ArrayList<IMGroupMemberContact>();
        long account = ImSessionManager.getInstance().getUid();
        IMGroupMemberContact memberContact;
        // The add sits in the loop's update clause, so it runs after every body, including after
        // continue. Every contact is added; continue only skips the update of the group's own
        // fields.
        for (Iterator<IMChatContact> iterator = contacts.iterator(); iterator.hasNext(); groupMembers
                .add(memberContact)) {
            IMChatContact contact = iterator.next();
            memberContact = new IMGroupMemberContact(parent.group.mId, contact.mId);
            memberContact.copyFrom(contact);
            GroupMembersHandler.GroupMemberInfo memberInfo = (GroupMembersHandler.GroupMemberInfo) memberInfos
                    .get(contact.mId);
            // A missing member type is stored as 0.
            memberContact.mGroupMemberType = memberInfo.memberType == null ? 0 : memberInfo.memberType.intValue();
            memberContact.mNickName = memberInfo.nickName;
            memberContact.mSilenced = memberInfo.silenced;
            if (account != contact.mId)
                continue;
            parent.group.mNickName = memberContact.mNickName;
            parent.group.mSilenced = memberContact.mSilenced;
            parent.group.mMemberType = memberContact.mGroupMemberType;
        }

        parent.group.mMembers = groupMembers;
        if (parent.callback != null)
            parent.callback.onResult(parent.group);
    }

}
