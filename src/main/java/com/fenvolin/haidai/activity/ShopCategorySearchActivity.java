/*
 * Shows the goods of one shop category in a paged grid list, loading 30 items per request. The
 * seller, category, type and request IDs come from the launching intent. onItemRemoved sends a
 * request as type 100 (restart at page 0) or 101 (next page), and ShopCategoryGoodsCallback
 * reports back into onGoodsLoaded or onFailure with that same type. pageNum is reset for reloads
 * and advanced only after a load that leaves items in the adapter. While the list is empty, the
 * empty layout with LoadingInfoView replaces it for the loading, empty and error states.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ProductGridAdapter;
import com.fenvolin.haidai.widget.LoadMoreFooter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.PullHeader;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopCateGoods;
import com.jalnelix.vap.globalbuy.model.shop.ShopGoodsData;

import java.util.ArrayList;

public class ShopCategorySearchActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, Refreshable, ListViewListener {

    IOSListView goodsListView;
    private LoadingInfoView loadingInfoView;
    private LinearLayout emptyLayout;
    ImageView backTopButton;
    private ProductGridAdapter adapter;
    private String flag;
    /**
     * Page to request next, counted from 0.
     */
    private int pageNum = 0;
    int scrollOffset = 0;
    private float offsetRatio = 0;
    /**
     * Tracks whether the back-to-top button is shown, so each fade animation runs only on an
     * actual change.
     */
    private boolean backTopVisible = false;
    protected Runnable runnable = new ShopCategorySearchRefresher(this);



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shop_category_search_activity);
        // Optional title extra; the default title stays when it is missing or empty.
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }
        loadingInfoView = (LoadingInfoView) findViewById(R.id.loading_info_view);
        goodsListView = (IOSListView) findViewById(R.id.list);
        listView = goodsListView;
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        PullHeader header = new PullHeader(this);
        goodsListView.setHeaderView(header);
        LoadMoreFooter footer = new LoadMoreFooter(this);
        goodsListView.setFooterView(footer);

        backTopButton = (ImageView) findViewById(R.id.back_top);

        ArrayList<ProductData> blankList= new ArrayList<ProductData>();

        adapter = new ProductGridAdapter(this, blankList);
        goodsListView.setAdapter(adapter);
        // Pull-to-refresh is off and only load-more is on; onGoodsLoaded turns load-more off once
        // allLoaded is reported.
        goodsListView.setPullLoadEnable(true);
        goodsListView.setPullRefreshEnable(false);
        goodsListView.setOnItemClickListener(this);
        goodsListView.setListViewListener(this);

        // The loading view gets this activity as its listener; refresh2 below reloads from the
        // first page.
        loadingInfoView.setListener(this);
        loadingInfoView.setClickEnabled(true);

        goodsListView.setOnScrollListener(new CategoryScrollListener(this));

        // load goods
        onItemRemoved(100);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Logs every touch event, then dispatches it as usual.
        logger.debug("dispatchTouchEvent:" + ev.toString());
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏返回按钮
     */
    protected void hideBackTop(final ImageView backTop) {
        // Fades from full to 0.1 alpha over 500 ms and marks the button hidden; does nothing when
        // it is already hidden.
        if (backTopVisible) {
            Animation animation = new AlphaAnimation(1.0f, 0.1f);
            animation.setDuration(500);
            backTop.startAnimation(animation);
            backTop.setVisibility(View.GONE);
            backTopVisible = false;
        }
    }

    /**
     * 显示返回按钮
     */
    protected void showBackTop(final ImageView backTop) {
        // When the button is already visible, this only sets VISIBLE again, without replaying the
        // fade-in.
        if (!backTopVisible) {
            Animation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(500);
            backTop.setVisibility(View.VISIBLE);
            backTop.startAnimation(animation);
            backTopVisible = true;

        } else {
            backTop.setVisibility(View.VISIBLE);
            backTopVisible = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the adapter's data when the activity is destroyed.
        if (adapter != null) {
            adapter.clear();
        }
    }

    /**
     * request a page of goods from the server
     * @param [type] 100 reloads from the first page, 101 loads the next page
     */
    private void onItemRemoved(int type) {
        // The loading state replaces the list only when nothing is shown yet, so a refresh or
        // load-more keeps the current items on screen.
        if (adapter == null || adapter.getCount() == 0) {
            showLoading();
        }
        // Type 101 keeps pageNum, which onGoodsLoaded already moved past the last loaded page.
        if (type == 100) {
            pageNum = 0;
        }

        ReqShopCateGoods req = new ReqShopCateGoods();
        req.setSeller_id(getIntent().getStringExtra("sellerID"));
        req.setCate_id(getIntent().getStringExtra("cate_id"));
        // Example: after two successful loads pageNum is 2, so a load-more sends page_num "2" with
        // page_size "30".
        req.setPage_num("" + pageNum);
        req.setPage_size("30");
        req.setType(getIntent().getStringExtra("type"));
        req.setFlag(flag);
        req.setReqID(getIntent().getStringExtra("reqID"));
        // The type goes into the callback so the result comes back tagged with the same 100 or
        // 101.
        GlobalBuy.getShopService().getShopCateGoods(req, new ShopCategoryGoodsCallback(this, this, type));

    }

    /**
     * callback when success to load from server
     * @param [type] type of loading, reload all vs load for page
     * @param [item] result for load
     */
    void onGoodsLoaded(int type, ShopGoodsData item, boolean allLoaded) {

        // stop refresh & loading views
        if (type == 100) {
            goodsListView.stopRefresh();
        } else {
            goodsListView.stopLoadMore();
        }

        // reload to replace old data
        if (type == 100) {
            // On a reload the old items are dropped before the new page is added, and pageNum
            // returns to 0 so the increment below makes it 1.
            adapter.clear();
            adapter.notifyDataSetChanged();
            pageNum = 0;
        }

        adapter.addProducts(item.items);
        adapter.notifyDataSetChanged();

        // If the adapter is still empty after adding, the empty state is shown and pageNum stays
        // unchanged, so the next request asks for the same page.
        if (adapter == null || adapter.getCount() == 0) {
            showEmpty();
        } else {
            goodsListView.setPullLoadEnable(!allLoaded);
            emptyLayout.setVisibility(View.GONE);
            goodsListView.setVisibility(View.VISIBLE);

            // Only a first-page load scrolls the list back to its top.
            if (pageNum == 0) {
                onBackTop(goodsListView);
            }
            pageNum += 1;
        }
    }

    /*
     * item click listener
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on header rows are ignored, and the position is shifted by the header count to
        // index the adapter: with one header, position 1 is product 0.
        if (position < goodsListView.getHeaderViewsCount()) return;

        ProductData data = (ProductData) adapter.getItem(position - goodsListView.getHeaderViewsCount());
        Intent toProductDetailActivity = new Intent(this, ProductDetailActivity.class);
        toProductDetailActivity.putExtra("reqID", data.reqID);
        toProductDetailActivity.putExtra("productID", data.itemID);
        startActivity(toProductDetailActivity);
    }

    /**
     * callback when fail to load from server
     * @param item type of loading, reload all vs load for page
     * @param [error] error for load
     */
    @Override
    protected void onFailure(int item, NetError error) {
        // stop refresh & loading views
        if (item == 100) {
            // The pull view that is stopped matches the request type: refresh for 100, load-more
            // for anything else.
            goodsListView.stopRefresh();
        } else {
            goodsListView.stopLoadMore();
        }
        // Only types 100 and 101 reach handleLoadError; other failures just stop the pull views.
        switch (item) {
            case 100:
            case 101:
                handleLoadError(error);
                break;
        }
    }

    /**
     * handle error by view performance
     * @param [error] error for load
     */
    private void handleLoadError(final NetError error) {
        // The error view appears only when no items are listed; a failed load-more leaves the
        // loaded items in place with no message.
        if (adapter == null || adapter.getCount() == 0) {
            showError();
        }
    }

    @Override
    public void refresh2() {
        // Both refresh2 and onRefresh end in a type 100 reload.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        onItemRemoved(100);
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the page held in pageNum.
        onItemRemoved(101);
    }

    /**
     * prepare for load product data from server
     */
    private void showLoading() {
        emptyLayout.setVisibility(View.VISIBLE);
        goodsListView.setVisibility(View.GONE);
        loadingInfoView.showLoading();
    }

    /**
     * show the empty state
     */
    private void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        goodsListView.setVisibility(View.GONE);
        // The empty state reuses LoadingInfoView's error display, with a no-goods message and an
        // empty-bag icon.
        loadingInfoView.showErrorWithText("该分类下没有商品");
        loadingInfoView.setErrorIcon(R.drawable.empty_shop_bag);
    }

    /**
     * handle error by view performance
     */
    private void showError() {
        emptyLayout.setVisibility(View.VISIBLE);
        goodsListView.setVisibility(View.GONE);
        loadingInfoView.showError();
    }

    /**
     * turn to top of listview
     * @param [t] current view
     */
    public void onBackTop(View t) {
        logger.debug("onClick: mBackTop");
        // Scrolls to the first row; onGoodsLoaded calls this after a first-page load.
        goodsListView.setSelection(0);
    }


    @Override
    public boolean isTitleVisible() {
        return true;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent currentIntent = getIntent();
        // Reads the query extra of getIntent() and only logs it; nothing is reloaded here.
        String keyword = currentIntent.getStringExtra("query");
        logger.debug("onNewIntent,query:" + keyword);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true, so touches that reach the activity itself are consumed.
        return true;
    }
}
