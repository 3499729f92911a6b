/*
 * Keeps users, groups and official accounts in a static memory cache keyed by id and backed by
 * ChatDatabase; chatType 0, 1 and 2 select the user, group and official tables. Lookups try the
 * cache, then the database, then the server. Server replies come back through callback classes
 * that call saveContact, which updates the cached object in place with copyFrom. Id 100 gets a
 * local system-notice contact, and getContact never fetches it.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;
import com.qualator.framework.annotation.Export;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 联系人和群信息管理
 */
@Export
public class ContactManager {

	private static Logger2 log = ImHelper.getLogger();
	
	/**
	 * Keyed by id alone, so a user and a group with the same id share one entry. Entries are only
	 * ever removed by clearCache.
	 */
	private static Map<Long, IMContact> contactCache = new ConcurrentHashMap<Long, IMContact>();//用户和群缓存
	
	// 供回调类读取本地联系人
	static IMContact queryLocalContact(long participantId, int chatType) {
		return queryContact(participantId, chatType);
	}
	
	/**
	 * Never returns null. On a cache miss it reads the database; if that finds no row, or a row
	 * without a name, it caches a placeholder and starts a fetch whose ContactSaveCallback later
	 * merges the real data into it. Example: id 42, type 0 with no row returns an empty
	 * IMChatContact(42) now and the filled one after the reply.
	 */
	public static synchronized IMContact getContact(long id, int type) {
		IMContact contact = contactCache.get(id);
		if (contact == null) {
			contact = queryContact(id, type);
			if ((contact == null || TextUtils.isEmpty(contact.mName)) && id != 100L) {
				contact = createContact(id, type);
				fetchContactFromServer(id, type, new ContactSaveCallback(type));//从服务器获取用户信息并保存到数据库
			}
			// The fetch started above, or another thread's saveContact (which locks a different
			// object), may already have cached this id. Keeping that entry means the later merge
			// and current callers share one object.
			synchronized (contactCache) {
				IMContact saved = contactCache.get(id);
				if (saved != null) {
					contact = saved;
				} else {
					contactCache.put(id, contact);
				}
			}
		}
		return contact;
	}
	
	public static void loadContact(long id, int type, ContactLoadListener listener) {
		loadContactWithCache(id, type, listener, false);
	}
	
	/**
	 * The memory cache is not read here. With checkLocal false it answers from the database and
	 * fetches only on a miss or when there is no listener. With checkLocal true it always fetches
	 * and uses the database only if the fetch fails.
	 */
	public static void loadContactWithCache(long id, int type, ContactLoadListener listener, boolean checkLocal) {
		if (!checkLocal) {
			log.debug("contact:load contact from DB[participantID:" + id + ",chatType:" + type + "]");
			IMContact cachedContact = queryContact(id, type);
			if (cachedContact != null) {
				if (listener != null) {
					listener.onLoaded(cachedContact);
					return;
				}
			}
		}
		
		log.debug("contact:load contact from server[participantID:" + id + ",chatType:" + type + "]");
		fetchContactFromServer(id, type, new ContactLoadCallback(type, listener, checkLocal, id));//从服务器异步获取用户信息并保存到数据库
	}
	
	/**
	 * Types 0 to 2 get an empty placeholder that is also written to the database. Any other type
	 * gets a bare IMContact that is not stored.
	 */
	private static IMContact createContact(long participantID, int chatType) {
		IMContact contact = null;
		if(chatType == 0) {
			ChatDatabase.getInstance().saveContact(new IMChatContact(participantID));
			contact = new IMChatContact(participantID);
		}else if(chatType == 1) {
			ChatDatabase.getInstance().saveGroup(new IMChatGroup(participantID));
			contact = new IMChatGroup(participantID);
		}else if(chatType == 2) {
			contact = new IMChatOfficial(participantID);
			ChatDatabase.getInstance().saveOfficial((IMChatOfficial)contact);
		}else{
			contact = new IMContact(participantID);
		}
		return contact;
	}
	
	/**
	 * An existing cached object is updated in place and kept; otherwise the given one is cached.
	 * The database write then picks the table by type, so the contact's class must match type for
	 * the cast to succeed. A null contact is ignored.
	 */
	public static void saveContact(IMContact contact,int type){
		if(contact != null){
			synchronized(contactCache){
				IMContact tmpContact = contactCache.get(contact.mId);
				if(tmpContact != null){
					tmpContact.copyFrom(contact);
				} else {
					contactCache.put(contact.mId, contact);
				}
			}
			if(type == 0) {
				ChatDatabase.getInstance().saveContact((IMChatContact)contact);
			}else if(type == 1) {
				ChatDatabase.getInstance().updateGroup((IMChatGroup)contact);
			}else if(type == 2) {
				ChatDatabase.getInstance().saveOfficial((IMChatOfficial)contact);
			}
		}
	}
	
