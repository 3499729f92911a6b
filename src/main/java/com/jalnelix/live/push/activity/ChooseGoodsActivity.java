/*
 * Builds the goods list, presets the caller's selection, wires the listeners and shows the loading
 * view with ChooseGoodsCallback. Every request goes through requestGoods with the current
 * pageIndex and a callback that handles its page. loadGoods and searchGoods reset pageIndex to 0
 * and differ only in the keyword and callback. loadMore sends pageIndex unchanged and sets
 * loadingMore. showType records whether the list holds loaded pages or search results.
 */
package com.jalnelix.live.push.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnelix.live.base.tools.WDLoadingLayout;
import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.R;
import com.jalnelix.live.push.adapter.GoodsChooseAdapter;
import com.jalnelix.live.push.api.ApiClient;
import com.jalnelix.live.push.bean.req.ReqGoodsBean;

import java.util.ArrayList;

/**
 * 选择商品: the anchor's goods, a page of 20 at a time, or those found by a search; up to 8 are
 * picked and returned to the caller.
 */
public class ChooseGoodsActivity extends LiveBaseActivity {

    enum ShowType {
        LOAD_DATA, SEARCH
    }

    /**
     * Sent as the limit of each request.
     */
    static final int PAGE_SIZE = 20;

    GoodsChooseAdapter goodsAdapter;
    LinearLayoutManager layoutManager;
    WDLoadingLayout loadingView;
    View resultView;
    EditText searchInput;
    TextView confirmButton;
    TextView countBadge;
    int selectedCount;
    /**
     * The first page is requested as 0.
     */
    int pageIndex;
    /**
     * Set to true when a next-page request starts.
     */
    boolean loadingMore;
    ShowType showType = ShowType.LOAD_DATA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_push_activity_choose_goods);
        searchInput = (EditText) findView(R.id.edt_search);
        loadingView = (WDLoadingLayout) findView(R.id.loading_layout);
        confirmButton = (TextView) findView(R.id.tv_sure);
        countBadge = (TextView) findView(R.id.tv_goods_num);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        resultView = recyclerView;
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        goodsAdapter = new GoodsChooseAdapter();
        GoodsCountListener countListener = new GoodsCountListener(this);
        goodsAdapter.setListener(countListener);
        // The caller's selection is preset; the confirm button follows its size.
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected_goods_ids");
        goodsAdapter.setCheckedIds(selected);
        // The count starts at the preset selection's size, or 0 when the caller passed none.
        countListener.onCheckedCountChanged(selected == null ? 0 : selected.size());
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.addOnScrollListener(new GoodsScrollListener(this));
        findView(R.id.img_back).setOnClickListener(new ChooseGoodsBackClickListener(this));
        confirmButton.setOnClickListener(new ConfirmSelectionClickListener(this));
        findView(R.id.tv_search).setOnClickListener(new SearchButtonClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        loadingView.showLoading(new ChooseGoodsCallback(this));
    }

    /**
     * Loads the first page.
     */
    void loadGoods() {
        pageIndex = 0;
        requestGoods(null, new GoodsLoadCallback(this, this));
    }

    /**
     * Loads the page after the last one loaded.
     */
    void loadMore() {
        loadingMore = true;
        requestGoods(null, new GoodsPullUpCallback(this, this));
    }

    void searchGoods(String keyword) {
        pageIndex = 0;
        requestGoods(keyword, new GoodsSearchCallback(this, this));
    }

    private void requestGoods(String keyword, com.jalnelix.live.push.api.BaseApiCallback callback) {
        ReqGoodsBean req = new ReqGoodsBean();
        // The anchor id sent is the push client's getCallbackUrl value.
        req.setAnchorId(PushStreamClient.getInstance().getCallbackUrl());
        req.setPage(pageIndex);
        req.setLimit(PAGE_SIZE);
        // Null for plain page loads; only searchGoods sends a keyword.
        req.setKeyword(keyword);
        ApiClient.getLiveApi().getMyItems(req, callback);
    }
}
