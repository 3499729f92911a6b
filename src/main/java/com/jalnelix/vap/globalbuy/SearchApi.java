/*
 * Declares search calls as annotated interface methods, one per @Api name, all at version 1.0 in
 * the globalbuy scope. Each method takes a request model and a ResponseHandler typed to its
 * result. The methods return void, so the handler is the only path a result takes back to the
 * caller. Most calls have their own request model, but searchItems and searchThemes both take
 * ReqSearch, so a change to that model affects both.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.search.ReCategoryList;
import com.jalnelix.vap.globalbuy.model.search.ReSearchClearHistory;
import com.jalnelix.vap.globalbuy.model.search.ReSearchItem;
import com.jalnelix.vap.globalbuy.model.search.ReSearchShop;
import com.jalnelix.vap.globalbuy.model.search.ReSearchShopItems;
import com.jalnelix.vap.globalbuy.model.search.ReSearchTheme;
import com.jalnelix.vap.globalbuy.model.search.ReqSearch;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchClearHistory;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchHistory;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchShop;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchShopItems;
import com.jalnelix.vap.globalbuy.model.search.SearchSuggestionBean;

import java.util.List;

@AppId(value="com.fenvolin.haidai")
public interface SearchApi {
    /**
     * 获取分类列表信息
     */
    @Api(name = "category.list", version = "1.0", scope = "globalbuy")
    void getCategoryList(GlobalBuyRequest req, ResponseHandler<ReCategoryList> handler);


    /**
     * 关键词搜索商品
     */
    @Api(name = "search.item", version = "1.0", scope = "globalbuy")
    void searchItems(ReqSearch req, ResponseHandler<ReSearchItem> handler);


    /**
     * 清空搜索历史
     */
    @Api(name = "search.clearHistory", version = "1.0", scope = "globalbuy")
    void clearSearchHistory(ReqSearchClearHistory req, ResponseHandler<ReSearchClearHistory> handler);

    /**
     * 获取搜索历史
     */
    @Api(name = "search.history", version = "1.0", scope = "globalbuy")
    void getSearchHistory(ReqSearchHistory req, ResponseHandler<List<SearchSuggestionBean>> handler);

    /**
     * 搜索Shop
     */
    @Api(name = "search.shop", version = "1.0", scope = "globalbuy")
    void searchShop(ReqSearchShop req, ResponseHandler<ReSearchShop> handler);


    /**
     * 搜索Shop下的商品
     */
    @Api(name = "search.shopItems", version = "1.0", scope = "globalbuy")
    void searchShopItems(ReqSearchShopItems req, ResponseHandler<ReSearchShopItems> handler);

    /**
     * 搜索主题
     */
    @Api(name = "search.theme", version = "1.0", scope = "globalbuy")
    void searchThemes(ReqSearch req, ResponseHandler<ReSearchTheme> handler);
}
