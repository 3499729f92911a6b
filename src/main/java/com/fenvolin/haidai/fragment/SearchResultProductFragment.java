/*
 * Shows the product results of a search as a paged list with sort, location and brand filter
 * spinners, inside a host that must be a SearchResultsActivity. Loading waits until the view
 * exists and the page has been visible, both checked in loadIfReady. loadProducts then builds a
 * ReqSearch from the host's query and the current page and filter values, and hands it to the
 * search service. Responses return through onDataReceived or onRequestError under request code 100
 * (first page, replacing the list) or 101 (next page, appending). pageIndex is the shared paging
 * state: it is reset on 100 and advanced after each response that leaves the list non-empty.
 */
package com.fenvolin.haidai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.activity.SearchResultsActivity;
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

public class SearchResultProductFragment extends UTFragment implements AdapterView.OnItemClickListener, Refreshable, ListViewListener {
    Context context;
    /**
     * Zero-based page number sent as pageNum. It only advances after a response is applied, so a
     * failed request leaves it unchanged and a retry asks for the same page.
     */
    private int pageIndex = 0;


    IOSListView productList;
    NormalProductAdapter productAdapter;
    private LoadingInfoView loadingInfoView;

    /**
     * loadIfReady sends a request only when both viewReady and visibleToUser are true. Neither
     * flag is ever set back to false here.
     */
    boolean viewReady;
    boolean visibleToUser;
    private String keyword = "";
    private String placeholderText = "";
    private String placeholderAltText = "";
    int firstVisibleItem = 0;
    private float placeholderAlpha = 0f;
    Spinner sortSpinner;
    private List<SearchSortBean> sortList;
    CategorySpinnerAdapter sortAdapter;
    Spinner locationSpinner;
    private List<SearchSortBean> locationList;
    CategorySpinnerAdapter locationAdapter;

    Spinner brandSpinner;
    private List<SearchSortBean> brandList;
    CategorySpinnerAdapter brandAdapter;

    private View filterContainer;

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver broadcastReceiver;
    /**
     * When set, the next onResume while the page is visible reloads the first page and then clears
     * the flag.
     */
    boolean needsReload;
    private boolean backTopVisible = false;

    ImageView backTopButton;
    /**
     * Each filter keeps a selected index, handed to its adapter, and a value string that
     * loadProducts sends. All three start at index 0 with an empty value.
     */
    int sortIndex = 0;
    String sortValue = "";
    int locationIndex = 0;
    String locationValue = "";
    int brandIndex = 0;
    String brandValue = "";
    /**
     * When true, each 100 result's sorts, locations and brands replace the contents of the three
     * filter adapters.
     */
    boolean resetFiltersFlag = true;
    /**
     * Holds the reqID of the latest response, which is passed to ProductDetailActivity on a click.
     * noticInfo is that response's notice text, used by showNoResultsView.
     */
    String requestId;
    String noticInfo = "";
    private View noticeView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.m_search_results_product_listview, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        context = getActivity();
        localBroadcastManager = getLocalBroadcastManager();
        filterContainer = rootView.findViewById(R.id.spinner_container);
        loadingInfoView = (LoadingInfoView) rootView.findViewById(R.id.loading_container);
        productList = (IOSListView) rootView.findViewById(R.id.squares);
        noticeView = rootView.findViewById(R.id.notice_container);
        noticeView.setOnClickListener(new SearchResultProductOpenSquareListener(this));
        backTopButton = (ImageView) rootView.findViewById(R.id.back_top);
        productList.setOnScrollListener(new SearchResultProductScrollListener(this));
        backTopButton.setOnClickListener(new SearchResultProductTopClickListener(this));
        productAdapter = new NormalProductAdapter(context);
        productList.setAdapter(productAdapter);
        // Pull-to-refresh stays off, so a new first page comes only from loadIfReady, onResume, or
        // refresh2, the Refreshable hook handed to loadingInfoView. Pulling up asks for the next
        // page through onLoadMore.
        productList.setPullLoadEnable(true);
        productList.setPullRefreshEnable(false);
        productList.setOnItemClickListener(this);
        productList.setListViewListener(this);
        loadingInfoView.setListener(this);
        loadingInfoView.setClickEnabled(true);
        // viewReady is set before loadIfReady so that a page already marked visible loads now. If
        // setUserVisibleHint(true) arrived before the view existed, that earlier call did nothing
        // and this one starts the load.
        viewReady = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolin.haitao.collect_product_in_detail");
        broadcastReceiver = new SearchResultProductCollectReceiver(this);
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view.
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        // The request goes out before initSpinners creates the three filter adapters.
        // applyProductResult clears and fills those adapters without a null check, so a response
        // must not be applied until this method has returned.
        loadIfReady();
        initSpinners(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint keeps the reload for the page the user is looking at. needsReload is
        // cleared once the request is sent, not when it succeeds.
        if (getUserVisibleHint() && needsReload) {
            loadIfReady();
            needsReload = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a true hint is recorded. Hiding the page never turns visibleToUser back off, so a
        // later view creation still loads.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadIfReady();
        }
    }

