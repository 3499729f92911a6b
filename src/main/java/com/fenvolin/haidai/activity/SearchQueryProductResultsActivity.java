/*
 * Shows search results for a typed query as a paged list, with sort, location and category filter
 * spinners and a custom action bar header that shows the query. onCreate reads the query and
 * search-source extras and sends the first page through onItemRemoved(LOAD_PRODUCTS_REFRESH)
 * before building the spinners. onLoadMore and refresh2 send further requests with the same filter
 * values. onSuccess stores the response's reqID and notice text before bindSearchResult fills the
 * list, so item clicks and the empty message both use the latest response. The back-to-search
 * handlers reopen SearchActivity, either with the current query or with an empty one.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.CategorySpinnerAdapter;
import com.fenvolin.haidai.adapter.NormalProductAdapter;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadingInfoView;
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

public class SearchQueryProductResultsActivity extends BaseActivity implements AdapterView.OnItemClickListener, Refreshable, ListViewListener{
    Context context;
    private View headerView;
    private IOSListView productList;
    private ImageView backIcon;
    private TextView queryText;
    private LinearLayout emptyContainer;
    private View contentView;
    private LoadingInfoView loadingInfo;
    private NormalProductAdapter productAdapter;
    /**
     * Zero-based page number sent as pageNum. A refresh resets it to 0, and each bind that leaves
     * products in the list raises it by one.
     */
    private int pageIndex = 0;
    private final static int LOAD_PRODUCTS_REFRESH = 100;
    private final static int LOAD_PRODUCTS_MORE = 101;
    private boolean backTopVisible = false;
    private String flag = "";
    private String query = "";
    /**
     * searchFrom holds the "flag" extra and is sent as the request flag; searchSource holds the
     * "dg_seachfrom" extra.
     */
    private String searchFrom = "";
    private String searchSource = "";
    private View backTopContainer;
    ImageView backTopButton;
    int sortSelection = 0;
    private float scrollAlpha = 0.0f;
    /**
     * Records whether the back-to-top button is showing, so showBackTop and hideBackTop animate
     * only on a real change.
     */
    private boolean backTopShown = false;
    Spinner sortSpinner;
    CategorySpinnerAdapter sortAdapter;
    private List<SearchSortBean> sortList;
    /**
     * Initial selected index given to the sort adapter.
     */
    int sortIndex = 0;
    String sortValue = "";
    Spinner locationSpinner;
    CategorySpinnerAdapter locationAdapter;
    private List<SearchSortBean> locationList;
    int locationSelection = 0;
    String locationValue = "";
    Spinner categorySpinner;
    CategorySpinnerAdapter categoryAdapter;
    private List<SearchSortBean> categoryList;
    int categorySelection = 0;
    String categoryValue = "";
    /**
     * Request id from the latest successful response. It is null until one arrives and is passed
     * to the product detail screen.
     */
    String reqID;
    /**
     * While true, each response's filter lists are added to the three spinner adapters.
     */
    boolean filtersEnabled = true;
    /**
     * Notice text from the latest response. When it is non-empty it replaces the default
     * no-results text and hides back_top_container.
     */
    String noticeInfo = "";
    protected Runnable reloadTask = new SearchQueryProductRefreshRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the activity itself, not the application context, serves as the context.
        context = this;
        sourceId = "searchitem";
        setContentView(R.layout.search_query_product_results_layout);
        contentView = findViewById(R.id.content_view);
        emptyContainer = (LinearLayout) findViewById(R.id.empty_layout);
        loadingInfo = (LoadingInfoView) findViewById(R.id.loading_info);
        productList = (IOSListView) findViewById(R.id.product_grid);
        listView = productList;
        backTopContainer = findViewById(R.id.back_top_container);
        backTopContainer.setOnClickListener(new SearchQuerySquareClickListener(this));
        backTopButton = (ImageView) findViewById(R.id.back_top);
        productAdapter = new NormalProductAdapter(this);
        productList.setAdapter(productAdapter);
        productList.setPullLoadEnable(true);
        productList.setPullRefreshEnable(false);
        productList.setOnItemClickListener(this);
        productList.setListViewListener(this);
        loadingInfo.setListener(this);
        loadingInfo.setClickEnabled(true);
        productList.setOnScrollListener(new SearchQueryProductScrollListener(this));

        // Replaces the action bar content with the query header, stretched to full width and
        // centred vertically.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = inflater.inflate(R.layout.search_query_product_header, null);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        actionBar.setCustomView(headerView, layout);

        // Once attached, the custom view's parent is the Toolbar. Setting its content insets to
        // zero removes the default start gap so the header reaches the edge.
        Toolbar parent =(Toolbar) headerView.getParent();
        if (parent != null)parent.setContentInsetsAbsolute(0, 0);
        backIcon = (ImageView) headerView.findViewById(R.id.back_icon);
        queryText = (TextView) headerView.findViewById(R.id.query_name);
        searchFrom = getIntent().getStringExtra("flag");
        searchSource = getIntent().getStringExtra("dg_seachfrom");
        query = getIntent().getStringExtra("query");
        // A missing query becomes empty and any other query is trimmed, so the request, the header
        // text and onBackToSearch all get a non-null string.
        query = TextUtils.isEmpty(query)?"":query.trim();
        queryText.setText(query);
        // The first request goes out before initSpinners runs. The request reads only the filter
        // value strings, which already hold their empty defaults.
        onItemRemoved(LOAD_PRODUCTS_REFRESH);
        logger.debug("onCreate, query:"+query);
        initSpinners();
    }

    /**
     * Creates the three filter spinners over empty lists, which are filled from each response. The
     * third spinner uses the brand_list_view id but holds categories taken from data.cates. The
     * sort spinner's selection listener is SearchQueryBrandSelectListener. On API 16 and later
     * each dropdown spans the screen width.
     */
    private void initSpinners()
    {
        sortSpinner = (Spinner) findViewById(R.id.sort_list_view);
        sortList = new ArrayList<SearchSortBean>();
        sortAdapter = new CategorySpinnerAdapter(this, sortList, sortIndex);
        sortSpinner.setAdapter(sortAdapter);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            sortSpinner.setDropDownWidth(UiUtils.getScreenWidth(this));
        }
        sortSpinner.setOnTouchListener(new SearchQueryRankTouchListener(this));
        sortSpinner.setOnItemSelectedListener(new SearchQueryBrandSelectListener(this));
        locationSpinner = (Spinner) findViewById(R.id.location_list_view);
        locationList = new ArrayList<SearchSortBean>();
        locationAdapter = new CategorySpinnerAdapter(this, locationList, locationSelection);
        locationSpinner.setAdapter(locationAdapter);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            locationSpinner.setDropDownWidth(UiUtils.getScreenWidth(this));
        }
        locationSpinner.setOnTouchListener(new SearchQueryAreaTouchListener(this));
        locationSpinner.setOnItemSelectedListener(new SearchQueryAreaSelectListener(this));
        categorySpinner = (Spinner) findViewById(R.id.brand_list_view);
        categoryList = new ArrayList<SearchSortBean>();
        categoryAdapter = new CategorySpinnerAdapter(this, categoryList, categorySelection);
        categorySpinner.setAdapter(categoryAdapter);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            categorySpinner.setDropDownWidth(UiUtils.getScreenWidth(this));
        }
        categorySpinner.setOnTouchListener(new SearchQueryCategoryTouchListener(this));
        categorySpinner.setOnItemSelectedListener(new SearchQueryCategorySelectListener(this));
    }

    /**
     * Fades the button from full alpha to 0.1 over 500 ms, but only when it is marked visible.
     */
    protected void hideBackTop(ImageView aView)
    {
        if (backTopShown)
        {
            Animation mDismissAnimation = new AlphaAnimation (1.0f, 0.1f);
            mDismissAnimation.setDuration(500);
            aView.startAnimation(mDismissAnimation);
            aView.setVisibility(View.GONE);
            backTopShown = false;
        }
    }

    /**
     * Fades in only when the button was hidden. When it is already marked visible, the call just
     * reasserts VISIBLE.
     */
    protected void showBackTop(ImageView aView)
    {
        if (!backTopShown)
        {
            Animation mDismissAnimation = new AlphaAnimation (0.1f, 1.0f);
            mDismissAnimation.setDuration(500);
            aView.setVisibility(View.VISIBLE);
            aView.startAnimation(mDismissAnimation);
            backTopShown = true;
        }
        else
        {
            aView.setVisibility(View.VISIBLE);
            backTopShown = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume, query:"+query);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (productAdapter != null)
        {
            productAdapter.clearProducts();
        }
    }

    /**
     * Builds and sends one keyword search for the current page, 30 items per page, using the
     * query, the flag and the three filter values. The loading state covers the list only while
     * the adapter is empty. Example: after a refresh binds, pageIndex is 1, so onLoadMore asks for
     * pageNum "1".
     */
    void onItemRemoved(int action)
    {
        if (productAdapter == null || productAdapter.getCount() == 0)
        {
            showLoading();
        }
        if (action == LOAD_PRODUCTS_REFRESH)
        {
            pageIndex = 0;
        }
        ReqSearch arg = new ReqSearch();
        arg.setFlag(searchFrom);
        arg.setName(query);
        arg.setPageNum(""+pageIndex);
        arg.setPageSize("30");
        arg.setFuncType("0");
        arg.setCate(""+categoryValue);
        arg.setLocation(""+locationValue);
        arg.setSort(""+sortValue);
        arg.setBrand("");
        arg.setBrandName("");
        // These keys are put on the request directly. start_area is always "SEARCH", and reqID
        // comes from the launching intent rather than from the stored response field.
        arg.put("dg_seachfrom", searchSource);
        arg.put("start_area", "SEARCH");
        arg.put("reqID", getIntent().getStringExtra("reqID"));
        GlobalBuy.getSearchService().searchItems(arg, new SearchQueryProductCallback(this, this, action));
    }

    /**
     * Applies one response: it ends the matching list indicator, appends items, and shows either
     * the empty panel or the list. The filter adapters are cleared only on refresh, but addItems
     * runs on every response, so on load-more each page's filter lists are added to what the
     * adapters already hold.
     */
    void bindSearchResult(final int action, final ReSearchItem data, final boolean aIsEnd)
    {
        logger.debug("onLoadProductsSuccess:"+action);
        if (action == LOAD_PRODUCTS_REFRESH)
        {
            productList.stopRefresh();
        }
        else
        {
            productList.stopLoadMore();
        }
        if (action == LOAD_PRODUCTS_REFRESH)
        {
            productAdapter.clearProducts();
            productAdapter.notifyDataSetChanged();
            if (filtersEnabled)
            {
                sortAdapter.clear();
                locationAdapter.clear();
                categoryAdapter.clear();
            }
            // Resetting pageIndex here means the increment below leaves it at 1 once the first
            // page is shown.
            pageIndex = 0;
        }
        if (filtersEnabled)
        {
            sortAdapter.addItems(data.sorts);
            sortAdapter.notifyDataSetChanged();
            locationAdapter.addItems(data.locations);
            locationAdapter.notifyDataSetChanged();
            categoryAdapter.addItems(data.cates);
            categoryAdapter.notifyDataSetChanged();
        }
        // Hides the filter bar when all three lists are empty. The product branch below makes it
        // visible again, so it stays hidden only when there are no products either.
        if ((sortAdapter == null || sortAdapter.getCount() == 0) && (locationAdapter == null || locationAdapter.getCount() == 0) && (categoryAdapter == null || categoryAdapter.getCount() == 0))
        {
            contentView.setVisibility(View.GONE);
        }
        productAdapter.addProducts(data.items);
        productAdapter.notifyDataSetChanged();
        if (productAdapter == null || productAdapter.getCount() == 0)
        {
            showEmpty();
        }
        else
        {
            // When aIsEnd is true, load-more is switched off so the footer stops requesting pages.
            productList.setPullLoadEnable(aIsEnd? false : true);
            emptyContainer.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            // Jumps to the top only for the first page of a result set, so appended pages do not
            // move the list.
            if (pageIndex == 0) onBackTop(productList);
            pageIndex++;
        }
    }

    /**
     * The click position counts the list's header rows, so subtracting getHeaderViewsCount gives
     * the adapter index, and taps on headers are ignored. Example: with one header row, a tap at
     * position 3 opens adapter item 2. The detail screen gets the product's itemID and the last
     * response's reqID.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (position >= productList.getHeaderViewsCount())
        {
            ProductData product = (ProductData)productAdapter.getItem(position - productList.getHeaderViewsCount());
            Intent intent = new Intent(this,ProductDetailActivity.class);
            intent.putExtra("reqID",reqID);
            intent.putExtra("productID",product.itemID);
            startActivity(intent);
        }

    }

    /**
     * Stores reqID and the notice text before binding, because showEmpty, called from inside
     * bindSearchResult, reads noticeInfo. Other action ids are ignored.
     */
    @Override
    protected void onSuccess(int actionId, Object result)
    {
        switch (actionId)
        {
            case LOAD_PRODUCTS_REFRESH:
            case LOAD_PRODUCTS_MORE:
                ReSearchItem searchItem = (ReSearchItem)result;
                reqID = searchItem.reqID;
                noticeInfo = searchItem.noticInfo;
                bindSearchResult(actionId, searchItem, searchItem.isEnd);
                break;
        }
    }

    /**
     * Ends the refresh indicator, or the load-more indicator for any other id. For the two search
     * actions it shows the error panel only when no products are listed.
     */
    @Override
    protected void onFailure(int actionId, NetError error)
    {
        if (actionId == LOAD_PRODUCTS_REFRESH)
        {
            productList.stopRefresh();
        }
        else
        {
            productList.stopLoadMore();
        }
        switch(actionId)
        {
            case LOAD_PRODUCTS_REFRESH:
            case LOAD_PRODUCTS_MORE:
                handleError(error);
                break;
        }
    }

    /**
     * A failure while products are already listed only logs, so the list that was loaded stays
     * visible.
     */
    private void handleError(NetError error)
    {
        logger.debug("onLoadProductsError:"+error.toString());
        if (productAdapter == null || productAdapter.getCount() == 0)
        {
            showError();
        }
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void refresh2() {
        onItemRemoved(LOAD_PRODUCTS_REFRESH);
    }

    @Override
    public void onLoadMore() {
        onItemRemoved(LOAD_PRODUCTS_MORE);
    }

    /**
     * Shows the empty container in place of the list and puts loadingInfo into its loading state.
     */
    private void showLoading()
    {
        emptyContainer.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfo.showLoading();
    }

    /**
     * Uses the server notice when one is present, or else a built-in no-results message.
     * back_top_container is shown only with the built-in message.
     */
    private void showEmpty()
    {
        emptyContainer.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfo.showErrorWithText(TextUtils.isEmpty(noticeInfo)? "对不起，没有搜到相关商品" : noticeInfo);
        loadingInfo.setErrorIcon(R.drawable.icon_nocontent);
        backTopContainer.setVisibility(TextUtils.isEmpty(noticeInfo) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the empty container in place of the list, with loadingInfo in its error state.
     */
    private void showError()
    {
        emptyContainer.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfo.showError();
    }

    public void onBackTop(View v)
    {
        logger.debug("onClick: mBackTop");
        productList.setSelection(0);
    }

    /**
     * Keeps the title area shown for this screen.
     */
    @Override
    public boolean isTitleVisible() {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntent();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Marks every touch that reaches the activity itself as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Reopens SearchActivity with the current query, the "product" type and the same search
     * source.
     */
    public void onBackToSearch(View v) {
        Intent searchIntent = new Intent(this, SearchActivity.class);
        searchIntent.putExtra("query", query);
        searchIntent.putExtra("type","product");
        searchIntent.putExtra("dg_seachfrom", searchSource);
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(searchIntent);
    }

    /**
     * Same as onBackToSearch, except the query is sent empty.
     */
    public void onDelBackToSearch(View v) {
        Intent searchIntent = new Intent(this, SearchActivity.class);
        searchIntent.putExtra("query","");
        searchIntent.putExtra("type","product");
        searchIntent.putExtra("dg_seachfrom", searchSource);
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(searchIntent);
    }

    /**
     * Returns RESULT_CANCELED to the caller and closes this screen.
     */
    public void onExitSearch(View v)
    {
        setResult(RESULT_CANCELED);
        finish();
    }
}
