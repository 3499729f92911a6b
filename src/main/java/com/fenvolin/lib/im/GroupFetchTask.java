/*
 * Background job queued by GroupManager.queryGroupType that fetches one group's info from the
 * server. The reply passes through RemoteGroupCallback, then LocalGroupCallback, which works out
 * the user's role before calling the caller's handler.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.handler.GroupResultHandler;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;

class GroupFetchTask implements Runnable {
    final GroupManager groupManager;
    final long groupId;
    final GroupResultHandler callback;
    final boolean forceRefresh;

    GroupFetchTask(GroupManager groupManager, long groupId, GroupResultHandler callback, boolean forceRefresh) {
        this.groupManager = groupManager;
        this.groupId = groupId;
        this.callback = callback;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        // Read before the request is sent, because this flag decides whether RemoteGroupCallback
        // loads members and copies stored settings.
        final boolean localExists = ChatDatabase.getInstance().hasGroup(groupId);
        // This local shadows the field; LocalGroupCallback reaches the caller's handler through
        // parent.callback.
        GroupResultHandler callback = new LocalGroupCallback(this, localExists);
        Packet request = RequestFactory.buildGetGroupInfo(new long[] {groupId});
        ImClient.getInstance().sendRequestWithCallback(request, new RemoteGroupCallback(this, callback, localExists));
    }

}
