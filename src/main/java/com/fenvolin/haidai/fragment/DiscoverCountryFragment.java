/*
 * Shows one country's discover page: a header with a title, a brand section and a good-seller
 * section above a paged product list. Page data comes from the bundle (stored in the static
 * countryCache), from the cache by tab position in loadData, or from a DiscoverRequest whose
 * result comes back through onResult or onError tagged 100 for refresh or 101 for load more.
 * showCountryData fills the header and passes products to showListData, which handles paging and
 * switches between the list and the loading or empty view. A back-to-top button fades in after
 * scrolling stops away from the top, and a broadcast action also scrolls to the top.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.adapter.ProductAdapter;
import com.fenvolin.haidai.model.CountryLocation;
import com.fenvolin.haidai.model.Product;
import com.fenvolin.haidai.request.DiscoverPageData;
import com.fenvolin.haidai.request.DiscoverRequest;
import com.fenvolin.haidai.widget.DiscoverBrandView;
import com.fenvolin.haidai.widget.DiscoverGoodSellerView;
import com.fenvolin.haidai.widget.LoadingInfoListener;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.net.error.RequestError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.PullRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverCountryFragment extends BaseFragment implements AdapterView.OnItemClickListener, LoadingInfoListener, PullRefreshListener
{

    private View headerView;
    private DiscoverBrandView brandView;
    private DiscoverGoodSellerView goodSellerView;
    private TextView titleView;
    /**
     * Next page to request: requestData sets it to 0 on refresh, and showListData adds one after
     * each non-empty result, so load more asks for the following page.
     */
    private int pageNum = 0;
    /**
     * Location id as a decimal string. Cache keys are this value minus 200, so it must parse as an
     * integer or Integer.valueOf throws NumberFormatException.
     */
    private String countryId = "0";
    private DiscoverPageData countryData;
    private CountryLocation location;
    private Context context;
    IOSListView listView;
    private ProductAdapter adapter;
    /**
     * Stays true until data with any products, brands or good sellers is shown. While true,
     * requests show the full-screen loading view and errors replace the page with their text.
     */
    private boolean isEmpty = true;
    private LoadingInfoView loadingView;
    /**
     * Tab position last passed to loadData; onResult stores refresh results under this key.
     */
    private int position = 0;

    /**
     * 按tab位置缓存的页面数据
     */
    public static Map countryCache = new HashMap();

    /**
     * Reads the location and optional prefetched page data from the bundle returned by g(), and
     * caches that data for the view setup that follows.
     */
    @Override
    public void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);

        // The key is the location id minus 200, so id "203" stores the bundled data under "3". A
        // bundle with a location but no "data" stores null, which later lookups treat as a miss.
        Bundle bundle = g();
        if (bundle != null && bundle.get("location") != null)
        {

            location = (CountryLocation) bundle.getSerializable("location");
            countryId = location.id;
            countryData = (DiscoverPageData) bundle.getSerializable("data");
            Logger.debug("onCreate mCountryId:" + countryId);
            int id = Integer.valueOf(countryId).intValue() - 200;
            countryCache.put("" + id, countryData);
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dis_new_content, container, false);
    }

    /**
     * Wires the list, its header views, the adapter and the back-to-top button. It must run before
     * loadData or the results can use listView, adapter and the header views.
     */
    @Override
    public void a(View view, Bundle savedInstanceState)
    {
        super.a(view, savedInstanceState);
        context = h();

        listView = (IOSListView) view.findViewById(R.id.dis_new_list);
        backToTopButton = (ImageView) view.findViewById(R.id.btnBackToTop);
        // Load more stays off until showListData receives a page that isn't the last one.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshListener(this);
        listView.setOnItemClickListener(this);
        loadingView = (LoadingInfoView) view.findViewById(R.id.new_loading);
        loadingView.setLoadingListener(this);
        loadingView.setRetryEnable(true);

        headerView = LayoutInflater.from(h()).inflate(R.layout.dis_new_country_item, null);
        listView.addHeaderView(headerView);
        brandView = (DiscoverBrandView) headerView.findViewById(R.id.discover_brand_view);
        goodSellerView = (DiscoverGoodSellerView) headerView.findViewById(R.id.discover_goodseller_view);
        titleView = (TextView) headerView.findViewById(R.id.discover_title);

        adapter = new ProductAdapter(context, new ArrayList());
        adapter.setShowTag(false);
        listView.setAdapter(adapter);

        // Bundled data is shown here only for location "200" (key "0"), and only while no loadData
        // call has set the static isSetData. Other tabs wait for loadData.
        int id = Integer.valueOf(countryId).intValue() - 200;
        if (countryCache.get("" + id) != null && !isSetData && countryId.equals("200"))
        {
            showCountryData(100, (DiscoverPageData) countryCache.get("" + id));
            Logger.debug("onViewCreated mCountryId:" + countryId);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // The button only changes when scrolling stops. It shows once the first visible
                // position, header rows included, is 2 or more, so position 1 hides it.
                if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState)
                {
                    // 滚动停止
                    if (listView.getFirstVisiblePosition() >= 2)
                    {
                        fadeInImage(backToTopButton);
                    }
                    else
                    {
                        fadeOutImage(backToTopButton);
                    }
                    alpha = 0.0F;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            }
        });
        backToTopButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                scrollToTop(listView);
            }
        });
    }

    /**
     * imageShown prevents the fade from restarting on every idle event while the button is already
     * hidden.
     */
    protected void fadeOutImage(ImageView imväg)
    {
        if (imageShown)
        {
            Animation a = new AlphaAnimation(1, 0.1f);
            a.setDuration(500L);
            imväg.startAnimation(a);
            imväg.setVisibility(View.GONE);
            imageShown = false;
        }
    }

    /**
     * Animates only on a change from hidden to shown. When the button is already shown, it just
     * sets it VISIBLE again with no animation.
     */
    protected void fadeInImage(ImageView imväg)
    {
        if (!imageShown)
        {
            Animation a = new AlphaAnimation(0.1f, 1);
            a.setDuration(500L);
            imväg.setVisibility(View.VISIBLE);
            imväg.startAnimation(a);
            imageShown = true;
        }
        else
        {
            imväg.setVisibility(View.VISIBLE);
            imageShown = true;
        }
    }

    @Override
    public void p()
    {
        super.p();
    }

    /**
     * Resets the static flags that every instance shares. After this, the next view setup of any
     * instance may again show bundled data for location 200.
     */
    @Override
    public void d()
    {
        super.d();
        isSetData = false;
        mFirstIN = true;
        Logger.debug("onStop mCountryId:" + countryId);
    }

    /**
     * Static, so a loadData call on any instance changes both flags for all instances. mFirstIN is
     * only written here and in loadData, and is only logged.
     */
    private static boolean mFirstIN = true;
    /**
     * Set by loadData and cleared by d(). While it is set, view setup skips showing cached bundle
     * data.
     */
    private static boolean isSetData = false;

    /**
     * Shows cached data for this tab position, or requests a refresh if none is cached. The lookup
     * runs only while position <= countryCache.size(), so with 2 entries cached, position 3 always
     * triggers a request.
     */
    public void loadData(int position, CountryLocation location)
    {
        this.position = position;
        this.location = location;
        countryId = location.id;
        Logger.debug("loadData mCountryId:" + countryId + ", position:" + position + ", isSetData:" + isSetData + ", mFirstIN:" + mFirstIN);

        DiscoverPageData data = null;
        if (countryCache != null && position <= countryCache.size())
        {
            data = (DiscoverPageData) countryCache.get("" + position);
        }

        if (data != null)
        {
            showCountryData(100, data);
            Logger.debug("setData mCountryId:" + countryId);
        }
        else
        {
            requestData(100);
            Logger.debug("MESSAGE_LOADPRODUCT_REFRESH mCountryId:" + countryId);
        }

        mFirstIN = false;
        isSetData = true;
    }

    /**
     * how 100 restarts from page 0 and 101 continues from pageNum. The message from
     * handler.obtainMessage(how) carries that code, which onResult and onError switch on.
     */
    private void requestData(int how)
    {
        if (isEmpty)
        {
            showLoading();
        }
        if (how == 100)
        {
            pageNum = 0;
        }
        Map param = new HashMap();
        param.put("location", countryId);
        param.put("page_num", "" + pageNum);
        param.put("page_size", "10");
        Logger.debug("DiscoverNewRequest country fragment loadData mCountryId:" + countryId);

        Message msg = handler.obtainMessage(how);
        DiscoverRequest request = new DiscoverRequest(context, param, msg);
        request.execute();
    }

    /**
     * A refresh stops the pull indicator and clears the adapter before appending, while load more
     * only appends. Trace: refresh sends page 0, and the result sets pageNum to 1. The next load
     * more sends page_num 1 and moves it to 2.
     */
    private void showListData(int how, List list, boolean isLastPage, boolean isEmpty)
    {
        if (how == 100)
        {
            listView.stopRefresh();
        }
        else
        {
            listView.stopLoadMore();
        }
        if (how == 100)
        {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(list);
        adapter.notifyDataSetChanged();

        // An empty result leaves pageNum as it is and swaps the list for the no-data message.
        if (isEmpty)
        {
            showEmptyView();
        }
        else
        {
            pageNum++;
            listView.setPullLoadEnable(!isLastPage);
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void showBrands(List brands, String tips, boolean isEmpty)
    {
        Logger.debug("onLoadBrandSuccess");

        // A non-empty brand list also shows the list view and hides the loading view, so the
        // header can appear before any products.
        if (brands != null && brands.size() >= 1)
        {
            brandView.setData(brands, tips, isEmpty);
            brandView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        else
        {
            brandView.setVisibility(View.GONE);
        }
    }

    private void showGoodSellers(List goodSellers, String tips, boolean isEmpty)
    {
        Logger.debug("onLoadGoodSellerSuccess");

        if (goodSellers != null && goodSellers.size() >= 1)
        {
            goodSellerView.setData(goodSellers, tips, isEmpty, location);
            goodSellerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        else
        {
            goodSellerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResult(int how, Object object)
    {
        switch (how)
        {
            case 100:
            case 101:
                DiscoverPageData data = (DiscoverPageData) object;
                showCountryData(how, data);
                // Caches under the tab position that loadData read. Only a refresh result, the
                // first page, is cached.
                if (how == 100)
                {
                    countryCache.put("" + position, data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * isEmpty becomes true only when products, brands and good sellers are all null or empty. For
     * example, zero products with one brand still counts as non-empty and keeps the list visible.
     */
    private void showCountryData(int how, DiscoverPageData data)
    {
        showBrands(data.brands, data.brandTips, true);
        showGoodSellers(data.goodSellers, data.goodSellerTips, true);
        titleView.setText(data.title);
        isEmpty = false;
        if ((data == null) || ((data.products == null || data.products.size() < 1) && (data.brands == null || data.brands.size() < 1) && (data.goodSellers == null || data.goodSellers.size() < 1)))
        {
            isEmpty = true;
        }
        showListData(how, data.products, data.isLastPage, isEmpty);
        // When location came from DiscoverNewFragment through loadData, this writes the icon into
        // the same object held in its locations list.
        location.icon = data.icon;
    }

    /**
     * Stops whichever indicator the request started. The error text appears only while nothing is
     * shown, so a failed load more keeps the current items on screen.
     */
    @Override
    protected void onError(int how, RequestError error)
    {
        Logger.debug("error:" + error.toString());
        if (how == 100)
        {
            listView.stopRefresh();
        }
        else
        {
            listView.stopLoadMore();
        }
        if (isEmpty)
        {
            loadingView.showErrorWithText(error.toString());
        }
    }

    @Override
    public void onRefresh()
    {
        requestData(100);
    }

    @Override
    public void onLoadMore()
    {
        requestData(101);
    }

    private void showLoading()
    {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    private void showEmptyView()
    {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showErrorWithText(i().getString(R.string.no_data));
    }

    /**
     * 具体点击事件
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // List positions count header rows first. With one header, position 0 is ignored and
        // position 1 maps to adapter item 0.
        int headerCount = listView.getHeaderViewsCount();
        if (position < headerCount)
        {
            return;
        }

        Product product = (Product) adapter.getItem(position - listView.getHeaderViewsCount());
        if (product != null)
        {
            // Builds an intent for ProductDetailActivity with the product's reqId and id, and
            // passes it to a(intent).
            Intent intent = new Intent(h(), ProductDetailActivity.class);
            intent.putExtra("reqID", product.reqId);
            intent.putExtra("productID", product.id);

            a(intent);
        }
    }

    int scrollPosition = 0;
    private float alpha = 0;
    private boolean imageShown = false;
    ImageView backToTopButton;

    protected Runnable hideTopButtonRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            fadeOutImage(backToTopButton);
        }
    };

    public DiscoverCountryFragment()
    {
    }

    /**
     * Subscribes to the listview_totop action, which onReceive handles by scrolling the list to
     * the top.
     */
    @Override
    protected String[] getActionFilters()
    {
        return new String[] {
            "com.fenvolin.haitao.listview_totop"
        };
    }

    @Override
    protected void onReceive(Context context, Intent intent)
    {
        if ("com.fenvolin.haitao.listview_totop".equals(intent.getAction()))
            scrollToTop(null);
    }

    /**
     * The null checks cover calls made before view setup has assigned listView, such as the
     * broadcast. setSelection(0) moves to the first row, headers included.
     */
    public void scrollToTop(View v)
    {
        if (listView != null)
        {
            listView.scrollTo(0, 0);
        }
        if (listView != null)
        {
            listView.setSelection(0);
        }
    }

}
