/*
 * Shows one topic's header, products and footer in a pull-enabled list and moves between
 * neighbouring topics: pulling down requests the previous topic and pulling up requests the next
 * one. requestTopic sends the theme-detail request with a TopicDetailCallback. showTopicResult
 * rebuilds the screen from a TopicDetailResult: a new adapter chosen by the first item's
 * showStyle, the header and footer bindings, the two pull footers, and an enter animation picked
 * from loadDirection. The shared fields topic, topicId and loadDirection connect loading, item
 * clicks and sharing. Sharing either opens the share dialog directly or first fetches the topic
 * image, and each share action is recorded as a tracking event.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.common.util.UriUtil;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.NormalProductAdapter;
import com.fenvolin.haidai.adapter.ProductGridAdapter4;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.haidai.widget.TopicFooterView;
import com.fenvolin.haidai.widget.TopicHeaderView;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.theme.ReqThemeResult;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;
import com.jalnelix.vap.globalbuy.model.theme.TopicDetailResult;
import com.qualator.wdimage.imagelib.request.WdImageOptions;
import com.qualator.wdimage.imagelib.request.WdImageRequest;

import java.util.List;

/**
 * 主题详情界面
 */
public class TopicDetailActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, ShareActionListener, Refreshable, ListViewListener {

    private Context context;
    private LoadingInfoView loadingView;
    IOSListView listView;
    private BaseAdapter adapter;

    NormalProductAdapter normalAdapter;
    ProductGridAdapter4 gridAdapter;

    /**
     * Pull views for the previous (top) and next (bottom) topics; showTopicResult sets their
     * message, image and state from the loaded topic.
     */
    private PrevTopicFooter previousFooter;
    private NextTopicFooter nextFooter;

    TopicBean topic;
    List<TopicBean> pastTopics;

    /**
     * Starts as the launch extra topic_id and is replaced by each loaded topic's id, so item-click
     * tracking reports the topic currently shown.
     */
    private String topicId;

    TopicHeaderView headerView;
    TopicFooterView footerView;
    ImageView topImage;

    /**
     * True when the first item's showStyle is 0 or 7, and passed on to footerView.bindTopic.
     */
    boolean plainStyle = false;

    /**
     * These values only select the enter animation through loadDirection; every call to
     * requestTopic in this class passes 100 as its mode.
     */
    private final int MODE_INITIAL = 0, MODE_REFRESH = 1, MODE_LOAD_MORE = 2;

    /**
     * Starts as MODE_REFRESH, which plays no enter animation, so the first load appears without
     * one. refresh2 sets MODE_LOAD_MORE (enter from the right) and onLoadMore sets MODE_INITIAL
     * (enter from the left), and the value stays until the next pull changes it.
     */
    int loadDirection = MODE_REFRESH;
    /**
     * Never changed in this class, so every request asks for page 0 with a page size of 100.
     */
    private int pageNum = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceId = "topic";
        setContentView(R.layout.activity_topic);
        context = this;

        topImage = (ImageView) findViewById(R.id.topimage);
        listView = (IOSListView) findViewById(R.id.topic_listview);
        // Also gives the list to BaseActivity's own listView field.
        super.listView = listView;
        headerView = new TopicHeaderView(this);
        footerView = new TopicFooterView(this);
        // The header and footer are added before any adapter is set, which older ListView versions
        // require.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);

        loadingView = (LoadingInfoView) findViewById(R.id.loading_layout);
        loadingView.setListener(this);
        loadingView.setClickEnabled(true);

        previousFooter = new PrevTopicFooter(this);
        nextFooter = new NextTopicFooter(this);
        listView.setPrevPullView(previousFooter);
        listView.setNextPullView(nextFooter);
        listView.setListViewListener(this);
        listView.setOnItemClickListener(this);

        listView.setOnScrollListener(new TopicDetailScrollListener2(this));