    final void loadIfReady() {
        if (viewReady && visibleToUser) {
            loadProducts(100);
        }
    }


    private void initSpinners(View view) {
        // 排序
        sortSpinner = (Spinner) view.findViewById(R.id.product_sort_spinner);
        // setDropDownVerticalOffset and setDropDownWidth need API 16, hence the checks. The offset
        // is 50 dp in pixels: at density 2.0, (int)(50 * 2.0) = 100 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            DisplayMetrics display = getResources().getDisplayMetrics();
            int height = (int) (50 * display.density);
            sortSpinner.setDropDownVerticalOffset(height);
        }

        // The list starts empty. Items arrive only when a code 100 response is applied while
        // resetFiltersFlag is set.
        sortList = new ArrayList();
        sortAdapter = new CategorySpinnerAdapter(context, sortList, sortIndex);
        // Apply the adapter to the spinner
        sortSpinner.setAdapter(sortAdapter);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Makes the drop-down as wide as the whole screen rather than the spinner.
            sortSpinner.setDropDownWidth(UiUtils.getScreenWidth(context));
        }
        sortSpinner.setOnTouchListener(new ProductSortTouchListener(this));
        sortSpinner.setOnItemSelectedListener(new ProductSortItemSelectedListener(this));

        // 地区
        locationSpinner = (Spinner) view.findViewById(R.id.product_location_spinner);
        locationList = new ArrayList();
        locationAdapter = new CategorySpinnerAdapter(context, locationList, locationIndex);
        locationSpinner.setAdapter(locationAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            DisplayMetrics display = getResources().getDisplayMetrics();
            int height = (int) (50 * display.density);
            locationSpinner.setDropDownVerticalOffset(height);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            locationSpinner.setDropDownWidth(UiUtils.getScreenWidth(context));
        }
        locationSpinner.setOnTouchListener(new ProductAreaTouchListener(this));
        locationSpinner.setOnItemSelectedListener(new ProductAreaItemSelectedListener(this));

        // 品牌
        brandSpinner = (Spinner) view.findViewById(R.id.product_brand_spinner);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            DisplayMetrics display = getResources().getDisplayMetrics();
            int height = (int) (50 * display.density);
            brandSpinner.setDropDownVerticalOffset(height);
        }
        brandList = new ArrayList();
        brandAdapter = new CategorySpinnerAdapter(context, brandList, brandIndex);
        // Apply the adapter to the spinner
        brandSpinner.setAdapter(brandAdapter);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            brandSpinner.setDropDownWidth(UiUtils.getScreenWidth(context));
        }
        brandSpinner.setOnTouchListener(new ProductBrandTouchListener(this));
        brandSpinner.setOnItemSelectedListener(new SearchResultSortSelectedListener(this));


    }


    @Override
    protected void onDataReceived(int requestCode, Object data) {
        // Both codes carry a ReSearchItem. reqID and noticInfo are saved before applying, so the
        // no-results view and later clicks see this response's values.
        switch (requestCode) {
            case 100:
            case 101:
                ReSearchItem reSearchItem = (ReSearchItem) data;
                requestId = reSearchItem.reqID;
                noticInfo = reSearchItem.noticInfo;
                applyProductResult(requestCode, reSearchItem, reSearchItem.isEnd);
                break;
            default:
                break;
        }
    }

    void applyProductResult(int loadType, ReSearchItem reSearchItem, boolean isEnd) {
        logger.debug("onLoadProductsSuccess:" + loadType);
        // Code 100 ends the list's refresh state and 101 ends its load-more state, matching
        // whichever one started the request.
        if (loadType == 100) {
            productList.stopRefresh();
        } else {
            productList.stopLoadMore();
        }
        // load默认要清空adapter
        if (loadType == 100) {
            // A first-page response replaces everything: products are cleared, the filter adapters
            // are cleared when resetFiltersFlag is set, and pageIndex returns to 0 before the
            // increment at the end.
            productAdapter.clearProducts();
            productAdapter.notifyDataSetChanged();

            if (resetFiltersFlag) {// 重置排序Adapter
                sortAdapter.clear();
                locationAdapter.clear();
                brandAdapter.clear();
            }
            pageIndex = 0;
        }

        // Only 100 results fill the filter adapters, right after they were cleared above.
        if (loadType == 100 && resetFiltersFlag) {// 重置排序Adapter
            // 排序
            List<SearchSortBean> data = reSearchItem.sorts;
            sortAdapter.addItems(data);
            sortAdapter.notifyDataSetChanged();
            // 地区
            List<SearchSortBean> locationData = reSearchItem.locations;
            locationAdapter.addItems(locationData);
            locationAdapter.notifyDataSetChanged();
            // 品牌
            List<SearchSortBean> brandData = reSearchItem.brands;
            brandAdapter.addItems(brandData);
            brandAdapter.notifyDataSetChanged();
        }

        // When all three filter adapters are empty the bar is hidden. This lasts only on the
        // no-results path, because a non-empty product list sets it VISIBLE again below.
        if ((sortAdapter == null || sortAdapter.getCount() == 0) && (locationAdapter == null || locationAdapter.getCount() == 0) && (brandAdapter == null || brandAdapter.getCount() == 0)) {
            filterContainer.setVisibility(View.GONE);
        }


        productAdapter.addProducts(reSearchItem.items);
        productAdapter.notifyDataSetChanged();

        // The check covers the whole adapter, not just this response. A 101 page with no items
        // keeps the rows already shown and still advances pageIndex.
        if (productAdapter == null || productAdapter.getCount() == 0) {
            showNoResultsView();
            return;
        }
        // Load-more turns off once the response reports isEnd. Example: applying the first page
        // moves pageIndex from 0 to 1, the next onLoadMore sends pageNum 1, and its success moves
        // pageIndex to 2.
        productList.setPullLoadEnable(!isEnd);
        loadingInfoView.setVisibility(View.GONE);
        productList.setVisibility(View.VISIBLE);
        filterContainer.setVisibility(View.VISIBLE);
        pageIndex++;
    }

    private void showNoResultsView() {
        loadingInfoView.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        // A non-empty noticInfo from the response replaces the default no-results text. The
        // clickable noticeView is shown only when there is no notice.
        loadingInfoView.setErrorText(TextUtils.isEmpty(noticInfo) ? "对不起，没有搜到相关商品" : noticInfo);
        loadingInfoView.setErrorIcon(R.drawable.m_no_results);
        loadingInfoView.showError();
        noticeView.setVisibility(TextUtils.isEmpty(noticInfo) ? View.VISIBLE : View.GONE);
    }

    public void onBackTop(View v) {
        logger.debug("onClick: mBackTop");
        productList.setSelection(0);
    }


    @Override
    protected void onRequestError(int loadType, NetError error) {
        logger.warn("error:" + (error != null ? error.toString() : "error"));
        // Both codes must end the list's running refresh or load-more indicator before the error
        // is shown.
        if (loadType == 100) {
            productList.stopRefresh();
        } else {
            productList.stopLoadMore();
        }
        switch (loadType) {
            case 100:
            case 101:
                showLoadError(error);
                break;
            default:
                break;
        }
    }

    private void showLoadError(NetError error) {
        logger.debug("onLoadProductsError:" + (error != null ? error.toString() : "error"));
        // An error replaces the list only when nothing has loaded yet. A failed next page leaves
        // the existing rows on screen.
        if (productAdapter == null || productAdapter.getCount() == 0) {
            showErrorView();
        }
    }

    final void showErrorView() {
        loadingInfoView.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfoView.showError();
    }

    protected void hideBackTop(ImageView imgView) {
        // backTopVisible stops the fade from restarting, so hiding an already hidden button does
        // nothing.
        if (backTopVisible) {
            AlphaAnimation animation = new AlphaAnimation(1, 0.1f);
            animation.setDuration(500L);
            imgView.startAnimation(animation);
            imgView.setVisibility(View.GONE);
            backTopVisible = false;
        }
    }

    protected void showBackTop(ImageView imgView) {
        // Fades alpha from 0.1 to 1 over 500 ms only on the first show. Later calls just keep the
        // button visible.
        if (!backTopVisible) {
            AlphaAnimation animation = new AlphaAnimation(0.1f, 1);
            animation.setDuration(500L);
            imgView.setVisibility(View.VISIBLE);
            imgView.startAnimation(animation);
            backTopVisible = true;
        } else {
            imgView.setVisibility(View.VISIBLE);
            backTopVisible = true;
        }
    }


    @Override
    public void onLoadMore() {
        loadProducts(101);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header views first, so clicks on headers are ignored and the rest are
        // shifted. With one header, position 3 maps to adapter item 2.
        if (position < productList.getHeaderViewsCount()) {
            return;
        }
        ProductData productData = (ProductData) productAdapter.getItem(position - productList.getHeaderViewsCount());
        if (productData != null) {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            // Passes the reqID of the latest response together with the product's itemID.
            intent.putExtra("reqID", requestId);
            intent.putExtra("productID", productData.itemID);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        loadProducts(100);
    }

    @Override
    public void refresh2() {
        onRefresh();
    }

    void loadProducts(int requestCode) {
        // The full-screen loading view appears only when the list is empty. A refresh or next page
        // over existing rows keeps those rows visible.
        if (productAdapter == null || productAdapter.getCount() == 0) {
            showLoadingView();
        }
        // pageIndex is reset before it is written into pageNum, so code 100 always asks for page
        // 0.
        if (requestCode == 100) {
            pageIndex = 0;
        }
        ReqSearch reqSearch = new ReqSearch();
        // getActivity() is cast to SearchResultsActivity for the query, flag and source. Any other host
        // would throw ClassCastException.
        reqSearch.setFlag(((SearchResultsActivity) getActivity()).getFlag());
        reqSearch.setName(((SearchResultsActivity) getActivity()).getQuery());
        reqSearch.setPageNum(pageIndex + "");
        reqSearch.setPageSize("30");
        reqSearch.setFuncType("0");
        reqSearch.setCate("");
        reqSearch.setLocation(TextUtils.isEmpty(locationValue) ? "" : locationValue);
        reqSearch.setSort(sortValue + "");
        reqSearch.setBrand("");
        reqSearch.setBrandName(brandValue);
        reqSearch.setStartArea("SEARCH");
        reqSearch.setSeachFrom(((SearchResultsActivity) getActivity()).getFromSource());
        reqSearch.setDgSeachFrom(((SearchResultsActivity) getActivity()).getFromSource());
        // This reqID comes from the host activity's Intent, whereas requestId is taken from each
        // response.
        reqSearch.setReqID(getActivity().getIntent().getStringExtra("reqID"));
        GlobalBuy.getSearchService().searchItems(reqSearch, new SearchResultProductCallback(this, this, requestCode));

    }


    private void showLoadingView() {
        loadingInfoView.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        loadingInfoView.showLoading();
    }



    @Override
    public void onDestroyView() {
        // Undoes the registration made in onViewCreated, so each created view holds exactly one
        // receiver.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }


}
