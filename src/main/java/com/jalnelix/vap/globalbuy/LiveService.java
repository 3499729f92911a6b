/*
 * Declares the live session calls: reading, creating, listing and deleting sessions, and adding,
 * removing or pinning their items. Each void method reports through a ResponseHandler typed to its
 * result. One request class, ReqLive, serves the detail call, item deletion, session deletion,
 * both listings and topLiveItem.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.live.LiveEmptySerial;
import com.jalnelix.vap.globalbuy.model.live.LivePlaceholder;
import com.jalnelix.vap.globalbuy.model.live.LiveReservedSlot;
import com.jalnelix.vap.globalbuy.model.live.ReqLive;
import com.jalnelix.vap.globalbuy.model.live.ReqLiveAdd;
import com.jalnelix.vap.globalbuy.model.live.ReqLiveAddItem;
import com.jalnelix.vap.globalbuy.model.live.ResLiveAddItem;
import com.jalnelix.vap.globalbuy.model.live.ResLiveAddUpdate;
import com.jalnelix.vap.globalbuy.model.live.ResLiveDetail;
import com.jalnelix.vap.globalbuy.model.live.ResLiveList;
import com.jalnelix.vap.globalbuy.model.live.ResLiveMyList;

@AppId("com.fenvolin.haidai")
public interface LiveService {
    /**
     * getLiveDetail, deleteLiveItem, deleteLive, listMyLives, listLives and topLiveItem all take
     * ReqLive, so a field added there reaches all six calls.
     */
    @Api(name = "live.detail", version = "1.0", scope = "globalbuy")
    public void getLiveDetail(ReqLive param, ResponseHandler<ResLiveDetail> handler);

    /**
     * Creation answers with ResLiveAddUpdate. Adding an item uses its own ReqLiveAddItem and
     * ResLiveAddItem pair.
     */
    @Api(name = "live.add", version = "1.0", scope = "globalbuy")
    public void addLive(ReqLiveAdd param, ResponseHandler<ResLiveAddUpdate> handler);

    @Api(name = "live.addItem", version = "1.0", scope = "globalbuy")
    public void addLiveItem(ReqLiveAddItem param, ResponseHandler<ResLiveAddItem> handler);

    @Api(name = "live.deleteItem", version = "1.0", scope = "globalbuy")
    public void deleteLiveItem(ReqLive param, ResponseHandler<LiveReservedSlot> handler);

    @Api(name = "live.delete", version = "1.0", scope = "globalbuy")
    public void deleteLive(ReqLive param, ResponseHandler<LivePlaceholder> handler);

    /**
     * listMyLives and listLives send the same request type but answer with different list models,
     * ResLiveMyList and ResLiveList.
     */
    @Api(name = "live.myList", version = "1.0", scope = "globalbuy")
    public void listMyLives(ReqLive param, ResponseHandler<ResLiveMyList> handler);

    @Api(name = "live.list", version = "1.0", scope = "globalbuy")
    public void listLives(ReqLive param, ResponseHandler<ResLiveList> handler);

    @Api(name = "live.topItem", version = "1.0", scope = "globalbuy")
    public void topLiveItem(ReqLive param, ResponseHandler<LiveEmptySerial> handler);

}