        topicId = getIntent().getStringExtra("topic_id");
        // If no first load succeeds, topic stays null, and refresh2 then retries this same
        // topicId.
        requestTopic(100, topicId);
    }

    int scrollPosition = 0;

    private float fadeAlpha = 0;
    /**
     * Records whether topImage was last faded in, so fadeOut and fadeIn animate only when
     * visibility really changes.
     */
    private boolean headerVisible = false;

    protected void fadeOut(final ImageView header) {
        if (headerVisible) {
            Animation outAnimation = new AlphaAnimation(1f, 0.1f);
            outAnimation.setDuration(500);

            header.startAnimation(outAnimation);
            header.setVisibility(View.GONE);

            headerVisible = false;
        }
    }

    protected void fadeIn(final ImageView header) {
        if (!headerVisible) {
            Animation inAnimation = new AlphaAnimation(0.1f, 1f);
            inAnimation.setDuration(500);
            header.setVisibility(View.VISIBLE);

            header.startAnimation(inAnimation);

            headerVisible = true;
        } else {
            // Already visible, so visibility is set again without any animation.
            header.setVisibility(View.VISIBLE);
            headerVisible = true;
        }
    }

    protected Runnable pendingTask = new TopicDetailLoadRunnable(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void requestTopic(int mode, String theme_id) {
        // The full-screen loading state appears only when the list is empty, so while another
        // topic loads after a pull, the current products stay visible.
        if (adapter == null || adapter.getCount() == 0) {
            showLoading();
        }

        ReqThemeResult req = new ReqThemeResult();
        req.setTopicId(theme_id);
        req.setPageNum(pageNum + "");
        req.setPageSize("100");
        // reqID and start_area come from the launching intent on every request, including the
        // requests for neighbouring topics.
        req.setReqID(getIntent().getStringExtra("reqID"));
        req.setStartArea(getIntent().getStringExtra("start_area"));
        GlobalBuy.getThemeService().getThemeDetail(req,
                new TopicDetailCallback(this, this, mode));
        AnalyticsHelper.logEvent(getString(R.string.VOLUME_THEME));
    }

    private Bitmap shareBitmap = null;

    void showTopicResult(int mode, TopicDetailResult item, boolean refresh) {
        // A null result, a null item list or an empty item list shows the error state and leaves
        // topic and the adapter unchanged.
        if (item == null || item.items == null || item.items.size() == 0) {
            showError();
            return;
        }

        topic = item.topicBean;
        pastTopics = item.pastTopicBeans;
        topicId = topic.id;

        if (item.items != null && item.items.size() > 0) {
            // The first item's showStyle sets the layout for the whole list: 8 uses the grid
            // adapter and any other value the normal adapter. A new adapter replaces the old one
            // on every load, which drops the previous topic's products.
            if (item.items.get(0).showStyle == 8) {
                gridAdapter = new ProductGridAdapter4(this);
                listView.setAdapter(gridAdapter);
                adapter = gridAdapter;

                if (gridAdapter.getCount() < 1) {
                    gridAdapter.appendProducts(item.items);
                }
            } else {
                normalAdapter = new NormalProductAdapter(this);
                listView.setAdapter(normalAdapter);
                adapter = normalAdapter;

                if (normalAdapter.getCount() < 1) {
                    normalAdapter.addProducts(item.items);
                }
            }

            plainStyle = false;
            if (item.items.get(0).showStyle == 0 ||
                    item.items.get(0).showStyle == 7) {
                plainStyle = true;
            }
        }

        headerView.setTopic(topic);
        footerView.bindTopic(topic, pastTopics, plainStyle);

        listView.stopRefresh();
        listView.stopLoadMore();

        // Pull-down stays enabled in both branches. With a previous topic the footer shows its
        // name and its image if there is one; without one it shows the newest-topic message, and
        // refresh2 then only stops the refresh.
        if (topic.prevTopicId != null && !TextUtils.isEmpty(topic.prevTopicId)) {
            previousFooter.setState(0);
            previousFooter.setHasTopic(true);
            if (topic.prevTopicImg != null) {
                previousFooter.showImage(topic.prevTopicImg, 1.5f);
            } else {
                previousFooter.hideImage();
            }

            if (!TextUtils.isEmpty(topic.prevTopicName)) {
                previousFooter.setMessage(topic.prevTopicName);
            }
            listView.setPullRefreshEnable(true);
        } else if (TextUtils.isEmpty(topic.prevTopicId)) {
            // no previous topic: this is already the newest one
            previousFooter.setHasTopic(false);
            previousFooter.setState(0);
            previousFooter.setMessage("已经是最新的主题了");
            previousFooter.hideImage();
            listView.setPullRefreshEnable(true);
        }

        // Mirrors the previous-topic footer for the next topic. Pull-up stays enabled even without
        // a next topic, and onLoadMore then only stops the load.
        if (topic.nextTopicId != null && !TextUtils.isEmpty(topic.nextTopicId)) {
            nextFooter.setState(2);
            nextFooter.setHasTopic(true);
            if (topic.nextTopicImg != null) {
                nextFooter.showImage(topic.nextTopicImg, 1.5f);
            } else {
                nextFooter.hideImage();
            }

            if (!TextUtils.isEmpty(topic.nextTopicName)) {
                nextFooter.setMessage(topic.nextTopicName);
            }
            listView.setPullLoadEnable(true);
        } else if (TextUtils.isEmpty(topic.nextTopicId)) {
            // no next topic: this is already the last one
            nextFooter.setHasTopic(false);
            nextFooter.setState(0);
            nextFooter.setMessage("已经是最后一个主题了");
            nextFooter.hideImage();
            listView.setPullLoadEnable(true);
        }

        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // Example: after a pull-down, loadDirection is MODE_LOAD_MORE and the list enters from the
        // right. After a pull-up it is MODE_INITIAL and the list enters from the left.
        // MODE_REFRESH leaves animRes at -1, and no animation plays.
        int animRes = -1;
        if (loadDirection == MODE_LOAD_MORE) {
            animRes = R.anim.topic_enter_from_right;
        } else if (loadDirection == MODE_INITIAL) {
            animRes = R.anim.topic_enter_from_left;
        }
        if (animRes != -1) {
            View targetView = listView;
            Animation enterAnim = AnimationUtils.loadAnimation(this, animRes);
            enterAnim.setAnimationListener(new TopicDetailAnimationListener(this, item, targetView));
            targetView.startAnimation(enterAnim);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyWindowStyle();
    }

    private void applyWindowStyle() {
        AppStatusChecker.refreshCartCount(this);
    }

    @Override
    protected boolean isRightViewVisible() {
        return true;
    }

    @Override
    protected boolean isHiddenViewVisible() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the header views, so the header count is subtracted to get the
        // adapter index. With one header, position 3 maps to item 2, and taps on the header are
        // ignored.
        if (position >= listView.getHeaderViewsCount()) {
            ProductData item = (ProductData) adapter.getItem(position - listView.getHeaderViewsCount());
            if (item != null) {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("reqID", item.reqID);
                intent.putExtra("productID", item.itemID);
                startActivity(intent);

                ClickTracker.trackClickWithParams(
                        "item_click", ParamsBuilder.create()
                                .put("theme_id", topicId)
                                .put("item_id", item.itemID)
                                .getParams());
                AnalyticsHelper.logEvent(getString(R.string.VOLUME_PRODUCT_TYPE_CLICK));
            }
        }
    }

    /**
     * When nothing is loaded, showEmpty displays the loading view's error state, exactly as
     * showError does.
     */
    final void showLoadingIfEmpty() {
        if (adapter == null || adapter.getCount() == 0) {
            showEmpty();
        }
    }

    /**
     * Pull-down handler: loads the previous topic, or reloads the current one
     * when nothing has been loaded yet.
     */
    @Override
    public void refresh2() {
        // A null topic means no load has succeeded yet, so the current topicId is requested again.
        // With no previous topic the refresh indicator is stopped, so the list does not stay in
        // its refreshing state.
        logger.debug("pull down to load prev data");
        if (topic == null) {
            requestTopic(100, topicId);
        } else if (topic.prevTopicId != null && !TextUtils.isEmpty(topic.prevTopicId)) {
            loadDirection = MODE_LOAD_MORE;
            requestTopic(100, topic.prevTopicId);
        } else {
            if (listView != null) {
                listView.stopRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    /**
     * Pull-up handler: loads the next topic.
     */
    @Override
    public void onLoadMore() {
        logger.debug("pull up to load next data");
        // With no next topic, stopping load-more keeps the bottom pull view from staying in its
        // loading state.
        if (topic.nextTopicId != null && !TextUtils.isEmpty(topic.nextTopicId)) {
            loadDirection = MODE_INITIAL;
            requestTopic(100, topic.nextTopicId);
        } else {
            if (listView != null) {
                listView.stopLoadMore();
            }
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    private void showError() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showError();
    }

    private void showEmpty() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showError();
    }

    public void onBackTop(View v) {
        logger.debug("onClick: mBackTop");
        // Position 0 is the first header row, which is the top of the list.
        listView.setSelection(0);
    }

    public void onShareClick(View v) {
        // Sharing needs a loaded topic that has a share URL; otherwise a short toast is shown and
        // nothing else happens.
        if (topic == null || TextUtils.isEmpty(topic.shareUrl)) {
            Toast.makeText(TopicDetailActivity.this, "暂时无法分享", Toast.LENGTH_SHORT).show();
            return;
        }

        final ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = topic.name;
        shareInfo.summary = topic.description;
        shareInfo.imageUrl = topic.imgUrl;
        shareInfo.targetUrl = topic.shareUrl;
        shareInfo.platform = 102;
        shareInfo.sourcePrefix = ShareInfo.itemSource;

        // A null imgUrl parses as an empty URI with no scheme. Without a scheme the share dialog
        // opens at once with no image fetched; a URL with a scheme is fetched first through a
        // share callback from ImageCallbackFactory.
        Uri uri = Uri.parse(topic.imgUrl == null ? "" : topic.imgUrl);
        if (UriUtil.getSchemeOrNull(uri) == null) {
            ShareManager.showShareDialog(this, shareInfo, this);
        } else {
            WdImageRequest.fromUri(Uri.parse(topic.imgUrl)).setCallback(
                    ImageCallbackFactory.createShareCallback(this, shareInfo, this))
                    .setOptions(new WdImageOptions())
                    .build()
                    .fetch();
        }

        logger.debug("item shareInfo.imgUrl:" + shareInfo.imageUrl
                + ", shareInfo.jumpUrl:" + shareInfo.targetUrl
                + ", mBitmap:" + shareBitmap);

    }

    @Override
    public void onAction(int channel) {
        // Channel codes 1 to 5 map to the names below. Any other code leaves share_channel empty,
        // and the event is still recorded.
        String share_channel = "";
        switch (channel) {
            case 4:
                share_channel = "qqZone";
                break;
            case 1:
                share_channel = "qq";
                break;
            case 3:
                share_channel = "朋友圈";
                break;
            case 2:
                share_channel = "微信";
                break;
            case 5:
                share_channel = "copylink";
                break;
        }
        TrackEvent event = new TrackEvent();
        // The item id comes from the launching intent's topic_id, while share_type below uses
        // topic.id, the topic currently shown.
        event.setItemId(getIntent().getStringExtra("topic_id"));
        event.setPageName("topic");
        event.setEventType("SHARE");
        event.setRequestId(topic.requestID);
        event.setShareChannel(share_channel);
        event.setTimestamp(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());

        // The event is handed to CacheManager.initWithConfig with the application context, and
        // then two click trackers record the share and its channel.
        CacheManager.initWithConfig(this.getApplicationContext(), event);
        ClickTracker.trackClick("share");
        ClickTracker.trackClickWithParams(
                "share_type", ParamsBuilder.create()
                        .put("theme_id", topic.id)
                        .put("sharetype", share_channel).getParams());
    }

}
