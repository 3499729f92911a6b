/*
 * Shows one topic in a single pull-to-refresh list, which is first filled with the topic's
 * products and can be switched to a paged list of topic entries. onCreate triggers loadTopic, and
 * loadReplies runs on pull-up. Both send a request whose Message code (100 or 101) returns through
 * onSuccess or onFailure. onSuccess picks onTopicLoaded or onRepliesLoaded by the result's class,
 * not by the code. The two modes share one IOSListView, so each loader swaps the adapter, header
 * and footer, guarded by the topicListInit and replyListInit flags. After a topic loads, the
 * footer share buttons and onShareClick use the ShareContent built from it, and shareToPlatform
 * reports each share.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ProductAdapter;
import com.fenvolin.haidai.adapter.TopicListAdapter;
import com.fenvolin.haidai.common.IdCodec;
import com.fenvolin.haidai.model.Topic;
import com.fenvolin.haidai.request.TopicDetailRequest;
import com.fenvolin.haidai.request.TopicDetailResult;
import com.fenvolin.haidai.request.TopicListRequest;
import com.fenvolin.haidai.request.TopicListResult;
import com.fenvolin.haidai.share.QQShare;
import com.fenvolin.haidai.share.ShareContent;
import com.fenvolin.haidai.share.ShareHelper;
import com.fenvolin.haidai.share.ShareListener;
import com.fenvolin.haidai.share.WechatShare;
import com.fenvolin.haidai.stat.StatReporter;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.widget.LoadingInfoListener;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.TopicHeaderView;
import com.fenvolin.lib.stat.StatEvent;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.PullRefreshListener;
import com.fenvolin.widget.pulltorefresh.PullLoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TopicDetailActivityB extends BaseActivity implements View.OnClickListener, ShareListener, LoadingInfoListener, PullRefreshListener {

    TopicHeaderView headerView;
    IOSListView listView;
    private View footerView;
    ProductAdapter topicAdapter;
    TopicListAdapter replyAdapter;
    Topic topic;
    Context context;
    private TopicHeaderLoadingLayout headerHelper;
    private TopicFooterLoadingLayout footerHelper;
    private LoadingInfoView loadingInfoView;
    private ShareContent shareInfo;

    /**
     * The three mode constants are never read in this class; code compares loadDirection with the
     * literals 0 and 2. The start value 1 matches neither, so the first load plays no list
     * animation.
     */
    private final int modeInitial = 0;
    private final int modeRefresh = 1;
    private final int modeLoadMore = 2;
    int loadDirection = modeRefresh;

    /**
     * No code in this class changes this field, so every topic request asks for page 0.
     */
    private int pageNum = 0;
    private String topicId;
    /**
     * While this is true, the next loadTopic rebuilds the product list. loadReplies sets it back
     * to true after it swaps the list to replies.
     */
    private boolean topicListInit = true;
    /**
     * Stays true until a reply page with items arrives, so every loadReplies call before that
     * swaps the list again. loadPrevPage sets it to true again so that the next pull-up starts a
     * fresh reply list.
     */
    private boolean replyListInit = true;
    /**
     * Written by both pull handlers, but loadNextPage sets it to 2001 right before it tests it.
     */
    private int requestType = 200;
    /**
     * Advanced only after a non-empty reply page, so an empty page is asked for again on the next
     * pull-up.
     */
    private int replyPageNum = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "topic";
        setContentView(R.layout.topic_detail);
        context = this;
        topicId = getIntent().getStringExtra("topic_id");
        listView = (IOSListView)findViewById(R.id.pulltorefreshlist);
        mainListView = listView;
        loadingInfoView = (LoadingInfoView)findViewById(R.id.loading_info);
        loadingInfoView.setLoadingInfoListener(this);
        loadingInfoView.setClickEnabled(true);

        headerView = new TopicHeaderView(this);
        footerView = createFooterView();
        headerHelper = new TopicHeaderLoadingLayout(this);
        footerHelper = new TopicFooterLoadingLayout(this);

        listView.setPullRefreshListener(this);
        loadTopic(100, topicId);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Sends a product request for topicId whose reply comes back as Message code `what`. The
     * loading screen is shown only while the product list is empty, so a refresh of a filled list
     * keeps it on screen.
     */
    private void loadTopic(int what, String topicId){
        if(topicListInit){
            topicAdapter = new ProductAdapter(this, new ArrayList<>());
            // The header and footer are added around setAdapter, with the header first, because
            // older ListView versions accept headers only before an adapter is set.
            listView.addHeaderView(headerView);
            listView.setAdapter(topicAdapter);
            listView.addFooterView(footerView);
            listView.setHeaderLoadingLayout(headerHelper);
            listView.setFooterLoadingLayout(footerHelper);

            listView.setOnItemClickListener(new TopicProductItemClickListener(this));
            topicListInit = false;
        }

        if(topicAdapter == null || topicAdapter.getCount() == 0){
            showLoading();
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("topic_id", topicId);
        params.put("page_num", "" + pageNum);
        params.put("page_size", "30");
        params.put("reqID", getIntent().getStringExtra("reqID"));
        params.put("start_area", getIntent().getStringExtra("start_area"));

        Message msg = handler.obtainMessage(what);
        new TopicDetailRequest(this, params, msg).execute();

        UiUtils.showToast(this, getString(R.string.loading_dynamics_data));
    }




    /**
     * Products are added only to an empty adapter, so a repeat load of the same topic neither
     * duplicates nor replaces them. A missing or empty product list shows the error view and
     * leaves the list, topic and share data unchanged.
     */
    private void onTopicLoaded(int what, TopicDetailResult result, boolean hasMore){
        if(result == null || result.products == null || result.products.size() == 0){
            showError();
            return;
        }
        topic = result.topic;
        if(topicAdapter.getCount() < 1){

            topicAdapter.addItems(result.products);

            headerView.setTopic(topic);
        }
        listView.stopRefresh();
        listView.stopLoadMore();

        // show the previous topic in the pull-down header when there is one and the page was not opened from elsewhere
        if(topic.prevTopicId != null && !TextUtils.isEmpty(topic.prevTopicId) && TextUtils.isEmpty(getIntent().getStringExtra("from"))){
            headerHelper.setLoadingState(0);
            if(topic.prevTopicImageUrl != null)
                headerHelper.showImage(topic.prevTopicImageUrl, 1.5f);
            else
                headerHelper.hideImage();
            if(!TextUtils.isEmpty(topic.prevTopicTitle)){
                headerHelper.setTitleText(topic.prevTopicTitle);
            }
            listView.setPullRefreshEnable(true);
        }else{
            listView.setPullRefreshEnable(false);
        }

        // This uses the topic's own hasMore flag, not the hasMore argument, to decide whether
        // pull-up, and so loadReplies, is allowed.
        if(topic.hasMore){
            footerHelper.setLoadingState(2);
            listView.setPullLoadEnable(true);
        } else
            listView.setPullLoadEnable(false);
        loadingInfoView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        int animResId = -1;
        // loadPrevPage sets direction 2, which gets the load-more animation, and loadNextPage sets
        // 0, which gets the load-prev one.
        if(loadDirection == 2){
            animResId = R.anim.list_load_more;
        } else if(loadDirection == 0){
            animResId = R.anim.list_load_prev;
        }
        if(animResId != -1){
            Animation anim = AnimationUtils.loadAnimation(this, animResId);
            final IOSListView listView = this.listView;
            anim.setAnimationListener(new TopicDetailAnimationListener(this, result, listView));
            listView.startAnimation(anim);
        }

        // Rebuilt on each successful load, so sharing always uses the topic shown most recently.
        buildShareInfo();
        setTitle("主题详情");
        if(titleRightButton != null)
            titleRightButton.setVisibility(View.VISIBLE);
    }


    /**
     * Replaces the product list with the reply list. The topic header and share footer are
     * removed, and a plain PullLoadingLayout becomes the footer. topicListInit is set true so that
     * a later loadTopic restores the product layout with a new adapter. Replies are fetched 10 per
     * page from replyPageNum.
     */
    private void loadReplies(int what, String topicId) {
        if(replyListInit) {
            listView.removeHeaderView(headerView);

            listView.removeFooterView(footerView);
            listView.setHeaderLoadingLayout(headerHelper);

            PullLoadingLayout mListener = new PullLoadingLayout(this);
            listView.setFooterLoadingLayout(mListener);
            replyAdapter = new TopicListAdapter(this, new ArrayList<>());
            listView.setAdapter(replyAdapter);
            listView.setOnItemClickListener(new TopicListItemClickListener(this));
            topicListInit = true;
        }
        if(replyAdapter == null || replyAdapter.getCount() == 0){
            showLoading();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("topic_id", topicId);
        params.put("page_num", "" + replyPageNum);
        params.put("page_size", "10");
        params.put("reqID", getIntent().getStringExtra("reqID"));
        params.put("start_area", getIntent().getStringExtra("start_area"));

        Message msg = handler.obtainMessage(what);
        new TopicListRequest(this, params, msg).execute();

    }

    /**
     * Code 100 ends a pull-down and any other code ends a pull-up. The items are added before the
     * empty checks. An adapter that is still empty shows the error view, and an empty page returns
     * without changing paging or pull state.
     */
    private void onRepliesLoaded(int what, TopicListResult result, boolean hasMore) {
        if(what == 100){
            listView.stopRefresh();
        } else{
            listView.stopLoadMore();
        }
        replyAdapter.addItems(result.items);


        if(replyAdapter == null || replyAdapter.getCount() == 0){
            showError();
            return;
        }
        if(result.items == null || result.items.size() < 1){
            return;

        }
        listView.setPullLoadEnable(hasMore);
        loadingInfoView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        replyPageNum ++;

        // topicId comes from the launch intent, so the pull-down header shows the current topic's
        // image and title, read from the topic set by an earlier onTopicLoaded. Pulling down then
        // goes back to the topic through loadPrevPage.
        if(topicId != null && !TextUtils.isEmpty(topicId)) {
            headerHelper.setLoadingState(0);
            if(topic.imageUrl != null)
                headerHelper.showImage(topic.imageUrl, 1.5f);
            else
                headerHelper.hideImage();
            if(!TextUtils.isEmpty(topic.title)){
                headerHelper.setTitleText(topic.title);
            }
            listView.setPullRefreshEnable(true);
        }else{
            listView.setPullRefreshEnable(false);
        }

        // The list animation plays only on the first reply page after a swap; later pages append
        // without animating.
        if(replyListInit){
            replyListInit = false;
            int animResId = -1;
            if(loadDirection == 2){
                animResId = R.anim.list_load_more;
            } else if(loadDirection == 0){
                animResId = R.anim.list_load_prev;
            }
            if(animResId != -1){
                Animation anim = AnimationUtils.loadAnimation(this, animResId);
                final IOSListView listView = this.listView;
                anim.setAnimationListener(new TopicListAnimationListener(this, result, listView));
                listView.startAnimation(anim);
            }
        }

        setTitle("主题列表");
        if(titleRightButton != null)
            titleRightButton.setVisibility(View.GONE);
    }



    /**
     * The footer holds the five share buttons, each handled by onClick. It is created once in
     * onCreate and later removed and re-added as the list switches mode.
     */
    private View createFooterView(){
        View view = LayoutInflater.from(this).inflate(R.layout.product_detail_bottom, null);
        view.findViewById(R.id.topic_product_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.topic_product_share_friendscircle).setOnClickListener(this);
        view.findViewById(R.id.topic_product_share_qqzone).setOnClickListener(this);
        view.findViewById(R.id.topic_product_share_qq).setOnClickListener(this);
        view.findViewById(R.id.topic_product_share_copy).setOnClickListener(this);
        return view;
    }

    /**
     * Copies the shown topic into the share payload. The image key is derived from the image URL
     * with IdCodec.
     */
    private void buildShareInfo(){
        shareInfo = new ShareContent();
        shareInfo.title = topic.title;
        shareInfo.description = topic.description;
        shareInfo.imageUrl = topic.imageUrl;
        shareInfo.url = topic.shareUrl;
        shareInfo.type = 100;
        shareInfo.imageKey = IdCodec.encode(topic.imageUrl);
        shareInfo.category = ShareContent.DEFAULT_CATEGORY;
    }

    @Override
    protected void onSuccess(int what, Object result) {
        switch (what) {
            case 100:
            case 101:

                if (result instanceof TopicListResult) {
                    TopicListResult resultTemp = (TopicListResult)result;
                    onRepliesLoaded(what, resultTemp, resultTemp.hasMore);
                }
                else if(result instanceof TopicDetailResult){
                    TopicDetailResult resultTemp = (TopicDetailResult)result;
                    onTopicLoaded(what, resultTemp, resultTemp.hasMore);
                }

                break;
            default:
                break;
        }

    }

    @Override
    protected void onFailure(int what, NetError error) {
        switch (what) {
            case 100:
            case 101:
                onNetworkError(error);
                break;

            default:
                break;
        }

    }

    /**
     * Pull states are always ended. A full-screen error is shown only while the product adapter is
     * empty, even when replies are on screen; otherwise a short toast keeps the current content
     * visible.
     */
    private void onNetworkError(NetError error) {
        listView.stopRefresh();
        listView.stopLoadMore();
        if(topicAdapter == null || topicAdapter.getCount() == 0){
            showEmpty();
        } else {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadPrevPage() {
        logger.debug("pull down to load prev data");
        requestType = 200;

        if(!TextUtils.isEmpty(topicId)){
            loadDirection = 2;
            loadTopic(100, topicId);
            replyPageNum = 0;
            replyListInit = true;
        } else if(topic.prevTopicId != null && !TextUtils.isEmpty(topic.prevTopicId)){
            loadDirection = 2;
            loadTopic(100, topic.prevTopicId);

        }else if(listView != null)
            listView.stopRefresh();
    }

    @Override
    public void loadNextPage() {
        logger.debug("pull up to load next data");
        requestType = 2001;
        if(requestType == 2001){
            loadDirection = 0;
            loadReplies(101, topicId);
        }
        else if(topic.nextTopicId != null && !TextUtils.isEmpty(topic.nextTopicId)){
            loadDirection = 0;
            loadTopic(100, topic.nextTopicId);

        }else if(listView != null)
            listView.stopLoadMore();

    }

    private void showLoading(){
        loadingInfoView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingInfoView.showLoading();
    }

    private void showError(){
        loadingInfoView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingInfoView.showError();
    }

    /**
     * Shows the same error state as showError.
     */
    private void showEmpty(){
        loadingInfoView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingInfoView.showError();
    }

    @Override
    public void onClick(View view){
        int i = view.getId();
        if(TextUtils.isEmpty(shareInfo.url))
            return;
        if (i == R.id.topic_product_share_wechat) {
            ShareHelper.notifyShare(2, shareInfo);
            WechatShare.share(this, shareInfo, 0);
        } else if (i == R.id.topic_product_share_friendscircle) {
            ShareHelper.notifyShare(3, shareInfo);
            WechatShare.share(this, shareInfo, 1);
        } else if (i == R.id.topic_product_share_qq) {
            ShareHelper.notifyShare(1, shareInfo);
            QQShare.share(this, shareInfo, 0);
        } else if (i == R.id.topic_product_share_qqzone) {
            ShareHelper.notifyShare(4, shareInfo);
            QQShare.share(this, shareInfo, 1);
        } else if (i == R.id.topic_product_share_copy) {
            ShareHelper.notifyShare(5, shareInfo);
            UiUtils.copyToClipboard(this, shareInfo.url);
        }
    }

    /**
     * Sharing needs a loaded topic with an image. This activity is passed as the ShareListener for
     * the dialog.
     */
    public void onShareClick(View v) {
        if(topic == null || TextUtils.isEmpty(topic.imageUrl)){
            Toast.makeText(this, "暂时无法分享", Toast.LENGTH_SHORT).show();

            return;
        }
        ShareHelper.showShareDialog(this, shareInfo, this);
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    //record the share event
    @Override
    public void shareToPlatform(int platform) {
        // A platform code outside 1 to 5 leaves the channel as an empty string.
        String platformName = "";
        switch (platform) {
            case 2:
                platformName = "微信";
                break;
            case 3:
                platformName = "朋友圈";
                break;
            case 1:
                platformName = "qq";
                break;
            case 4:
                platformName = "qqZone";
                break;
            case 5:
                platformName = "copylink";
                break;

        }

        StatEvent shareObj = new StatEvent();
        // The target id is the topic id from the launch intent, even when the shown topic came
        // from prevTopicId.
        shareObj.setTargetId(getIntent().getStringExtra("topic_id"));
        shareObj.setTargetType("topic");
        shareObj.setAction("SHARE");
        shareObj.setStatInfo(topic.statInfo);
        shareObj.setChannel(platformName);
        shareObj.setTime(System.currentTimeMillis());
        shareObj.setUserId(AuthorityUtils.getUserId());

        StatReporter.report(getApplicationContext(), shareObj);
    }
}
