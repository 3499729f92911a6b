/*
 * Handles one page of the server's contact list during roaming sync and drives the paging loop.
 * Each non-empty page saves changed contacts, reloads their conversations from the database and
 * requests the next page, while removed contact ids are only collected. The first page with
 * neither changes nor removals ends the loop. At that point the collected conversations are
 * deleted, the listener gets both id sets, and a contact-history broadcast goes out. The same
 * loadedIds and deletedIds sets are passed along to every page.
 */
package com.fenvolin.lib.im;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.db.MessageRoaming;
import com.fenvolin.lib.im.handler.FollowContactListHandler2;
import com.fenvolin.lib.im.handler.FollowContactResult;
import com.fenvolin.lib.im.report.BroadcastActions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class ContactSyncCallback extends FollowContactListHandler2 {
    final ConversationManager manager;
    final Set deletedIds;
    final RoamingListener listener;
    final Set loadedIds;
    /**
     * Page this callback answers. Page 0 is the first page, and only that page stores the server's
     * next load time.
     */
    final int page;
    /**
     * Time sent with every page request; the time stored on page 0 only takes effect on the next
     * loadRoamingConversations call.
     */
    final long lastLoadTime;

    ContactSyncCallback(ConversationManager manager,Set deletedIds,RoamingListener listener,Set loadedIds,int page,long lastLoadTime) {
        this.manager = manager;
        this.deletedIds = deletedIds;
        this.listener = listener;
        this.loadedIds = loadedIds;
        this.page = page;
        this.lastLoadTime = lastLoadTime;
    }

    @Override
    public void onResult(FollowContactResult result) {
        List<IMChatContact> changeList = result.addedContacts;
        List<IMChatContact> removeList = result.deletedContacts;
        long nextLoadTime = result.time;

        // An empty page ends paging. For example, page 0 with 3 changed and 1 removed contact adds
        // 3 ids to loadedIds and 1 to deletedIds and asks for page 1; if page 1 is empty, that 1
        // conversation is deleted and onSyncComplete receives both sets.
        if ((changeList == null || changeList.size() == 0) && (removeList == null || removeList.size() == 0)) {
            manager.deleteConversations(deletedIds);
            //恢复消息完成，并删除会话//
            if (listener != null){
                listener.onSyncComplete(loadedIds,deletedIds);
            }
            Context context = ImClient.getInstance().getContext();
            if (context != null) {
                Intent intent = new Intent(BroadcastActions.contactHistoryAction(context));
                context.sendBroadcast(intent);
            }
            return;
        }

        if (changeList != null) {
            logger.debug("IMMsgRoaming-update Contact:" + changeList.size());
        }

        if (removeList != null) {
            logger.debug("IMMsgRoaming-delete Contact:" + removeList.size());
        }

        if (nextLoadTime > 0 && page<=0) {
            ChatDatabase.getInstance().setConfig("load_conversation_time",String.valueOf(nextLoadTime));
        }
        // Removals are only recorded here; the conversations are deleted once paging ends.
        if (removeList != null && removeList.size() > 0) {
            for (IMChatContact contact : removeList) {
                if(deletedIds != null){
                    deletedIds.add(contact.mId);
                }
            }
        }

        List<IMChatContact> syncList = new ArrayList<IMChatContact>();
        if (changeList != null && changeList.size() > 0) {
            syncList.addAll(changeList);
        }

        if (syncList != null && syncList.size() > 0) {
            for (IMChatContact contact : syncList) {
                // Roaming points are recorded before the contacts are saved and their
                // conversations reloaded.
                MessageRoaming.getInstance().addPointForMessage(contact.mId, contact.mLastMsg);
            }
            ContactManager.saveContacts(syncList);
            List<Long> recentContactList = new ArrayList<Long>();
            for (int i = 0; i < syncList.size(); i++) {
                recentContactList.add(syncList.get(i).mId);
            }
            manager.loadConversationsFromDb(recentContactList, 0);
            loadedIds.addAll(recentContactList);
        }

        ContactManager.updateUnreadCounts(syncList);
        // Chains to the next page with the unchanged lastLoadTime; paging stops only on an empty
        // page or an error.
        manager.loadConversationPage(page+1,listener,loadedIds,deletedIds,lastLoadTime);
        logger.debug("had load the follow contact list from server(" + page + "), changed size:" + syncList.size()+
        " "+syncList.toString());
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null){
            listener.onError(code,msg);
        }
    }
}