	/**
	 * Copies only the message source onto an existing entry and writes nothing to the database.
	 * The cast assumes the entry for this id is a user contact.
	 */
	public static void saveChatContact(IMChatContact contact){
		if(contact != null){
			synchronized(contactCache){
				IMChatContact tmpContact = (IMChatContact)contactCache.get(contact.mId);
				if(tmpContact != null){
					tmpContact.mIMMessageSource = contact.mIMMessageSource;
				} else {
					contactCache.put(contact.mId, contact);
				}
			}
		}
	}
	
	/**
	 * 从群里删除成员
	 * @param groupId 群id
	 * @param memberId 被操作者id
	 */
	public static void removeGroupMember(long groupId, long memberId) {
		IMContact cached = contactCache.get(groupId);
		IMChatGroup group = cached instanceof IMChatGroup ? (IMChatGroup)cached : null;
		if (group != null && group.mMembers != null) {
			//更新群的成员列表
			group.mMembers.remove(new IMGroupMemberContact(groupId, memberId));
		}
		// The database cleanup runs even when the group is not cached.
		ChatDatabase.getInstance().deleteChatsOf(groupId, memberId);
	}
	
	/**
	 * Does nothing unless the group is cached. GroupUpdateCallback then copies the fetched member
	 * list onto the cached group and saves it.
	 */
	public static void refreshGroup(long groupId, long uid) {
		IMContact cached = contactCache.get(groupId);
		IMChatGroup group = cached instanceof IMChatGroup ? (IMChatGroup)cached : null;
		if (group != null) {	
			// 从服务端数据，获取更新每个 group 更新自己的属性
			GroupManager.getInstance().loadGroupDetail(group, new GroupUpdateCallback(group));
		}
	}
	
	/**
	 * Answers straight from the database when every id has a row, keeping the order of
	 * participantIDs. Otherwise it requests only the missing ids. Example: ids {1,2,3} with rows
	 * for 1 and 3 sends a request for {2}, and ContactListCallback rebuilds all three.
	 */
	public static void loadContacts(long[] participantIDs, ContactListListener callback) {
		List<IMChatContact> cachedContacts = ChatDatabase.getInstance().getContacts(participantIDs);
		List<Long> toLoadIDs = new ArrayList<Long>();
		for (int i = 0; i < participantIDs.length; i++) {
			if (!cachedContacts.contains(new IMChatContact(participantIDs[i]))) {
				toLoadIDs.add(participantIDs[i]);
			}
		}
		if (toLoadIDs.size() == 0 && callback != null) {
			callback.onContactsLoaded(matchContacts(participantIDs, cachedContacts));
		} else {
			long[] loadIDs = new long[toLoadIDs.size()];
			for (int i = 0; i < loadIDs.length; i++) {
				loadIDs[i] = toLoadIDs.get(i);
			}
			Packet request = RequestFactory.buildGetFollowInfos(loadIDs);
			ImClient.getInstance().sendRequestWithCallback(request, new ContactListCallback(participantIDs, callback, cachedContacts));
		}
	}
	
	/**
	 * Keeps the caller's id order; an id with no match adds null.
	 */
	private static List<IMChatContact> matchContacts(long[] participantIDs, List<IMChatContact> cachedContacts) {
		List<IMChatContact> contacts = new ArrayList<IMChatContact>();
    	for (int i = 0; i < participantIDs.length; i++) {
    		IMChatContact contact = findContact(participantIDs[i], cachedContacts);
    		contacts.add(contact);
    	}
    	return contacts;
	}
	
	private static IMChatContact findContact(long participantID, List<IMChatContact> contacts) {
		for (int i = 0; i < contacts.size(); i++) {
			IMChatContact contact = contacts.get(i);
			if (participantID == contact.mId) {
				return contact;
			}
		}
		return null;
	}
	
	/**
	 * Reads only the database table for the chat type, never the memory cache. Any other type
	 * returns null, except id 100, which gets an unsaved system-notice contact when no row exists.
	 */
	private static IMContact queryContact(long participantId, int chatType) {
		IMContact contact = null;
		if(chatType == 0) {
			contact = ChatDatabase.getInstance().getContact(participantId);
		}else if(chatType == 1) {
			contact = ChatDatabase.getInstance().getGroup(participantId);
		}else if(chatType == 2) {
			contact = ChatDatabase.getInstance().getOfficial(participantId);
		}
		if (contact == null && participantId == 100L) {
			contact = new IMChatContact(participantId);
			contact.mName = "系统通知";
		}
		return contact;
	}
	
