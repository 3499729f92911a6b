/*
 * Declares the remote live-streaming calls, each bound by its @Api annotation to a named endpoint
 * at version 1.0 in the vlive scope. Every method takes a request bean and delivers its result
 * bean through a ResponseHandler rather than a return value. ApiClient obtains the implementation
 * from VapCore.
 */
package com.jalnelix.live.push.api;

import com.jalnelix.live.push.bean.req.ReqCheckPermissionBean;
import com.jalnelix.live.push.bean.req.ReqCreateLiveBean;
import com.jalnelix.live.push.bean.req.ReqEndLiveBean;
import com.jalnelix.live.push.bean.req.ReqGoodsBean;
import com.jalnelix.live.push.bean.req.ReqLiveInfoBean;
import com.jalnelix.live.push.bean.req.ReqMyLiveBean;
import com.jalnelix.live.push.bean.req.ReqSharedLinkBean;
import com.jalnelix.live.push.bean.req.ReqStartLiveBean;
import com.jalnelix.live.push.bean.result.CreateLiveBean;
import com.jalnelix.live.push.bean.result.EndLiveBean;
import com.jalnelix.live.push.bean.result.GoodsBean;
import com.jalnelix.live.push.bean.result.LiveInfoBean;
import com.jalnelix.live.push.bean.result.MyLiveBean;
import com.jalnelix.live.push.bean.result.PermissionBean;
import com.jalnelix.live.push.bean.result.SharedLinkBean;
import com.jalnelix.live.push.bean.result.StartLiveBean;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;

@AppId("YOUR_APP_ID")
public interface LiveApi {
    /**
     * As an interface field, ready is implicitly public static final and is set once when the
     * interface is initialized; isReady always returns true.
     */
    boolean ready = isReady();

    /**
     * Each annotation's name is the remote method invoked, and it can differ from the Java method
     * name, as with checkPermission calling isPermitted.
     */
    @Api(name = "isPermitted", version = "1.0", scope = "vlive")
    void checkPermission(ReqCheckPermissionBean reqCheckPermissionBean, ResponseHandler<PermissionBean> handler);

    /**
     * Used by the create-live form with a request holding the title, description, begin time,
     * optional cover URL and comma-joined item ids.
     */
    @Api(name = "createLive", version = "1.0", scope = "vlive")
    void createLive(ReqCreateLiveBean reqCreateLiveBean, ResponseHandler<CreateLiveBean> handler);

    @Api(name = "getMyItems", version = "1.0", scope = "vlive")
    void getMyItems(ReqGoodsBean reqGoodsBean, ResponseHandler<GoodsBean> handler);

    @Api(name = "getInfoById", version = "1.0", scope = "vlive")
    void getInfoById(ReqLiveInfoBean reqLiveInfoBean, ResponseHandler<LiveInfoBean> handler);

    @Api(name = "getSharedLink", version = "1.0", scope = "vlive")
    void getSharedLink(ReqSharedLinkBean req, ResponseHandler<SharedLinkBean> handler);

    @Api(name = "getMyLiveList", version = "1.0", scope = "vlive")
    void getMyLiveList(ReqMyLiveBean req, ResponseHandler<MyLiveBean> handler);

    @Api(name = "startLive", version = "1.0", scope = "vlive")
    void startLive(ReqStartLiveBean req, ResponseHandler<StartLiveBean> handler);

    @Api(name = "endLive", version = "1.0", scope = "vlive")
    void endLive(ReqEndLiveBean req, ResponseHandler<EndLiveBean> handler);

    static boolean isReady() {
        return true;
    }
}
