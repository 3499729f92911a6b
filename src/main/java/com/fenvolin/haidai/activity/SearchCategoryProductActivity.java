/*
 * Shows a paged product list for one category, with sort, location and brand filter spinners above
 * it. onCreate wires up the list, its footer and the loading panel. It then calls
 * onItemRemoved(LOAD_PRODUCTS_REFRESH) to send the first search, built from the intent extras and
 * the current filter value fields, and only after that builds the spinners. onLoadMore and
 * refresh2 send further requests the same way. onSuccess hands each response to bindSearchResult,
 * which refills the filter adapters, appends products and advances pageIndex. onFailure stops the
 * list indicator and shows the error panel only while no products are listed.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.CategorySpinnerAdapter;
import com.fenvolin.haidai.adapter.ProductGridAdapter;
import com.fenvolin.haidai.utils.UiUtils;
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

public class SearchCategoryProductActivity extends BaseActivity implements Refreshable, ListViewListener {
    Context context;
    IOSListView productList;
    ImageView backTopButton;

    ProductGridAdapter productAdapter;
    private LoadingInfoView loadingInfo;
    Spinner locationSpinner;
    CategorySpinnerAdapter locationAdapter;
    private List<SearchSortBean> locationList;

    /**
     * Zero-based page number sent as pageNum. A refresh resets it to 0, and each bind that leaves
     * products in the list raises it by one.
     */
    private int pageIndex = 0;
    private View contentView;
    protected Runnable reloadTask = new SearchCategoryProductRefreshRunnable(this);


    int selectedPosition = 0;
    private float scrollAlpha = 0.0f;
    /**
     * Records whether the back-to-top button is showing, so showBackTop and hideBackTop animate
     * only on a real change.
     */
    private boolean backTopVisible = false;

    Spinner brandSpinner;
    CategorySpinnerAdapter brandAdapter;
    private List<SearchSortBean> brandList;

    /**
     * Selected index and request value for each filter. The values start empty, so the first
     * request carries no sort, location or brand choice.
     */
    int sortSelection = 0;
    String sortValue = "";
    int locationSelection = 0;
    String locationValue = "";
    int brandSelection = 0;
    String brandValue = "";
    Spinner sortSpinner;
    CategorySpinnerAdapter sortAdapter;
    private List<SearchSortBean> sortList;
    /**
     * While true, every bound response replaces the contents of the three spinner adapters.
     */
    boolean filtersEnabled = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceId = "category";
        // The application context is used for the pull header, the load-more footer and the
        // screen-width lookups.
        context = this.getApplicationContext();
        setContentView(R.layout.search_products_list_layout);
        // The title extra is optional; bindSearchResult may later replace the title with the
        // response's name.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
        {
            setTitle(title);
        }
        contentView = (View) findViewById(R.id.content_view);
        loadingInfo = (LoadingInfoView) findViewById(R.id.loading_info);
        productList = (IOSListView) findViewById(R.id.product_grid);
        // Also stores the list in the listView field that this class shares with BaseActivity.
        listView = productList;
        PullHeader mHeaderView = new PullHeader(context);
        productList.setPullHeader(mHeaderView);
        LoadMoreFooter mFooterView = new LoadMoreFooter(context);
        productList.setFooterView(mFooterView);
        backTopButton = (ImageView) findViewById(R.id.back_top);
        List<ProductData> products = new ArrayList<ProductData>();
        productAdapter = new ProductGridAdapter(this, products);
        productList.setAdapter(productAdapter);
        // Paging works only through load-more; pull-to-refresh is turned off, so refreshes come
        // through refresh2 or onRefresh.
        productList.setPullLoadEnable(true);
        productList.setPullRefreshEnable(false);
        productList.setListViewListener(this);
        loadingInfo.setListener(this);
        loadingInfo.setClickEnabled(true);
        // The first request goes out before initSpinners runs. That order works because
        // onItemRemoved reads only the filter value strings, which already hold their defaults.
        onItemRemoved(LOAD_PRODUCTS_REFRESH);
        productList.setOnScrollListener(new SearchCategoryScrollListener(this));
        initSpinners();
    }

    /**
     * Creates the three filter spinners over empty lists, which bindSearchResult fills once a
     * response arrives. On API 16 and later each dropdown spans the full screen width. Each
     * spinner gets its own touch listener and selection listener, both built with this activity.
     */
    private void initSpinners()
    {
        sortSpinner = (Spinner) findViewById(R.id.sort_list_view);
        sortList = new ArrayList<SearchSortBean>();
        sortAdapter = new CategorySpinnerAdapter(this, sortList, sortSelection);
        locationSpinner = (Spinner) findViewById(R.id.location_list_view);
        locationList = new ArrayList<SearchSortBean>();
        locationAdapter = new CategorySpinnerAdapter(this, locationList, locationSelection);
        brandSpinner = (Spinner) findViewById(R.id.brand_list_view);
        brandList = new ArrayList<SearchSortBean>();
        brandAdapter = new CategorySpinnerAdapter(this, brandList, brandSelection);
        sortSpinner.setAdapter(sortAdapter);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            sortSpinner.setDropDownWidth(UiUtils.getScreenWidth(context));
        }
        sortSpinner.setOnTouchListener(new SearchCategoryRankTouchListener(this));
        sortSpinner.setOnItemSelectedListener(new SearchCategoryCategorySelectListener(this));
        locationSpinner.setAdapter(locationAdapter);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            locationSpinner.setDropDownWidth(UiUtils.getScreenWidth(context));
        }
        locationSpinner.setOnTouchListener(new SearchCategoryAreaTouchListener(this));
        locationSpinner.setOnItemSelectedListener(new SearchCategoryAreaSelectListener(this));
        brandSpinner.setAdapter(brandAdapter);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            brandSpinner.setDropDownWidth(UiUtils.getScreenWidth(context));
        }
        brandSpinner.setOnTouchListener(new SearchCategoryBrandTouchListener(this));
        brandSpinner.setOnItemSelectedListener(new SearchCategoryBrandSelectListener(this));
    }

    /**
     * Restyles the closed view of a spinner item. Type 1 gives title-coloured text with a blue
     * down arrow, type 0 gives weak-coloured text with a gray arrow, and any other type changes
     * nothing.
     */
    void styleSpinnerItem(int type, CategorySpinnerAdapter adapter, int position, Spinner spinner)
    {
        View view = adapter.getView(position, spinner, null);
        if (view != null)
        {
            TextView textView = (TextView) view.findViewById(R.id.text_view);
            if (type == 1)
            {
                Drawable myIcon = getResources().getDrawable(R.drawable.arrow_down_blue);
                textView.setTextColor(getResources().getColor(R.color.title_color));
                // Bounds must be set because setCompoundDrawables draws a drawable only within its
                // bounds; here they are the drawable's minimum size.
                myIcon.setBounds(0, 0, myIcon.getMinimumWidth(), myIcon.getMinimumHeight());
                textView.setCompoundDrawables(null, null, myIcon, null);
            }
            else if (type == 0)
            {
                Drawable myIcon = getResources().getDrawable(R.drawable.arrow_down_gray);
                textView.setTextColor(getResources().getColor(R.color.weak_color));
                myIcon.setBounds(0, 0, myIcon.getMinimumWidth(), myIcon.getMinimumHeight());
                textView.setCompoundDrawables(null, null, myIcon, null);
            }
        }
    }

    /**
     * Fades the button from full alpha to 0.1 over 500 ms, but only when it is marked visible. A
     * second call while it is hidden does nothing.
     */
    protected void hideBackTop(ImageView aView)
    {
        if (backTopVisible)
        {
            Animation mDismissAnimation = new AlphaAnimation (1.0f, 0.1f);
            mDismissAnimation.setDuration(500);
            aView.startAnimation(mDismissAnimation);
            aView.setVisibility(View.GONE);
            backTopVisible = false;
        }
    }

    /**
     * Fades in only when the button was hidden. When it is already marked visible, the call just
     * reasserts VISIBLE without restarting the animation.
     */
    protected void showBackTop(ImageView aView)
    {
        if (!backTopVisible)
        {
            Animation mDismissAnimation = new AlphaAnimation (0.1f, 1.0f);
            mDismissAnimation.setDuration(500);
            aView.setVisibility(View.VISIBLE);
            aView.startAnimation(mDismissAnimation);
            backTopVisible = true;
        }
        else
        {
            aView.setVisibility(View.VISIBLE);
            backTopVisible = true;
        }
    }

    /**
     * Action ids passed to the search callback and back into onSuccess and onFailure. REFRESH
     * restarts at page 0 and clears the list; MORE appends the next page.
     */
    private final static int LOAD_PRODUCTS_REFRESH = 100;
    private final static int LOAD_PRODUCTS_MORE = 101;

    /**
     * Builds and sends one search request for the current page, 30 items per page. The loading
     * panel replaces the list only while the adapter is empty, so loading more on a filled list
     * keeps the list visible. Example: after a refresh and one load-more have both bound,
     * pageIndex is 2, so the next MORE request asks for pageNum "2".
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
        GlobalBuy.e("getIntent().getStringExtra(\"id\"):" + getIntent().getStringExtra("id"));
        ReqSearch arg = new ReqSearch();
        arg.setName("");
        arg.setFuncType("2");
        // The category comes from the intent's "id" extra, not from any spinner.
        arg.setCate(getIntent().getStringExtra("id"));
        arg.setPageNum(""+pageIndex);
        arg.setPageSize("30");
        arg.setLocation(TextUtils.isEmpty(locationValue)?"":locationValue);
        arg.setSort(""+sortValue);
        arg.setBrand("");
        // Only the brand name value is sent; the brand field itself is always empty.
        arg.setBrandName(brandValue);
        // reqID and start_area are passed through unchanged from the launching intent.
        arg.setReqID(getIntent().getStringExtra("reqID"));
        arg.setStartArea(getIntent().getStringExtra("start_area"));
        GlobalBuy.getSearchService().searchItems(arg, new SearchCategoryProductCallback(this, this, action));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (productAdapter != null)
        {
            productAdapter.clear();
        }
    }

    /**
     * Applies one response. It ends the refresh or load-more state that matches the action, clears
     * old products on refresh, replaces the filter lists, appends the new items, then shows either
     * the empty panel or the list. When aIsEnd is true, load-more is switched off so the footer
     * stops asking for pages.
     */
    void bindSearchResult(int action, final ReSearchItem data, final boolean aIsEnd)
    {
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
            productAdapter.clear();
            productAdapter.notifyDataSetChanged();
            // Resetting pageIndex here means the increment below leaves it at 1 once the first
            // page is shown.
            pageIndex = 0;
        }
        if (!TextUtils.isEmpty(data.name))
        {
            setTitle(data.name);
        }
        // Clearing and refilling happens on load-more responses too, so each page's filter lists
        // replace the current ones.
        if (filtersEnabled)
        {
            sortAdapter.clear();
            locationAdapter.clear();
            brandAdapter.clear();
            sortAdapter.addItems(data.sorts);
            sortAdapter.notifyDataSetChanged();
            locationAdapter.addItems(data.locations);
            locationAdapter.notifyDataSetChanged();
            brandAdapter.addItems(data.brands);
            brandAdapter.notifyDataSetChanged();
        }
        // Hides the filter bar when all three lists are empty. The product branch below makes it
        // visible again, so it stays hidden only when there are no products either.
        if ((sortAdapter == null || sortAdapter.getCount() == 0) && (locationAdapter == null || locationAdapter.getCount() == 0) && (brandAdapter == null || brandAdapter.getCount() == 0))
        {
            contentView.setVisibility(View.GONE);
        }
        productAdapter.addProducts(data.items);
        productAdapter.notifyDataSetChanged();
        // If the list is still empty after appending, the empty message is shown. Otherwise the
        // list is shown, and load-more stays on unless the server marked this as the last page.
        if (productAdapter == null || productAdapter.getCount() == 0)
        {
            showEmpty();
        }
        else
        {
            productList.setPullLoadEnable(aIsEnd? false : true);
            loadingInfo.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            // Jumps to the top only for the first page of a result set, so appended pages do not
            // move the list.
            if (pageIndex == 0) onBackTop(productList);
            pageIndex++;
        }
    }

    /**
     * Both search actions cast the result to ReSearchItem and pass its isEnd flag on to
     * bindSearchResult; other ids are ignored.
     */
    @Override
    protected void onSuccess(int actionId, Object result)
    {
        switch(actionId)
        {
            case LOAD_PRODUCTS_REFRESH:
            case LOAD_PRODUCTS_MORE:
                ReSearchItem searchItem = (ReSearchItem)result;
                bindSearchResult(actionId, searchItem, searchItem.isEnd);
                break;
        }
    }

    /**
     * Logs the error and ends the refresh indicator, or the load-more indicator for any other id.
     * For the two search actions it then shows the error panel only when nothing is listed, so a
     * failed load-more on a filled list leaves that list in place.
     */
    @Override
    protected void onFailure(int actionId, NetError error)
    {
        logger.error("error:"+ (error!=null?error.toString():"error"));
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

    private void handleError(NetError error)
    {
        if (productAdapter == null || productAdapter.getCount() == 0)
        {
            showError();
        }
    }

    /**
     * A refresh always restarts from page 0 through refresh2.
     */
    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void refresh2() {
        onItemRemoved(LOAD_PRODUCTS_REFRESH);
    }

    /**
     * Requests the page at the current pageIndex and appends it.
     */
    @Override
    public void onLoadMore() {
        onItemRemoved(LOAD_PRODUCTS_MORE);
    }

    /**
     * Swaps the list out for the loading panel in its loading state.
     */
    private void showLoading()
    {
        loadingInfo.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfo.showLoading();
    }

    /**
     * Swaps the list out for the empty_product message with the no-content icon.
     */
    private void showEmpty()
    {
        loadingInfo.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfo.showErrorWithText(getResources().getString(R.string.empty_product));
        loadingInfo.setErrorIcon(R.drawable.icon_nocontent);
    }

    final void showError()
    {
        loadingInfo.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfo.showError();
    }

    /**
     * Jumps to the first row without animation. The View argument is ignored, so any view may be
     * passed.
     */
    public void onBackTop(View v)
    {
        logger.debug("onClick: mBackTop");
        productList.setSelection(0);
    }

    /**
     * Values for the type argument of styleSpinnerItem: 1 selects the blue-arrow style and 0 the
     * gray one.
     */
    private final int typeFilter = 1;
    private final int typeNone = 0;

}