	/**
	 * Users go through a follow-info packet, groups through GroupManager and officials through
	 * OfficialMessageManager. Any other type sends nothing, and the listener is never called.
	 */
	private static void fetchContactFromServer(long participantId, int chatType, ContactLoadListener listener) {
		if (chatType == 0) {
			Packet request = RequestFactory.buildGetFollowInfos(new long[]{participantId});
			ImClient.getInstance().sendRequestWithCallback(request, new ContactCallback(listener));
		} else if (chatType == 1) {
			GroupManager.getInstance().queryGroupType(participantId, true, new GroupCallback(listener));
		} else if (chatType == 2) {
			OfficialMessageManager.getInstance().loadOfficialChat(participantId, listener);
		}
	}
	
	/**
	 * Batch form of saveContact for users: all merges happen under one lock, followed by a single
	 * database write.
	 */
	public static void saveContacts(List<IMChatContact> contacts) {
		if (contacts == null || contacts.size() == 0) {
			return;
		}
		synchronized (contactCache) {
			for (int i = 0; i < contacts.size(); i++) {
				IMChatContact contact = contacts.get(i);
				IMContact tmpContact = contactCache.get(contact.mId);
				if (tmpContact != null) {
					tmpContact.copyFrom(contact);
				} else {
					contactCache.put(contact.mId, contact);
				}
			}
		}
		ChatDatabase.getInstance().saveContacts(contacts);
	}
	
	/**
	 * Only cached entries get the new count in memory. The whole list goes to the database, and
	 * one unread-change notice follows.
	 */
	public static void updateUnreadCounts(List<IMChatContact> contacts) {
		if (contacts == null || contacts.size() == 0) {
			return;
		}
		for (int i = 0; i < contacts.size(); i++) {
			IMChatContact contact = contacts.get(i);
			IMContact tmpContact = contactCache.get(contact.mId);
			if (tmpContact != null) {
				tmpContact.mUnreadCount = contact.mUnreadCount;
			}
		}
		ChatDatabase.getInstance().updateUnreadCounts(contacts);
		ImManager.getInstance().notifyUnreadChanged();
	}
	
	/**
	 * 获取群成员
	 * @param groupId 群id
	 * @param id 群成员id
	 */
	public static IMGroupMemberContact getGroupMember(long groupId, long id) {
		IMGroupMemberContact ct = null;
		IMContact group = contactCache.get(groupId);
		if (group != null && group instanceof IMChatGroup) {
			List<IMGroupMemberContact> members = ((IMChatGroup)group).mMembers;
			if (members != null) {
				ct = findGroupMember(members, id);
				if (ct == null) {
					ct = ChatDatabase.getInstance().getGroupMember(groupId, id);
				}
				return ct;
			}
		}
		ct = ChatDatabase.getInstance().getGroupMember(groupId, id);
		return ct;
	}
	
	/**
	 * 获取群里的用户昵称
	 * @param groupId 群id
	 * @param id 用户id
	 */
	public static String getDisplayName(long groupId, long id) {
		IMGroupMemberContact ct = getGroupMember(groupId, id);
		// The group nickname wins when it is non-empty. Otherwise getContact supplies the user's
		// name, which may start a server fetch.
		return (ct != null && !TextUtils.isEmpty(ct.mNickName)) ? ct.mNickName : getContact(id, 0).getName();
	}
	
	/**
	 * 设置群昵称
	 */
	public static void setGroupNickName(long groupId, long memberId, String nickName) {
		if (nickName == null) {
			nickName = "";
		}
		IMContact group = contactCache.get(groupId);
		if (group != null && group instanceof IMChatGroup) {
			IMChatGroup chatGroup = (IMChatGroup)group;
			chatGroup.mNickName = nickName;
			List<IMGroupMemberContact> members = chatGroup.mMembers;
			if (members != null) {
				IMGroupMemberContact ct = findGroupMember(members, memberId);
				if (ct != null) {
					ct.mNickName = nickName;
				}
			}
		}
		ChatDatabase.getInstance().updateNickName(groupId, memberId, nickName);
	}
	
	/**
	 * Changes memory only, with no database write. Nothing happens when the group is not cached.
	 */
	public static void setGroupMemberSilenced(long groupId, long memberId, long silenced) {
		IMContact group = contactCache.get(groupId);
		if (group != null && group instanceof IMChatGroup) {
			IMChatGroup chatGroup = (IMChatGroup)group;
			chatGroup.mSilenced = silenced;
			List<IMGroupMemberContact> members = chatGroup.mMembers;
			if (members != null) {
				IMGroupMemberContact ct = findGroupMember(members, memberId);
				if (ct != null) {
					ct.mSilenced = silenced;
				}
			}
		}
	}
	
	private static IMGroupMemberContact findGroupMember(List<IMGroupMemberContact> members, long memberId) {
		if (members == null) {
			return null;
		}
		for (IMGroupMemberContact member : members) {
			if (member.mId == memberId) {
				return member;
			}
		}
		return null;
	}

	/**
	 * Empties memory only; getContact reloads entries from the database later.
	 */
	public static void clearCache() {
		contactCache.clear();
	}
}
