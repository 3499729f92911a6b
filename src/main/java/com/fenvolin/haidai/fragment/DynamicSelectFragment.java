/*
 * Shows a paged feed of selected dynamics with a horizontal topic header, a new-items tip, shop
 * collect actions and a comment input overlaid on the activity. Every list request carries an
 * integer code: 100 resets to the first page and 101 fetches the next one. onRequestSuccess and
 * onRequestError switch on these codes and on 102, 105, 109 and 110, covering deletion, new-item
 * counts and comments. The page number, the last request time and the refresh flags are static, so
 * every instance shares them. Package-private fields act as a shared workspace that the separate
 * listener and callback classes read and write, such as the comment target and reply fields.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.BaseActivity;
import com.fenvolin.haidai.activity.MainTabsActivity;
import com.fenvolin.haidai.adapter.DynamicActionCallback;
import com.fenvolin.haidai.adapter.DynamicAdapter;
import com.fenvolin.haidai.adapter.DynamicCommentAdapter;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.model.DynamicTopicBean;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleUser;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicCount;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicSelection;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicCount;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicSelection;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicSelectFragment extends CachePagerTabFragment<DynamicData> implements Refreshable, ListViewListener {

    IOSListView listView;
    DynamicAdapter dynamicAdapter;
    private LoadingInfoView loadingInfoView;
    private View tipView;
    Context context;
    ImageView topButton;
    private TextView postButton;
    private TextView newDynamicTip;
    private final Logger2 logger = LoggerFactory2.getLogger("DynamicSelectFragment");
    private boolean firstLoad = true;

    private View contentView;

    /**
     * Index of the next page to request; code 100 resets it to 0 and each non-empty page adds one,
     * so after a refresh and one load-more it is 2.
     */
    private static int pageNum = 0;
    /**
     * Set by the login and logout broadcasts and consumed once in onResume.
     */
    private static boolean loginChanged = false;
    /**
     * Set when a collect-shop broadcast arrives while no local collect action is in flight;
     * consumed in onResume.
     */
    private static boolean pendingRefresh = false;
    /**
     * Server time from the latest list response; sent with the next list request and as the public
     * timestamp in the count request.
     */
    public static String lastRequestTime = "";
    public static String lastRequestTimeAlt = "";

    int scrollState = 0;
    private float scrollAlpha = 0;
    /**
     * Tracks whether topButton is currently shown, so the fade animations run only on a real
     * change of state.
     */
    private boolean headerShown = false;
    protected int pageCount = 0;
    /**
     * True while this fragment started a collect or uncollect, so the resulting collect broadcasts
     * only redraw the adapter instead of scheduling a reload.
     */
    private boolean favoriteUpdating = false;
    /**
     * Topics from the last code-100 response, copied before the trailing more entry is appended,
     * so the list itself lacks that entry.
     */
    private List<DynamicTopicBean> topicList = new ArrayList<DynamicTopicBean>();
    private View topicHeaderView;
    private HorizontalScrollView topicScrollView;
    private LinearLayout topicContainer;
    /**
     * reqID of the response that supplied the topics, handed to each topic's click listener.
     */
    private String topicReqId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills the list from cached data. It rebuilds the topic header from topicList and then
     * replaces the adapter contents through the code-100 path of onListLoaded. With no data, it
     * fetches the first page only when the parent's currentPosition is 1.
     */
    @Override
    public void display(List<DynamicData> data) {
        if (data != null && data.size() > 0) {
            if (topicList != null && topicList.size() > 0) {
                if (topicHeaderView != null) {
                    // showTopicHeader always builds a fresh header, so the old one has to be
                    // removed first or the list would show two.
                    listView.removeHeaderView(topicHeaderView);
                    topicHeaderView = null;
                }
                DynamicTopicBean topic = topicList.get(topicList.size() - 1);
                // topicList never holds the more entry (see onRequestSuccess), so it is appended
                // here once; the check stops repeated display calls from stacking duplicates.
                if (!topic.topicTagName.equals("查看更多")) {
                    topic = new DynamicTopicBean();
                    topic.topicTagName = "查看更多";
                    topicList.add(topic);
                }
                showTopicHeader(topicList, topicReqId);
            }

            // Passing the list's own last-page state keeps pull-to-load as it was before the cache
            // was shown.
            onListLoaded(100, data, listView.isLastPage(), false);

        } else if (data == null || data.size() < 1) {
            // Empty cache falls back to a network load, but only while the parent's
            // currentPosition is 1.
            if (DynamicFragment.currentPosition == 1) {
                requestDynamicList(100);
            }
        }
    }
    
    /**
     * firstLoad is cleared inside requestDynamicList, so only the first call here triggers a
     * fetch.
     */
    public void loadFirstPageIfNeeded() {
        if (firstLoad) {
            requestDynamicList(100);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.dynamic_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        logger.debug("onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        topButton = (ImageView) view.findViewById(R.id.dynamic_up_btn);
        postButton = (TextView) view.findViewById(R.id.dynamic_post_btn);
        tipView = view.findViewById(R.id.dynamic_tip);
        messageText = (TextView) view.findViewById(R.id.message_text);

        contentView = view.findViewById(R.id.content_layout);
        newDynamicTip = (TextView) view.findViewById(R.id.new_dynamic_tip);
        listView = (IOSListView) view.findViewById(R.id.dynamic_list);
        loadingInfoView = (LoadingInfoView) view.findViewById(R.id.loading_info_view);

        List<DynamicData> data = new ArrayList<DynamicData>();

        // The adapter starts empty, which makes requestDynamicList show the loading view on the
        // first request.
        dynamicAdapter = new DynamicAdapter(getActivity(), data, itemListener);
        listView.setAdapter(dynamicAdapter);
        // Pull-to-load stays off until onListLoaded learns whether more pages exist.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setListViewListener(this);
        loadingInfoView.setListener(this);
        loadingInfoView.setClickEnabled(true);

        listView.setOnScrollListener(new DynamicSelectScrollListener(this));

        topButton.setOnClickListener(new ScrollToTopClickListener(this));
        postButton.setOnClickListener(new DoubleTapScrollToTopListener(this));
        BaseActivity.setSourceId("dynamictab");
        
        // Kicks off the first-page request once the views are bound, unless an earlier request
        // already cleared firstLoad.
        loadFirstPageIfNeeded();
    }

    /**
     * Builds a new header row with one item per topic, each wired to a TopicClickListener that
     * gets the topic and reqId. Entries with an empty topicTagId, such as the appended more entry,
     * get a grey background and the more placeholder instead of a loaded image. Nothing is added
     * when the list is null or empty.
     */
    private void showTopicHeader(List<DynamicTopicBean> data, String reqId) {
        if (data != null && data.size() != 0) {
            topicHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_topic_header, listView, false);
            topicScrollView = (HorizontalScrollView) topicHeaderView.findViewById(R.id.topic_scroll_view);
            topicContainer = (LinearLayout) topicHeaderView.findViewById(R.id.topic_container);
            for (DynamicTopicBean item : data) {

                View tView = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_topic_item, topicContainer, false);

                tView.setOnClickListener(new TopicClickListener(this, item, reqId));

                TextView tv = (TextView) tView.findViewById(R.id.topic_item_name);
                tv.setText(item.topicTagName);

                WdImageView iv = (WdImageView) tView.findViewById(R.id.topic_item_image);
                if (TextUtils.isEmpty(item.topicTagId)) {
                    iv.setBackgroundColor(0xfff5f5f5);
                    iv.setPlaceholder(getResources().getDrawable(R.drawable.dynamic_subject_more));
                } else {
                    iv.setPlaceholder(getResources().getDrawable(R.drawable.dynamic_item_default));
                    iv.load(item.topicTagImg);
                }

                topicContainer.addView(tView);
            }

            listView.addHeaderView(topicHeaderView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Broadcasts only set flags while the fragment may not be in front; the reload happens
        // here and both flags are cleared so it runs once.
        if (pendingRefresh || loginChanged) {
            requestDynamicList(100);
            if (listView != null) {
                // Jumps back to the top because the reload replaces every item.
                listView.setSelection(0);
            }
            pendingRefresh = false;
            loginChanged = false;
        }
    }

    protected Runnable delayedTask = new LoadMoreRunnable(this);

    protected void hideTopButton(ImageView _topButton) {
        if (headerShown) {
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.1f);
            alphaAnim.setDuration(500);
            _topButton.startAnimation(alphaAnim);
            // Visibility is set to GONE right after the fade starts, so the button stops taking
            // touches at once.
            _topButton.setVisibility(View.GONE);
            headerShown = false;
        }
    }

    protected void showTopButton(ImageView _topButton) {
        if (!headerShown) {
            AlphaAnimation alphaAnim = new AlphaAnimation(0.1f, 1.0f);
            alphaAnim.setDuration(500);
            _topButton.setVisibility(View.VISIBLE);
            _topButton.startAnimation(alphaAnim);
            headerShown = true;
        } else {
            _topButton.setVisibility(View.VISIBLE);
            headerShown = true;
        }
    }

    protected void showTipAnimation(View tipView) {
        AnimationSet animationSet = new AnimationSet(true);
        // Scaling from 1.0 to 1.0 leaves the size unchanged, so this part only holds the tip in
        // place for 2000 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f);
        scaleAnimation.setDuration(2000);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0, 0.0f, -100);
        translateAnimation.setDuration(2000);
        // The upward 100-pixel slide begins after that 2000 ms hold and also lasts 2000 ms, making
        // the whole animation 4 s long.
        translateAnimation.setStartOffset(2000);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new PublishAnimationListener(this, tipView));
        tipView.startAnimation(animationSet);
        // Resets the stored public new-item count to 0 once the tip has been shown.
        PreferenceStore.setInt(context, "message_dynamic_public", 0);
    }

    void addCollectShop(DynamicData data) {
        // Set before the request so the collect broadcast that may follow is treated as a local
        // change in handleBroadcast.
        favoriteUpdating = true;
        dynamicAdapter.setCheckCollected(true);
        ReqSingleUser req = new ReqSingleUser();
        req.setUserId(data.sellerId);
        // The feed item's reqID rides along as an extra field of the collect request.
        req.put("reqID", data.reqID);
        VapCore.getInstance().getService(CollectService.class).collectUser(req, new CollectShopCallback(this, this, data));
        AnalyticsHelper.logEvent(getString(R.string.channels_dynamic));
    }

    void deleteCollectShop(DynamicData data) {
        favoriteUpdating = true;
        dynamicAdapter.setCheckCollected(true);
        ReqSingleUser req = new ReqSingleUser();
        req.setUserId(data.sellerId);
        req.put("reqID", data.reqID);
        VapCore.getInstance().getService(CollectService.class).cancelUser(req, new CancelCollectShopCallback(this, this, data));
    }

    private void requestDynamicList(int requestCode) {
        // Cleared here, so any later loadFirstPageIfNeeded call does nothing.
        firstLoad = false;
        // The full-screen loading view appears only when no items are shown; a refresh over
        // existing items relies on the list's own indicator.
        if (dynamicAdapter == null || dynamicAdapter.getCount() == 0) {
            showLoading();
        }

        // Code 100 always restarts at page 0; code 101 requests the current pageNum, for example
        // page 1 after the first page loaded.
        if (requestCode == 100) {
            pageNum = 0;
        }
        ReqDynamicSelection req = new ReqDynamicSelection();
        req.setLastReqTime(lastRequestTime);
        req.setPageNum(pageNum);
        req.setPageSize(10);
        req.setStartArea("DYNAMIC");

        GlobalBuy.getDynamicService().listSelectionDynamics(req, new DynamicSelectCallback(this, this, requestCode));
    }

    /**
     * Stops the indicator that matches the code, then applies the page. Code 100 replaces all
     * items, while other codes append to them. An empty or null page, whatever its code, shows the
     * no-favorite tip and leaves pageNum unchanged.
     */
    private void onListLoaded(final int requestCode, List<DynamicData> data, boolean isLastPage, boolean userBlocked) {
        if (requestCode == 100) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        if (data != null && data.size() > 0) {
            if (requestCode == 100) {
                dynamicAdapter.clearItems();
                dynamicAdapter.notifyDataSetChanged();
                // Resetting again here keeps the count right if a load-more finished between the
                // request and this reply; after the increment below it is 1.
                pageNum = 0;
            }
            this.userBlocked = userBlocked;
            dynamicAdapter.appendItems(data);

            dynamicAdapter.notifyDataSetChanged();
            pageNum++;

            // Pull-to-load stays enabled only while the server reports more pages.
            listView.setPullLoadEnable(!isLastPage);
            loadingInfoView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        } else {
            showNoFavoriteTip();
        }
    }

    /**
     * Asks for new-item counts since the last times seen by the focus tab and by this tab.
     */
    private void requestDynamicCount() {
        ReqDynamicCount req = new ReqDynamicCount();
        req.setLastReqTimeUser(DynamicFocusFragment.lastReqTime);
        req.setLastReqTimePublic(lastRequestTime);
        GlobalBuy.getDynamicService().getNewDynamicNum(req, new DynamicCountCallback2(this, this));
    }

    protected void onRequestSuccess(final int requestCode, Object result) {
        // Closes any progress dialog before handling the result, whatever the code.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (requestCode) {
            case 100:
                ResDynamicSelection resultFamous = (ResDynamicSelection) result;

                // A non-empty topic list replaces the header. topicList copies the topics first,
                // and only then is the more entry appended to the response list, so the header
                // shows it but topicList does not.
                if (resultFamous.recommendTopicTag != null && resultFamous.recommendTopicTag.size() > 0) {
                    topicList.clear();
                    topicList.addAll(resultFamous.recommendTopicTag);
                    if (topicHeaderView != null) {
                        listView.removeHeaderView(topicHeaderView);
                        topicHeaderView = null;
                    }
                    DynamicTopicBean topic = new DynamicTopicBean();
                    topic.topicTagName = "查看更多";
                    resultFamous.recommendTopicTag.add(topic);
                    topicReqId = resultFamous.reqID;
                    showTopicHeader(resultFamous.recommendTopicTag, topicReqId);
                } else {
                    topicList.clear();
                    // With no topics, the old header is removed only when it is currently shown on
                    // screen.
                    if (topicHeaderView != null && topicHeaderView.isShown()) {
                        listView.removeHeaderView(topicHeaderView);
                        topicHeaderView = null;
                    }
                }
                onListLoaded(requestCode, resultFamous.itemList, resultFamous.isEnd, resultFamous.isUserBlocked);
                // Updated before requestDynamicCount runs, so the count is measured from this
                // response's time.
                lastRequestTime = resultFamous.requestTime;

                requestDynamicCount();
                break;
            case 101:
                ResDynamicSelection result1 = (ResDynamicSelection) result;
                onListLoaded(requestCode, result1.itemList, result1.isEnd, result1.isUserBlocked);
                lastRequestTime = result1.requestTime;
                break;
            case 102:
                Intent intent = new Intent();
                // Other receivers, including this fragment's handleBroadcast, reload the first
                // page on this action.
                intent.setAction("com.fenvolin.haitao.del_dunamic");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                UiUtils.getLocalBroadcastManager(context).sendBroadcast(intent);

                UiUtils.showCenterToast(context, "动态删除成功");
                break;
            case 105:
                ResDynamicCount countResult = (ResDynamicCount) result;

                Intent i = new Intent();
                i.setAction("com.fenvolin.haitao.new_dunamic");
                i.putExtra("message_dynamic_total", countResult.getTotalNum());
                i.putExtra("message_dynamic_follow", countResult.getFollowNum());
                // The counts go out on an app-wide local broadcast, so other screens can show them
                // too.
                i.putExtra("message_dynamic_public", countResult.getPublicNum());
                i.addCategory(Intent.CATEGORY_DEFAULT);
                UiUtils.getLocalBroadcastManager(AppUtils.getContext()).sendBroadcast(i);

                int count = countResult.publicNum;
                // The tip appears only for a positive public count; for 3 it reads "有3条新动态".
                if (count > 0) {
                    newDynamicTip.setText("有" + count + "条新动态");
                    showTipAnimation(newDynamicTip);
                }
                logger.debug("MESSAGE_NEW_DYNAMIC count:" + count);
                break;
            case 109:
                DynamicCommentBean newComment = (DynamicCommentBean) result;

                // The shown comment combines the server's id and user name with the text and reply
                // name kept in commentContent and replyUserName.
                DynamicCommentBean comment = new DynamicCommentBean();
                comment.comment_id = newComment.comment_id;
                comment.comment_content = commentContent;
                comment.user_id = AuthorityUtils.getUserId();
                comment.user_name = newComment.user_name;
                comment.reply_user_name = replyUserName;

                commentAdapter.addComment(comment);
                break;

            case 110:
                // Removes the comment that the delete callback stored in pendingDeleteComment
                // before it sent the request.
                commentAdapter.removeComment(pendingDeleteComment);
                break;
        }
    }

    protected void onRequestError(int requestCode, Status status) {
        logger.debug("error:" + (status != null ? status.toString() : "error"));
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (requestCode) {
            case 100:
            case 101:
                // Codes 100 and 101 share handling but stop different indicators: refresh for 100,
                // load-more for 101.
                if (requestCode == 100) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
                handleListError(status);
                break;
            case 102:
                // Status code 11 gets its own toast; any other or null status gets the generic
                // delete-failure toast.
                if (status != null && status.getCode() == 11) {
                    UiUtils.showCenterToast(context, "无法连接到网络，请检查后再试");
                } else {
                    UiUtils.showCenterToast(context, "动态删除失败");
                }
                break;
            case 109:
                // Status codes 10001 and 10002 each map to their own message; anything else,
                // including a null status, gets the generic send-failure toast.
                if (status != null && status.getCode() == 10001) {
                    UiUtils.showCenterToast(context, "因为频繁发布违规内容，您已被限制评论");
                } else if (status != null && status.getCode() == 10002) {
                    UiUtils.showCenterToast(context, "评论中包含违禁词，请重新输入");
                } else {
                    UiUtils.showCenterToast(context, "评论发送失败！");
                }
                break;
            case 110:
                UiUtils.showCenterToast(context, "评论删除失败！");
                break;
        }
    }

    /**
     * Shows the error view only when the list is empty, so a failed refresh leaves items already
     * shown in place.
     */
    private void handleListError(Status status) {
        if (dynamicAdapter == null || dynamicAdapter.getCount() == 0) {
            showEmptyState();
        }
    }

    @Override
    public void refresh2() {
        // The count is also requested after a code-100 success, so a pull refresh sends two count
        // requests.
        requestDynamicList(100);
        requestDynamicCount();
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void onLoadMore() {
        requestDynamicList(101);
    }

    @Override
    protected String[] getActionFilters() {
        return new String[] { "com.fenvolin.haitao.collect_shop_add", "com.fenvolin.haitao.collect_shop_delete", "com.fenvolin.haitao.login_success",
                "com.fenvolin.haitao.logout_success",

                "com.fenvolin.haitao.del_dunamic",

                "com.fenvolin.haitao.dunamic_fav_count", "com.fenvolin.haitao.im_open_fail",

                "com.fenvolin.haitao.comment_bar_hide", "com.fenvolin.haitao.login_success_before_collect_shop_in_dynamic_list" };
    }

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        // Every broadcast is ignored unless the parent's currentPosition is 0.
        if (DynamicFragment.currentPosition != 0) {
            return;
        }
        String action = intent.getAction();

        logger.debug("onReceiverBroadcast, action:" + action);
        // Each action is tested with its own if rather than else-if, so the checks are
        // independent.
        if ("com.fenvolin.haitao.del_dunamic".equals(action)) {
            requestDynamicList(100);
            if (listView != null) {
                listView.setSelection(0);
            }
        }
        if ("com.fenvolin.haitao.collect_shop_add".equals(action) || "com.fenvolin.haitao.collect_shop_delete".equals(action)) {
            // A change made here only needs a redraw. A change from elsewhere sets pendingRefresh,
            // and onResume then reloads.
            if (favoriteUpdating) {

                if (dynamicAdapter != null) {
                    dynamicAdapter.setHasMore(false);
                    dynamicAdapter.notifyDataSetChanged();
                }
            } else {
                pendingRefresh = true;
            }
        }

        if ("com.fenvolin.haitao.login_success".equals(action) || "com.fenvolin.haitao.logout_success".equals(action)) {
            loginChanged = true;
        }

        // Finishes a collect that was waiting on login, using pendingData set before the login
        // started.
        if ("com.fenvolin.haitao.login_success_before_collect_shop_in_dynamic_list".equals(action)) {
            if (AuthorityUtils.isLoggedIn()) {
                addCollectShop(pendingData);
                dynamicAdapter.setCollected(true);
            }
        }

        if ("com.fenvolin.haitao.dunamic_fav_count".equals(action)) {
            // The count is only logged here.
            int count = intent.getIntExtra("message_dynamic_fav", 0);
            logger.debug("onReceiverBroadcast count:" + count);
        }

        if ("com.fenvolin.haitao.im_open_fail".equals(action)) {
            UiUtils.showCenterToast(this.context, getResources().getString(R.string.im_open_fail_again));
        }

        if ("com.fenvolin.haitao.comment_bar_hide".equals(action)) {
            // Brings the tab bar back when the comment bar closes.
            MainTabsActivity mainTabsActivity = (MainTabsActivity) getActivity();
            mainTabsActivity.setTabWidgetHidden(false);
        }
    }

    private void showLoading() {
        // Does nothing if called before onViewCreated has bound the loading view.
        if (loadingInfoView != null) {
            loadingInfoView.setVisibility(View.VISIBLE);
            loadingInfoView.showLoading();
        }
    }

    private void showNoFavoriteTip() {
        loadingInfoView.setVisibility(View.VISIBLE);
        loadingInfoView.showErrorWithText("请收藏店铺看看");
    }

    private void showEmptyState() {
        loadingInfoView.setVisibility(View.VISIBLE);
        loadingInfoView.showError();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Resetting here means collect broadcasts that arrive while hidden set pendingRefresh
        // instead of only redrawing.
        favoriteUpdating = false;
        dynamicAdapter.setCheckCollected(false);
    }

    @Override
    public void onShown() {
        super.onShown();

        if (dynamicAdapter != null) {
            List<DynamicData> datasets = dynamicAdapter.getItems();
            if (datasets != null && datasets.size() > 0) {
                // Caches a separate list, so later changes to the adapter's items do not alter
                // what is cached.
                List<DynamicData> list = new ArrayList<DynamicData>();
                list.addAll(datasets);
                cacheData(list);
            }
        }
    }

    /**
     * Adds the comment input over the activity content, hides the tab bar and brings up the soft
     * keyboard. It also scrolls the list to the target dynamic. dynamicPosition, and the adapter
     * the new comment goes into, come from the warn callback.
     */
    void showCommentInput(final String hint) {
        FrameLayout rootContainer = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        MainTabsActivity mainTabsActivity = (MainTabsActivity) getActivity();
        mainTabsActivity.setTabWidgetHidden(true);
        // With a root given, View.inflate attaches the layout to it and returns the root, so the
        // lookups below search the whole content frame.
        View commentInputView = View.inflate(this.context, R.layout.dynamic_comment, rootContainer);
        final EditText inputView = (EditText) commentInputView.findViewById(R.id.inputEdit);
        final Button sendButton = (Button) commentInputView.findViewById(R.id.sendBtn);

        RelativeLayout comment_input_blank_layout = (RelativeLayout) commentInputView.findViewById(R.id.comment_input_blank_layout);
        comment_input_blank_layout.setOnClickListener(new DynamicRefreshClickListener(this));

        // The send button starts disabled; CommentTextWatcher gets the input and the button so it
        // can change that state as the text changes.
        sendButton.setEnabled(false);
        inputView.addTextChangedListener(new CommentTextWatcher(this, inputView, sendButton));

        sendButton.setOnClickListener(new AddCommentClickListener(this, inputView));

        inputView.requestFocus();

        inputView.setHint(hint);
        AppUtils.getInputMethodManager().showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);

        ListView list = listView;
        // Header rows come before data rows in ListView positions, so dynamic 3 with the topic
        // header becomes selection 4.
        list.setSelection(dynamicPosition + list.getHeaderViewsCount());

        commentInputShown = true;
    }

    boolean commentInputShown;

    /**
     * Restores the tab bar even if no input view is found. When one is found, it clears the text
     * and removes the view, then hides the keyboard using the window token of whatever view holds
     * focus.
     */
    final void hideCommentInput() {
        commentInputShown = false;
        FrameLayout rootContainer = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        MainTabsActivity mainTabsActivity = (MainTabsActivity) getActivity();
        mainTabsActivity.setTabWidgetHidden(false);
        View commentInputView = rootContainer.findViewById(R.id.comment_layout);
        if (commentInputView != null) {
            EditText inputView = (EditText) commentInputView.findViewById(R.id.inputEdit);
            inputView.getText().clear();
            inputView.clearFocus();
            rootContainer.removeView(commentInputView);
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = AppUtils.getInputMethodManager();
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }

    /**
     * Blocked flag from the latest list response, stored by onListLoaded.
     */
    boolean userBlocked;

    /**
     * Comment target state filled in by the warn callback before showCommentInput runs; the
     * code-109 branch uses commentAdapter and replyUserName.
     */
    DynamicCommentAdapter commentAdapter;
    String dynamicId;
    String sellerId;
    int dynamicPosition;
    String replyCommentId;
    String replyUserName;
    String replyUserId;
    /**
     * Text of the comment being sent; the code-109 success branch copies it into the displayed
     * comment.
     */
    String commentContent;
    boolean commentPending = false;
    /**
     * Comment awaiting deletion, set by the delete callback and read by the code-110 success
     * branch.
     */
    DynamicCommentBean pendingDeleteComment;
    DynamicData pendingData;
    /**
     * Created with the fragment at field initialisation and handed to the adapter in
     * onViewCreated; the comment callbacks reach this fragment through its fragment field.
     */
    private DynamicActionCallback itemListener = new DynamicItemActionListener(this);
    LoadingDialog progressDialog;
    InnerNoScrollListView innerListView;

}
