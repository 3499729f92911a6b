/*
 * Declares one call that requests the unread IM count and delivers it to the handler as an
 * Integer.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.im.ReqImUnreadCount;

@AppId("com.fenvolin.haidai")
public interface IMService {
    @Api(name = "im.unreadCount",version = "1.0",scope = "globalbuy")
    void getUnreadCount(ReqImUnreadCount param,ResponseHandler<Integer> handler);
}
