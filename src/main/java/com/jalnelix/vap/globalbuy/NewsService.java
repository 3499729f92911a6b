/*
 * Declares the news calls for deleting entries, listing all entries or only unread ones, and
 * counting unread entries. Each call answers through a typed ResponseHandler.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.news.ReqDynamicNewsDelete;
import com.jalnelix.vap.globalbuy.model.news.ReqDynamicNewsList;
import com.jalnelix.vap.globalbuy.model.news.ReqDynamicNewsUnreadList;
import com.jalnelix.vap.globalbuy.model.news.ReqDynamicNewsUnreadNum;
import com.jalnelix.vap.globalbuy.model.news.ResDynamicNewsList;
import com.jalnelix.vap.globalbuy.model.news.ResDynamicNewsUnreadNum;

@AppId("com.fenvolin.haidai")
public interface NewsService {
    /**
     * Deletion answers with the base GlobalBuyRequest type rather than a dedicated result model.
     */
    @Api(name = "news.delete", version = "1.0", scope = "globalbuy")
    public void deleteNews(ReqDynamicNewsDelete param, ResponseHandler<GlobalBuyRequest> handler);

    @Api(name = "news.list", version = "1.0", scope = "globalbuy")
    public void listNews(ReqDynamicNewsList param, ResponseHandler<ResDynamicNewsList> handler);

    /**
     * Shares ResDynamicNewsList with listNews, so one handler type can consume both the full and
     * the unread listing; only the request types differ.
     */
    @Api(name = "news.unreadList", version = "1.0", scope = "globalbuy")
    public void listUnreadNews(ReqDynamicNewsUnreadList param, ResponseHandler<ResDynamicNewsList> handler);

    @Api(name = "news.unreadNum", version = "1.0", scope = "globalbuy")
    public void getUnreadNewsNum(ReqDynamicNewsUnreadNum param, ResponseHandler<ResDynamicNewsUnreadNum> handler);
}
