/*
 * Shows a paged list of shopping live streams with pull-to-refresh, load-more, a back-to-top
 * button, a cart badge and a share action. requestLiveList sends requests to the live service.
 * onDataReceived keeps the share data from each response and passes the page to showLiveList,
 * which replaces the list for type 100 and appends for 101. Red countdowns are stopped before each
 * page is appended and restarted with that page's list. Share taps build a ShareInfo from the last
 * response, and the chosen platform is reported as a tracking event.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.LiveDetailActivity;
import com.fenvolin.haidai.adapter.ShoppingLiveAdapter;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.ShoppingLiveBean;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.utils.RedCountDownManager;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.ReqLive;
import com.jalnelix.vap.globalbuy.model.live.ResLiveList;
import com.qualator.wdimage.imagelib.request.ImageOptions;
import com.qualator.wdimage.imagelib.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/*
 * 直播fragment
 */
public class LiveListFragment extends CacheFragment<ShoppingLiveBean> implements AdapterView.OnItemClickListener,
        ShareActionListener, Refreshable, ListViewListener {

    /**
     * Set from getActivity() in onViewCreated. Intents and toasts rely on it, and it stays null until that
     * call.
     */
    private Context context;
    private TextView cartCountView;
    ImageView backTopView;
    IOSListView listView;
    private LoadingInfoView loadingView;
    ShoppingLiveAdapter liveAdapter;
    /**
     * Zero-based page index, reset on type 100 and incremented after each page that leaves the
     * adapter non-empty.
     */
    private int pageNum = 0;
    /**
     * Taken from the latest response; onShareClick refuses to share while it or coverImage is
     * empty.
     */
    String shareUrl;
    int lineCount;
    /**
     * Image of the first line in the latest non-empty page; an empty page leaves the previous
     * value.
     */
    String coverImage = "";
    int scrollPosition = 0;
    private float ratio = 0;
    private boolean backTopVisible = false;

    
    protected Runnable pendingTask = new LiveLoadRunnable(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A non-empty list is shown as a full replace, with hasMore passed as the negation of the
     * current load-more switch. A null or empty list triggers a request for page one instead.
     */
    @Override
    public void display(List<ShoppingLiveBean> datas) {
        if(datas != null && datas.size() > 0) {
            showLiveList(100, datas, !listView.isPullLoadEnable());
        }
        
        else if (datas == null || datas.size() < 1) {
            requestLiveList(100);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set first, because the adapter built below and the item-click handler both use it.
        context = getActivity();

        backTopView = (ImageView) view.findViewById(R.id.home_page_backtop);
        listView = (IOSListView) view.findViewById(R.id.ios_list_view);
        cartCountView = (TextView) view.findViewById(R.id.home_page_cart_counter);

        View backBtn = view.findViewById(R.id.goods_bar_share_btn);
        backBtn.setOnClickListener(new LiveShareClickListener(this));

        liveAdapter = new ShoppingLiveAdapter(context, new ArrayList<ShoppingLiveBean>());
        liveAdapter.setShowDivider(false);
        listView.setAdapter(liveAdapter);
        // Unlike the home list, load-more is on from the start.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(this);
        listView.setListViewListener(this);
        loadingView = (LoadingInfoView) view.findViewById(R.id.main_loading_view);
        loadingView.setListener(this);
        loadingView.setClickEnabled(true);

        listView.setOnScrollListener(new LiveScrollListener(this));
        backTopView.setOnClickListener(new LiveScrollToTopListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCartCount();
    }

    private void refreshCartCount() {
        AppStatusChecker.refreshCartCount(getActivity());
    }

    /**
     * Fades out over 500 ms but sets the view GONE at once, and does nothing when the flag already
     * says hidden.
     */
    protected void hideBackTop(final ImageView imageView) {
        if (backTopVisible) {
            Animation animation = new AlphaAnimation(1.0f, 0.1f);
            animation.setDuration(500);
            imageView.startAnimation(animation);
            imageView.setVisibility(View.GONE);
            backTopVisible = false;
        }
    }

    /**
     * Fades in only when the flag says hidden; otherwise VISIBLE is set again without restarting
     * the animation.
     */
    protected void showBackTop(final ImageView imageView) {
        if (!backTopVisible) {
            Animation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(500);
            imageView.setVisibility(View.VISIBLE);
            imageView.startAnimation(animation);
            backTopVisible = true;
        } else {
            imageView.setVisibility(View.VISIBLE);
            backTopVisible = true;
        }
    }


    /**
     * The loading view appears only while the list is empty, so a refresh over existing rows keeps
     * them on screen. Type 100 resets to page 0. The page number and the page size of 30 are sent
     * as strings.
     */
    private void requestLiveList(final int refreshType) {
        if (liveAdapter == null || liveAdapter.getCount() == 0) {
            showLoading();
        }

        if (refreshType == 100) {
            pageNum = 0;
        }
        ReqLive reqLive = new ReqLive();
        reqLive.setPageNum(pageNum + "");
        reqLive.setPageSize("30");
        GlobalBuy.getLiveService().listLives(reqLive, new LiveListCallback(this, this, refreshType));
    }


    /**
     * Countdowns are stopped before the append and restarted with this page's list. If the adapter
     * is still empty after the append, the empty view replaces the list and pageNum stays put.
     * Otherwise load-more is set to the negation of hasMore and pageNum advances.
     */
    private void showLiveList(int type, List<ShoppingLiveBean> datas, boolean hasMore) {
        if (type == 100) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        if (type == 100) {
            liveAdapter.clearLives();
            liveAdapter.notifyDataSetChanged();
        }
        RedCountDownManager.getInstance().stopCountDowns();
        liveAdapter.appendLives(datas);
        liveAdapter.notifyDataSetChanged();
        RedCountDownManager.getInstance().startCountDowns(datas);
        if (liveAdapter != null && liveAdapter.getCount() != 0) {
            listView.setPullLoadEnable(!hasMore);
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            pageNum++;
        } else {
            showEmptyView();
        }
    }


    /**
     * Both page types carry a ResLiveList. isEnd is passed as hasMore, so load-more stays on only
     * while isEnd is false; for example, isEnd true turns it off. Other page types are ignored.
     */
    @Override
    protected void onDataReceived (int pageType, Object data) {
        switch (pageType) {
            case 100:
            case 101:
                ResLiveList resLiveList = (ResLiveList) data;
                shareUrl = resLiveList.shareUrl;
                lineCount = resLiveList.lineCount;
                if (resLiveList.lines != null && resLiveList.lines.size() > 0) {
                    coverImage = resLiveList.lines.get(0).img;
                }
                showLiveList(pageType, resLiveList.lines, resLiveList.isEnd);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestError (int refreshType, NetError error) {
        // Only logs the error, leaving the list and the loading view as they are.
        log.debug("Live List ResponseError error:" + error);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();

    }

    /**
     * Unlike showLoading, this also sets a fixed message and an empty-shop icon.
     */
    void showEmptyView() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showErrorWithText("暂无直播数据");
        loadingView.setErrorIcon(R.drawable.empty_no_shop);
    }

    @Override
    public void onLoadMore() {
        requestLiveList(101);
    }

    /**
     * Unlike the home list, taps on header rows are clamped to index 0, so with one header a tap
     * on it opens the first live. Items with flag 2 do nothing, and items with an empty id show a
     * toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position = position - listView.getHeaderViewsCount();
        if (position < 0) {
            position = 0;
        }
        ShoppingLiveBean item = (ShoppingLiveBean) liveAdapter.getItem(position);
        if (item != null && item.id.length() >= 1) {
            if (item.flag == 2) {
                return;
            }
            Intent intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("id", item.id);
            intent.putExtra("reqID", item.requestID);
            context.startActivity(intent);
            ClickTracker.trackClickWithParams("line_detail", ParamsBuilder.create().put("line_id", item.id).put("shop_id", item.shopId).getParams());
        } else {
            UiUtils.showCenterToast(context, "直播ID为空");

        }
    }

    @Override
    public void refresh2() {
        requestLiveList(100);
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    /**
     * Requires both a share URL and a cover image from the last response. The summary puts
     * lineCount before the fixed text, so 5 gives "5场直播进行中。". A cover with no URI scheme opens the
     * share dialog directly. One with a scheme is first requested through the image library, with
     * a callback from ImageCallbackFactory that receives the share info.
     */
    public void onShareClick(View v) {
        if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(coverImage)) {
            UiUtils.showCenterToast(context, "没有可以分享的内容");
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = "全球扫货直播";
        shareInfo.summary = lineCount + "场直播进行中。";
        shareInfo.imageUrl = coverImage;
        shareInfo.targetUrl = shareUrl;
        shareInfo.sourcePrefix = ShareInfo.lineSource;

        Uri imageUri = Uri.parse(coverImage);
        if (UriUtil.getSchemeOrNull(imageUri) == null) {
            ShareManager.showShareDialog(getActivity(), shareInfo, this);
        } else {
            ImageRequestBuilder.fromUri(imageUri).setListener(
                    ImageCallbackFactory.createShareCallback(getActivity(), shareInfo, this)).setOptions(new ImageOptions()).build()
                    .submit();
        }


    }

    /**
     * Platform codes 1 to 5 map to the labels below, and any other code leaves the label empty.
     * The event records page "lineinfo", action SHARE, the current time and the user id, and is
     * handed to CacheManager.initWithConfig.
     */
    @Override
    public void onAction(int platform) {
        String type = "";
        switch (platform) {
            case 1:
                type = "qq";
                break;
            case 2:
                type = "微信";
                break;
            case 3:
                type = "朋友圈";
                break;
            case 4:
                type = "qqZone";
                break;
            case 5:
                type = "copylink";
                break;
            default:
                break;
        }
        TrackEvent event = new TrackEvent();
        event.setPage("lineinfo");
        event.setAction("SHARE");
        event.setLabel(type);
        event.setTimestamp(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(context, event);

    }

    /**
     * Reads this fragment's adapter's list and copies it into a new list before caching. This
     * happens only when isDetached() is true and the adapter exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(isDetached() && this.liveAdapter != null) {
            List<ShoppingLiveBean> liveList = liveAdapter.getLiveList();
            if(liveList != null && liveList.size() > 0) {
                List<ShoppingLiveBean> subList = new ArrayList<ShoppingLiveBean>();
                subList.addAll(liveList);
                cacheData(subList);
            }
        }
    }


    /**
     * Registers for the login, logout and cart-count actions. super.onReceive sees every action,
     * and this class acts only on the cart one.
     */
    @Override
    protected String[] getBroadcastActions() {
        return new String[]{
                "com.fenvolin.haitao.login_success",
                "com.fenvolin.haitao.logout_success",
                "com.fenvolin.haitao.activity.cart_number_refresh"
        };
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if(intent.getAction().equals("com.fenvolin.haitao.activity.cart_number_refresh")) {
            if(cartCountView != null) {
                cartCountView.setText(AppStatusChecker.getCartCount());
                // The count string is parsed as an integer, so it must be numeric; the badge shows
                // only for counts above zero.
                cartCountView.setVisibility(Integer.valueOf(AppStatusChecker.getCartCount()) > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

}
