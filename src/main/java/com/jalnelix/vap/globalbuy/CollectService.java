/*
 * Declares the collect calls for saving and removing items, topics and users, and for listing or
 * counting what was collected. Each void method takes a request object and a ResponseHandler typed
 * to the expected result, so answers come back through the handler rather than as a return value.
 * Instances are obtained through GlobalBuy.getCollectService().
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.collect.ReqBatchCancelItem;
import com.jalnelix.vap.globalbuy.model.collect.ReqItemList;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleItem;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleTopic;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleUser;
import com.jalnelix.vap.globalbuy.model.collect.ReqUserList;
import com.jalnelix.vap.globalbuy.model.collect.ResCollectNum;
import com.jalnelix.vap.globalbuy.model.collect.ResItemList;
import com.jalnelix.vap.globalbuy.model.collect.ResUserList;

@AppId("com.fenvolin.haidai")
public interface CollectService {
    /**
     * Takes the base GlobalBuyRequest as its parameter rather than a collect-specific request
     * type.
     */
    @Api(name = "collect.collectNum", version = "1.0", scope = "globalbuy")
    public void queryCollectNum(GlobalBuyRequest param, ResponseHandler<ResCollectNum> handler);

    /**
     * Batch counterpart of cancelItem. Like every write call in this interface, its handler is
     * typed to GlobalBuyRequest.
     */
    @Api(name = "collect.batchCancelItem", version = "1.0", scope = "globalbuy")
    public void batchCancelItems(ReqBatchCancelItem param, ResponseHandler<GlobalBuyRequest> handler);

    @Api(name = "collect.itemList", version = "1.0", scope = "globalbuy")
    public void listItems(ReqItemList param, ResponseHandler<ResItemList> handler);

    /**
     * Shares ReqSingleItem with collectItem, so the same request shape serves both saving and
     * cancelling an item.
     */
    @Api(name = "collect.cancelItem", version = "1.0", scope = "globalbuy")
    public void cancelItem(ReqSingleItem param, ResponseHandler<GlobalBuyRequest> handler);

    @Api(name = "collect.collectTopic", version = "1.0", scope = "globalbuy")
    public void collectTopic(ReqSingleTopic param, ResponseHandler<GlobalBuyRequest> handler);

    @Api(name = "collect.collectUser", version = "1.0", scope = "globalbuy")
    public void collectUser(ReqSingleUser param, ResponseHandler<GlobalBuyRequest> handler);

    /**
     * listUsers and listItems each have their own request and response pair, so their handlers are
     * not interchangeable.
     */
    @Api(name = "collect.userList", version = "1.0", scope = "globalbuy")
    public void listUsers(ReqUserList param, ResponseHandler<ResUserList> handler);

    @Api(name = "collect.collectItem", version = "1.0", scope = "globalbuy")
    public void collectItem(ReqSingleItem param, ResponseHandler<GlobalBuyRequest> handler);

    /**
     * Undoes collectTopic using the same ReqSingleTopic request type.
     */
    @Api(name = "collect.cancelTopic", version = "1.0", scope = "globalbuy")
    public void cancelTopic(ReqSingleTopic param, ResponseHandler<GlobalBuyRequest> handler);

    @Api(name = "collect.cancelUser", version = "1.0", scope = "globalbuy")
    public void cancelUser(ReqSingleUser param, ResponseHandler<GlobalBuyRequest> handler);

}
