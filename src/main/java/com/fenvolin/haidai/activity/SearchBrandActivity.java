/*
 * Lists the products of one brand, whose id comes from the intent's "id" extra, in a paginated
 * list with a brand header, plus sort and location spinners filled from the response. Requests go
 * through onItemRemoved: type 100 restarts at page 0 and replaces the list, and type 101 fetches
 * the next page and appends. onSuccess passes results to showProducts; onFailure stops the list
 * indicators and shows an error view when nothing is listed. Changing either spinner stores the
 * new filter and reloads with type 100, while showView and hideView fade a back-to-top button in
 * and out.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import android.widget.Spinner;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.CategorySpinnerAdapter;
import com.fenvolin.haidai.adapter.ProductGridAdapter;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.BrandHeaderView;
import com.fenvolin.haidai.widget.LoadMoreFooter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.PullHeader;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.search.ReSearchItem;
import com.jalnelix.vap.globalbuy.model.search.ReqSearch;
import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

import java.util.ArrayList;
import java.util.List;

public class SearchBrandActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, Refreshable, ListViewListener{
    IOSListView productList;
    ImageView backTopButton;
    ProductGridAdapter productAdapter;
    private LoadingInfoView loadingInfo;
    Context context;
    private String searchFlag;
    private View contentContainer;
    private LinearLayout emptyContainer;
    /**
     * Next page to request. It is reset to 0 for type 100 and advanced after each page that leaves
     * products listed, so after two loaded pages it is 2 and load-more asks for page "2".
     */
    private int pageNum = 0;
    public String requestId = "";
    int sortIndex = 0;
    private float scrollOffset = 0;
    /**
     * Tracks whether the back-to-top button is shown, so showView and hideView animate only on a
     * change.
     */
    private boolean headerVisible = false;
    private BrandHeaderView headerView;// 搜索结果头部view

    // 分类、排序、地点
    Spinner sortSpinner;
    CategorySpinnerAdapter sortAdapter;
    private List<SearchSortBean> sortItems;
    /**
     * Index of the chosen sort option. It starts at 0, so the spinner's initial selection of
     * position 0 does not trigger a reload.
     */
    int sortPosition = 0;
    /**
     * Sort id sent with every request; it stays empty until a sort option is chosen.
     */
    String sortValue = "";
    Spinner locationSpinner;
    CategorySpinnerAdapter locationAdapter;
    private List<SearchSortBean> locationItems;
    /**
     * Index of the chosen location; it starts at 0 for the same reason as sortPosition.
     */
    int locationPosition = 0;
    /**
     * Location id sent with requests; an empty value is sent as "".
     */
    String location = "";
    /**
     * While true, each first-page result clears the spinner options and refills them from the
     * response.
     */
    boolean firstLoad = true;
    protected Runnable delayedTask = new SearchBrandLoadTask(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        sourceId = "brand";
        setContentView(R.layout.search_brand);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        contentContainer = findViewById(R.id.content_container);
        emptyContainer = (LinearLayout) findViewById(R.id.loading_container);
        loadingInfo = (LoadingInfoView) findViewById(R.id.loading_info);
        productList = (IOSListView) findViewById(R.id.search_result);
        // The list is also stored in the inherited listView field.
        listView = productList;

        PullHeader pullHeader = new PullHeader(this);
        productList.setPullHeader(pullHeader);
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(this);
        productList.setLoadMoreFooter(loadMoreFooter);
        backTopButton = (ImageView) findViewById(R.id.back_to_top);
        headerView = new BrandHeaderView(this);
        // The brand header is added as a list header, which is why item clicks subtract
        // getHeaderViewsCount.
        productList.addHeaderView(headerView);


        List<ProductData> products = new ArrayList<>();
        productAdapter = new ProductGridAdapter(this, products);
        productList.setAdapter(productAdapter);
        // Only load-more is enabled on the list; the first page is requested directly from
        // onCreate.
        productList.setPullLoadEnable(true);
        productList.setPullRefreshEnable(false);
        productList.setOnItemClickListener(this);
        productList.setListViewListener(this);

        loadingInfo.setListener(this);
        loadingInfo.setClickEnabled(true);
        productList.setOnScrollListener(new SearchBrandScrollListener(this));
        // Requests the first page, type 100, as soon as the list is set up.
        onItemRemoved(100);

        initSpinners();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        logger.debug("dispatchTouchEvent:" + ev.toString());
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Both spinners start with empty option lists that showProducts fills from a first-page
     * response. On API 16 and later the drop-down spans the screen width; setDropDownWidth does
     * not exist on earlier levels.
     */
    private void initSpinners() {
        sortSpinner = (Spinner) findViewById(R.id.fenlei_spinner);
        sortItems = new ArrayList<>();
        sortAdapter = new CategorySpinnerAdapter(this, sortItems, sortPosition);
        sortSpinner.setAdapter(sortAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            sortSpinner.setDropDownWidth(UiUtils.getScreenWidth(this));
        }
        // The touch listeners return false, so the spinner still handles the touch as usual.
        sortSpinner.setOnTouchListener(new RankSortTouchListener(this));
        sortSpinner.setOnItemSelectedListener(new RankSpinnerListener(this));

        locationSpinner = (Spinner) findViewById(R.id.dizhi_spinner);
        locationItems = new ArrayList<>();
        locationAdapter = new CategorySpinnerAdapter(this, locationItems, locationPosition);
        locationSpinner.setAdapter(locationAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            locationSpinner.setDropDownWidth(UiUtils.getScreenWidth(this));
        }
        locationSpinner.setOnTouchListener(new AreaSortTouchListener(this));
        locationSpinner.setOnItemSelectedListener(new AreaSpinnerListener(this));
    }


    /**
     * Fades the button from full to 0.1 alpha over 500 ms and marks it hidden; it does nothing
     * when the button is already hidden.
     */
    protected void hideView(ImageView backTop) {
        if (headerVisible) {
            Animation disAppearAnimation = new AlphaAnimation(1, 0.1f);
            disAppearAnimation.setDuration(500);
            backTop.startAnimation(disAppearAnimation);
            backTop.setVisibility(View.GONE);
            headerVisible = false;
        }
    }

    /**
     * Fades in from 0.1 to full alpha only on a change from hidden to shown; when already shown it
     * just sets the button visible again.
     */
    protected void showView(ImageView backTop) {
        if (!headerVisible) {
            Animation disAppearAnimation = new AlphaAnimation(0.1f, 1);
            disAppearAnimation.setDuration(500);
            backTop.setVisibility(View.VISIBLE);
            backTop.startAnimation(disAppearAnimation);
            headerVisible = true;
        } else {
            backTop.setVisibility(View.VISIBLE);
            headerVisible = true;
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

        // Clears the loaded products when the screen is destroyed.
        if (productAdapter != null) {
            productAdapter.clear();
        }
    }

    /**
     * Builds the brand search: page size 30, funcType "3", empty name and brand name, with brand,
     * reqID and start_area taken from the launching intent and sort and location from the
     * spinners. The loading view replaces the list only when no products are shown yet.
     */
    void onItemRemoved(int type) {
        if (productAdapter == null || productAdapter.getCount() == 0) {
            showLoading();
        }

        // Type 100 starts over from page 0; type 101 keeps pageNum, which showProducts already
        // advanced.
        if (type == 100) {
            pageNum = 0;
        }
        ReqSearch reqSearch = new ReqSearch();
        reqSearch.setFlag(searchFlag);
        reqSearch.setName("");
        reqSearch.setPageNum(pageNum + "");
        reqSearch.setPageSize("30");
        reqSearch.setFuncType("3");
        reqSearch.setLocation(TextUtils.isEmpty(location) ? "" : location);
        reqSearch.setSort(sortValue + "");
        reqSearch.setBrand(getIntent().getStringExtra("id"));
        reqSearch.setBrandName("");
        reqSearch.setReqID(getIntent().getStringExtra("reqID"));
        reqSearch.setStartArea(getIntent().getStringExtra("start_area"));
        GlobalBuy.getSearchService().searchItems(reqSearch, new SearchItemCallback(this, this, type));
    }

    /**
     * For type 100 the refresh indicator stops, the products are cleared and pageNum returns to 0;
     * otherwise load-more stops and items are appended. The title switches to the response's name
     * when one is present, and upEnd true disables load-more.
     */
    void showProducts(int type, ReSearchItem searchItem, boolean upEnd) {
        if (type == 100) {
            productList.stopRefresh();
        } else {
            productList.stopLoadMore();
        }

        if (type == 100) {
            productAdapter.clear();
            productAdapter.notifyDataSetChanged();
            if (firstLoad) {
                sortAdapter.clear();
                locationAdapter.clear();
            }
            pageNum = 0;
        }

        if (!TextUtils.isEmpty(searchItem.name)) {
            setTitle(searchItem.name);
        }
        // sort and location
        if (pageNum == 0 && firstLoad) {
            sortAdapter.addItems(searchItem.sorts);
            locationAdapter.addItems(searchItem.locations);
        }
        productAdapter.addProducts(searchItem.items);
        productAdapter.notifyDataSetChanged();
        if (productAdapter == null || productAdapter.getCount() == 0) {
            showEmpty();
        } else {
            productList.setPullLoadEnable(!upEnd);
            emptyContainer.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.VISIBLE);

            headerView.bindData(searchItem);
            // A first-page result scrolls the list back to the top before pageNum advances.
            if (pageNum == 0) {
                onBackTop(productList);
            }
            // Advances whenever the adapter holds products after adding, e.g. after page 0 loads
            // pageNum becomes 1 and the next load-more asks for page "1".
            pageNum++;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the header views; e.g. with two headers, position 5 maps to product 3,
        // and taps on headers are ignored.
        if (position < productList.getHeaderViewsCount()) {
            return;
        }
        ProductData itemBean = (ProductData) productAdapter.getItem(position - productList.getHeaderViewsCount());
        Intent intent = new Intent(SearchBrandActivity.this,
                ProductDetailActivity.class);
        // Opens the detail screen for the tapped product, passing requestId and a "from" marker.
        intent.putExtra("reqID", requestId);
        intent.putExtra("from", "from_search_brand");
        intent.putExtra("productID", itemBean.itemID);
        startActivity(intent);
    }

    @Override
    protected void onSuccess(int type, Object result) {
        switch (type) {
            case 100:
            case 101:
                ReSearchItem searchResult = (ReSearchItem) result;
                showProducts(type, searchResult, searchResult.isEnd);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFailure(int type, NetError error) {
        if (type == 100) {
            productList.stopRefresh();
        } else {
            productList.stopLoadMore();
        }
        switch (type) {
            case 100:
            case 101:
                showError(error);
                break;
            default:
                break;
        }
    }

    /**
     * Products already listed stay on screen after a failure; only an empty list is replaced by
     * the error view.
     */
    private void showError(NetError error) {
        if (productAdapter == null || productAdapter.getCount() == 0) {
            showContent();
        }
    }

    @Override
    public void refresh2() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        onItemRemoved(100);
    }

    @Override
    public void onLoadMore() {
        onItemRemoved(101);
    }


    /**
     * Covers the list with the loading container and starts its loading display.
     */
    private void showLoading() {
        emptyContainer.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfo.showLoading();
    }

    /**
     * Shows the brand-empty tip and icon in place of the list.
     */
    private void showEmpty() {
        emptyContainer.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfo.setErrorText(getResources().getString(R.string.search_products_brand_empty_tip));
        loadingInfo.setErrorIcon(R.drawable.icon_loadfail);
    }

   /**
    * Shows the loading container in its error state instead of the list.
    */
   final void showContent() {
        emptyContainer.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfo.showError();
    }

    @Override
    public boolean isTitleVisible() {
        return true;
    }

    /**
     * Jumps the list to position 0.
     */
    public void onBackTop(View view) {
        logger.debug("onClick: mBackTop");
        productList.setSelection(0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Intent intent2 = getIntent();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


    /**
     * 排序Spinner控件选择监听
     */
    class RankSpinnerListener implements AdapterView.OnItemSelectedListener {
        SearchBrandActivity mInventoryTalkActivity;

        public RankSpinnerListener(SearchBrandActivity mInventoryTalkActivity) {
            this.mInventoryTalkActivity = mInventoryTalkActivity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            logger.debug("sort Spinner position:" + position + ", sortPosition:" + sortPosition
                    + ", select:" + sortItems.get(position).name + ", " + sortItems.get(position).id);
            // Reloads only when the choice differs from the stored one, so selecting the current
            // option again does nothing; a new option's id becomes the sort value and the list
            // restarts at page 0.
            if (position != sortPosition) {
                sortPosition = position;
                sortValue = sortItems.get(position).id;
                onItemRemoved(100);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Unused
        }

    }

    /**
     * 地点Spinner控件选择监听
     */
    class AreaSpinnerListener implements AdapterView.OnItemSelectedListener {
        SearchBrandActivity mInventoryTalkActivity;

        public AreaSpinnerListener(SearchBrandActivity mInventoryTalkActivity) {
            this.mInventoryTalkActivity = mInventoryTalkActivity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            logger.debug("location Spinner position:" + position + ", locationPosition:" + locationPosition
                    + ", select:" + locationItems.get(position).name + ", " + locationItems.get(position).id);
            // A new location choice stores its id and restarts at page 0; the current choice
            // selected again changes nothing.
            if (position != locationPosition) {
                locationPosition = position;
                location = locationItems.get(position).id;
                onItemRemoved(100);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Unused
        }
    }

    /**
     * Spinner 控件点击触发
     */
    class RankSortTouchListener implements View.OnTouchListener {
        SearchBrandActivity mInventoryTalkActivity;

        public RankSortTouchListener(SearchBrandActivity mInventoryTalkActivity) {
            this.mInventoryTalkActivity = mInventoryTalkActivity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so the spinner still receives the touch and can open its drop-down.
            return false;
        }
    }

    /**
     * Spinner 控件点击触发
     */
    class AreaSortTouchListener implements View.OnTouchListener {
        SearchBrandActivity activity;

        public AreaSortTouchListener(SearchBrandActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

    }
}
