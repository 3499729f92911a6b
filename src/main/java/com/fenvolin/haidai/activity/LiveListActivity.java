/*
 * Shows a paged, pull-to-refresh list of live sessions. loadPage asks the live service for 30
 * items of the current pageNum, and the reply reaches onLiveListLoaded with the same request type.
 * Type 100 (first load, pull refresh, refresh2) starts again from page 0 and replaces the rows,
 * while type 101 (load more) appends to them. pageNum, the adapter and the shared countdown
 * manager are kept in step by onLiveListLoaded. Tapping a row opens the detail screen, the share
 * button builds share data, and onAction records which share target was picked.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.facebook.common.util.UriUtil;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ShoppingLiveAdapter;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.ShoppingLiveBean;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.utils.RedCountDownManager;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.ReqLive;
import com.jalnelix.vap.globalbuy.model.live.ResLiveList;
import com.qualator.wdimage.imagelib.request.ImageOptions;
import com.qualator.wdimage.imagelib.request.ImageRequest;

import java.util.ArrayList;

public class LiveListActivity  extends BaseActivity implements AdapterView.OnItemClickListener,ShareActionListener,Refreshable,ListViewListener{


    IOSListView listView6;
    private LoadingInfoView loadingView;
    private ShoppingLiveAdapter adapter;
    /**
     * Share data read by onShareClick; sharing does nothing while shareUrl is null or empty, and
     * liveCount goes into the summary text.
     */
    String shareUrl;
    int liveCount;
    String shareImageUrl;
    /**
     * Next page to request. It is reset to 0 on refresh and advanced by one only after a load
     * leaves the adapter non-empty.
     */
    private int pageNum = 0;//默认页码
    private Context context;
    ImageView backToTopView;
    int lastScrollY = 0;
    private float scrollAlpha = 0.0f;
    /**
     * Tracks the back-to-top button's state so the fade animations run only when that state really
     * changes.
     */
    private boolean backToTopVisible = false;
    protected Runnable pendingTask =  new LiveListRefreshTask(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.go_live_list_layout);
        backToTopView = (ImageView) findViewById(R.id.gl_back_to_top);
        listView6 = (IOSListView) findViewById(R.id.issue_lv);
        listView = listView6;
        adapter = new ShoppingLiveAdapter(context, new ArrayList<ShoppingLiveBean>());
        listView6.setAdapter(adapter);
        listView6.setPullLoadEnable(true);
        listView6.setPullRefreshEnable(true);
        listView6.setOnItemClickListener(this);
        listView6.setListViewListener(this);
        loadingView = (LoadingInfoView) findViewById(R.id.go_loading_info_view);
        loadingView.setListener(this);
        loadingView.setClickEnabled(true);
        // The first load uses type 100, so it starts at page 0 and shows the loading view because
        // the adapter is still empty.
        loadPage(100);
        listView6.setOnScrollListener(new LiveListScrollListener(this));
        backToTopView.setOnClickListener(new LiveListScrollToTopListener(this));
    }

    /**
     * Acts only while the button is visible: it starts a 500 ms fade from 1.0 to 0.1 alpha, hides
     * the view and clears the flag, so repeated calls do nothing until showView runs again.
     */
    protected void hideView(ImageView hideView){
        if (backToTopVisible){
            Animation animation =new AlphaAnimation(1.0f, 0.1f);
            animation.setDuration(500);
            hideView.startAnimation(animation);
            hideView.setVisibility(View.GONE);
            backToTopVisible = false;
        }

    }

    /**
     * The fade-in runs only on a hidden-to-visible change; further calls while already visible
     * just keep the view VISIBLE without restarting the animation.
     */
    protected void showView(ImageView showView){
        if (!backToTopVisible){
            Animation animation =new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(500);
            showView.setVisibility(View.VISIBLE);
            showView.startAnimation(animation);
            backToTopVisible = true;
        } else {
            showView.setVisibility(View.VISIBLE);
            backToTopVisible = true;
        }

    }

    @Override
    protected boolean isHiddenViewVisible() {
        return true;
    }

    @Override
    protected boolean isRightViewVisible() {
        return true;
    }

    private void loadPage(int requestType){
        // The full-screen loading view appears only when no rows are shown yet, so a refresh or
        // load-more over existing rows keeps the list on screen.
        if(adapter == null || adapter.getCount() == 0){
            showLoading();
        }

        if(requestType == 100){
            pageNum = 0;
        }

        ReqLive reqLive = new ReqLive();
        // Page number and size are sent as strings; the first request sends page "0" with size
        // "30".
        reqLive.setPageNum("" + pageNum);
        reqLive.setPageSize("30");
        GlobalBuy.getLiveService().listLives(reqLive, new LiveListCallback(this, this, requestType));
    }

    /**
     * Stops the pull indicator that matches the request type, applies the rows, then either shows
     * the empty state or the list. For example, a refresh returning 30 lines leaves 30 rows and
     * pageNum 1, so the next load-more asks for page "1".
     */
    void onLiveListLoaded(int requestType, ResLiveList liveList, boolean empty){

        if (requestType == 100) {
            listView6.stopRefresh();
        } else {
            listView6.stopLoadMore();
        }

        if(requestType == 100){
            adapter.clearLives();//先清楚数据再显示请求的数据
            pageNum = 0;
        }
        // All running countdowns are stopped before the rows change, and then restarted only for
        // the lines in this reply.
        RedCountDownManager.getInstance().stopCountDowns();
        adapter.appendLives(liveList.lines);
        adapter.notifyDataSetChanged();
        RedCountDownManager.getInstance().startCountDowns(liveList.lines);
        if (adapter == null || adapter.getCount() == 0) {
            showEmptyState();
        } else {
            // When the reply is marked empty, pull-to-load-more is switched off, so no further
            // pages are requested until a refresh turns it on again.
            listView6.setPullLoadEnable(!empty);
            loadingView.setVisibility(View.GONE);
            listView6.setVisibility(View.VISIBLE);
            // Only reached when rows exist, so an empty first page keeps pageNum at 0.
            pageNum += 1;
        }
    }

    private void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
        listView6.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    void showEmptyState(){
        loadingView.setVisibility(View.VISIBLE);
        listView6.setVisibility(View.GONE);
        loadingView.setErrorText("暂无直播数据");
        loadingView.setErrorIcon(R.drawable.im_chat_nocontent);
    }

    @Override
    public void onLoadMore() {
        loadPage(101);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //减去HeadView占用的position个数
        int index = i - listView6.getHeaderViewsCount();
        // A tap on a header row gives a negative index, which is clamped so it maps to the first
        // live.
        if (index < 0)
            index = 0;

        ShoppingLiveBean live = (ShoppingLiveBean) adapter.getItem(index);

        if (live == null || live.id.length() < 1) {
            UiUtils.showCenterToast(context, "直播ID为空");
            return;
        }

        // Lives with flag 2 or 3 are ignored without any message; any other flag opens the detail
        // screen with the live's id and request id.
        if (live.flag == 2 || live.flag == 3) {
            return;
        } else {
            Intent intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("id", live.id);
            intent.putExtra("reqID", live.requestID);
            context.startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void refresh2() {
        loadPage(100);
    }

    public void onShareClick(View view) {
        if (!TextUtils.isEmpty(shareUrl)) {
            final ShareInfo shareInfo = new ShareInfo();
            shareInfo.title = "全球扫货直播";
            shareInfo.summary = liveCount + "场直播进行中。";
            shareInfo.imageUrl = shareImageUrl;
            shareInfo.targetUrl = shareUrl;
            shareInfo.sourcePrefix = ShareInfo.lineSource;
            // A null or empty image URL, or one without a scheme, opens the share dialog straight
            // away. Otherwise the image is requested first, and the callback from
            // ImageCallbackFactory receives the share info and this listener.
            String drawableScheme = TextUtils.isEmpty(shareImageUrl) ? null : UriUtil.getSchemeOrNull(Uri.parse(shareImageUrl));
            if (drawableScheme == null){
                ShareManager.showShareDialog(this, shareInfo, this);
            }else {
                ImageRequest.newBuilder(Uri.parse(shareImageUrl)).setListener(ImageCallbackFactory.createShareCallback(this, shareInfo, this)).setOptions(new ImageOptions()).build().submit();
            }
        }
    }

    @Override
    public void onAction(int shareTo){

        String shareName = "";
        switch (shareTo) {
            case 5:
                shareName = "copylink";
                break;
            case 1:
                shareName = "qq";
                break;
            case 4:
                shareName = "qqZone";
                break;
            case 3:
                shareName = "朋友圈";
                break;
            case 2:
                shareName = "微信";
                break;
        }
        TrackEvent item = new TrackEvent();
        item.setPage("lineinfo");
        item.setAction("SHARE");
        item.setLabel(shareName);
        item.setTime(System.currentTimeMillis());
        item.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(context, item);
    }

}
