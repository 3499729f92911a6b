/*
 * Shows one topic's dynamics in a pull-to-refresh list, under a header with the topic image, name,
 * description, dynamic and follower counts and a follow button, plus newest/hottest tabs, an
 * inline comment bar and sharing. Requests go out through service calls with helper callbacks, and
 * handleResult and onError switch on a request code: 100 refresh, 101 next page, 102 dynamic
 * delete, 107 comment add, 108 comment delete, 109/110 topic follow/unfollow. The many
 * package-private fields are state that the listener classes in this package read and write, such
 * as the comment target and the pending delete. Local broadcasts and static flags set while away
 * trigger reloads.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.util.UriUtil;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.DynamicActionCallback;
import com.fenvolin.haidai.adapter.DynamicAdapter;
import com.fenvolin.haidai.adapter.DynamicCommentAdapter;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.model.DynamicTopicBean;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleTopic;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleUser;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicTopic;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicTopic;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicTopicDetailActivity extends BaseActivity implements ShareActionListener, Refreshable, ListViewListener{
    /**
     * Server reqTime from the latest appended page, sent back with every list request; empty until
     * the first page arrives.
     */
    private String mLastReqTime = "";


    /**
     * True while the comment bar is shown; showCommentInput sets it and hideCommentInput clears
     * it.
     */
    boolean mCommentInputVisible;

    private IOSListView mListView;

    private LoadingInfoView mLoadingView;

    /**
     * Next page to request: a refresh (code 100) resets it to 0, and it advances only after a
     * response whose items were appended, so an empty refresh leaves it at 0.
     */
    private int mPageNum;

    private View mHeaderView;

    private WdImageView mTopicImage;

    private TextView mTopicNameView;

    private TextView mStatsView;

    private TextView mTopicDescriptionView;

    private View mTagInfoView;

    private View mTagClickView;

    private TextView mCollectButton;

    private View mShareView;

    /**
     * Drives the follow button's text, colour and selected state in refreshStats; onError forces
     * it back to false on a failed follow (109) and to true on a failed unfollow (110).
     */
    boolean mCollected;

    /**
     * Follower count shown in the header; collectTopic and uncollectTopic change it before the
     * server answers, and onError undoes that change on failure.
     */
    private int mCollectNum;

    private int mDynamicNum;

    /**
     * Topic from the last refresh whose name was non-empty; sharing and both add-dynamic warning
     * listeners require it.
     */
    DynamicTopicBean mTopicBean;

    private TabLayout mTabLayout;

    /**
     * Dismissed in both handleResult and onError whenever it is showing, so any reply closes it.
     */
    LoadingDialog mTabDialog;

    /**
     * Dynamic whose seller follow waits for login; replayed by the
     * login_success_before_collect_shop broadcast.
     */
    DynamicData mPendingData;

    /**
     * Adapter position of the dynamic being commented on; showCommentInput scrolls to it.
     */
    public int mDynamicPosition;
    /**
     * True after a seller follow or unfollow started from this screen while visible; it decides
     * whether collect_shop broadcasts refresh the adapter immediately or set sCollectShopChanged
     * for onResume. Cleared in onStop.
     */
    private boolean mAdapterReady = false;

    private DynamicActionCallback mAdapterListener = new TopicCommentActionListener(
            this);

    @SuppressWarnings("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("话题详情");
        // The intent must carry extras, since getExtras() is dereferenced directly; a missing
        // topic_id becomes an empty string rather than null.
        if (getIntent().getExtras().getString("topic_id") != null) {
            this.mTopicId = getIntent().getExtras().getString("topic_id");
        } else {
            this.mTopicId = "";
        }
        sourceId = "shopdetail";
        // Set before the adapter and listeners are created, because listener classes reach the
        // activity's context through this field.
        mContext = this;
        setContentView(R.layout.topic_dynamic_detail);
        mListView = (IOSListView) findViewById(R.id.comment_listview);
        listView = mListView;
        // 加载中,错误和空
        mLoadingView = (LoadingInfoView) findViewById(R.id.loading_view);
        // Inflated with the list as layout parent but not attached; addHeaderView attaches it,
        // which also makes list positions count this header.
        mHeaderView = inflater.inflate(R.layout.dynamic_topic_detail_header,
                mListView, false);
        mTopicImage = (WdImageView) mHeaderView.findViewById(R.id.topic_image);
        mTopicNameView = (TextView) mHeaderView.findViewById(R.id.topic_name);
        mStatsView = (TextView) mHeaderView.findViewById(R.id.stats);
        mTopicDescriptionView = (TextView) mHeaderView
                .findViewById(R.id.topic_description);
        mTabLayout = (TabLayout) mHeaderView.findViewById(R.id.tab_layout);
        mListView.addHeaderView(mHeaderView);
        // 需要在inflater和listview初始化下面,不然Exception
        initTabs();
        mTagInfoView = findViewById(R.id.tag_info);
        mTagClickView = findViewById(R.id.top);
        mCollectButton = (TextView) findViewById(R.id.collect);
        mShareView = findViewById(R.id.share_button_bottom);
        mShareView.setOnClickListener(new TopicDynamicClickListener(this));
        List<DynamicData> list = new ArrayList<DynamicData>();
        mAdapter = new DynamicAdapter(mContext, list, mAdapterListener);
        mListView.setAdapter(mAdapter);
        mCommentLayout = (RelativeLayout) findViewById(R.id.input_layout);
        mCommentEditText = (EditText) this.findViewById(R.id.edit_comment);
        mSendButton = (Button) this.findViewById(R.id.publish_button);
        mSendButton.setEnabled(false);
        mCommentEditText.addTextChangedListener(new TopicCommentTextWatcher(this));
        mSendButton.setOnClickListener(new CommentSubmitListener2(this));
        // Starts with the bar hidden, its text cleared and the keyboard down.
        hideCommentInput();
        mListView.setOnScrollListener(new TopicDetailScrollListener(this));
        mListView.setListViewListener(this);
        mListView.setPullRefreshEnable(true);
        // Pull-down calls onRefresh (code 100) and pull-up calls onLoadMore (code 101).
        mListView.setPullLoadEnable(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen always reloads from page 0.
        loadDynamics(100);
    }

    /**
     * Adds the newest tab at index 0 and the hottest tab at index 1. Only the hottest tab gets the
     * topic_tab_item custom view, and its label is copied into that view because the custom view
     * replaces the default label. Tab 0 is selected before the listener is added, so that initial
     * selection never reaches TopicTabListener.
     */
    private void initTabs() {
        mTabDialog = new LoadingDialog(this);
        mTabLayout.addTab(mTabLayout.newTab().setText("最新"));
        mTabLayout.addTab(mTabLayout.newTab().setText("最热"));
        TabLayout.Tab tab = mTabLayout.getTabAt(1);
        RelativeLayout customView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.topic_tab_item, mTabLayout, false);
        TextView textView = (TextView) customView.findViewById(R.id.dot_icon);
        textView.setText(tab.getText());
        tab.setCustomView(customView);
        mTabLayout.getTabAt(0).select();
        mTabLayout.addOnTabSelectedListener(new TopicTabListener(this));
    }

    /**
     * Builds a page request for mTopicId with page size 30, in newest order when mDisplayOrder is
     * 0 and hottest otherwise. It also records a view event for that tab, then sends the request
     * with a TopicInfoCallback that is given requestCode. Code 100 restarts from page 0; any other
     * code continues from mPageNum, so after two appended pages a load-more asks for page 2.
     */
    void loadDynamics(int requestCode) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            // 列表为空时显示加载中
            showLoading();
        }
        if (requestCode == 100) {
            mPageNum = 0;
        }
        ReqDynamicTopic reqDynamicTopic = new ReqDynamicTopic();
        // Both branches fill the same request fields; only the display order value and the tracked
        // action (VIEWLATEST or VIEWPPL) differ.
        if (mDisplayOrder == 0) {
            reqDynamicTopic.setUserID(AuthorityUtils.getUserId());
            reqDynamicTopic.setUss(AuthorityUtils.getKduss());
            reqDynamicTopic.setLastReqTime(mLastReqTime);
            reqDynamicTopic.setTopicTagId(mTopicId);
            reqDynamicTopic.setPageNum(mPageNum);
            reqDynamicTopic.setPageSize(30);
            reqDynamicTopic.setDisplayOrder(DETAIL_ORDER_NEW);
            reqDynamicTopic.setReqID(getIntent().getStringExtra("reqID"));
            TrackEvent event = new TrackEvent();
            event.setTargetId(mTopicId);
            event.setTargetType("huati");
            event.setAction("VIEWLATEST");
            long currentTime = System.currentTimeMillis();
            event.setTime(currentTime);
            event.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(mContext, event);
        } else {
            reqDynamicTopic.setUserID(AuthorityUtils.getUserId());
            reqDynamicTopic.setUss(AuthorityUtils.getKduss());
            reqDynamicTopic.setLastReqTime(mLastReqTime);
            reqDynamicTopic.setTopicTagId(mTopicId);
            reqDynamicTopic.setPageNum(mPageNum);
            reqDynamicTopic.setPageSize(30);
            reqDynamicTopic.setDisplayOrder(DETAIL_ORDER_HOT);
            reqDynamicTopic.setReqID(getIntent().getStringExtra("reqID"));
            TrackEvent event = new TrackEvent();
            event.setTargetId(mTopicId);
            event.setTargetType("huati");
            event.setAction("VIEWPPL");
            long currentTime = System.currentTimeMillis();
            event.setTime(currentTime);
            event.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(mContext, event);
        }
        GlobalBuy.getDynamicService().listTopicDynamics(reqDynamicTopic, 
                new TopicInfoCallback(this, this, requestCode));
    }

    /**
     * Closes whichever loading dialogs are open, hands the response to super.onSuccess, and then
     * acts on the request code. The list codes go to handleTopicResponse, and the comment codes
     * update the current mCommentAdapter.
     */
    protected void handleResult(int requestCode, Object response) {
        // dismiss 第一次没初始化失败后会抛空指针异常
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (mTabDialog != null && mTabDialog.isShowing()) {
            mTabDialog.dismiss();
        }
        super.onSuccess(requestCode, response);
        switch (requestCode) {
        case 100:
            handleTopicResponse((ResDynamicTopic) response,
                    100);
            break;
        case 101:
            handleTopicResponse((ResDynamicTopic) response, 101);
            break;
        case 102:
            // The del_dunamic action is also listed in getExtraActions, and onReceiveBroadcast
            // reloads on it as well as the loadDynamics(100) call below.
            Intent intent = new Intent();
            intent.setAction("com.fenvolin.haitao.del_dunamic");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            UiUtils.getLocalBroadcastManager(mContext).sendBroadcast(intent);
            UiUtils.showCenterToast(mContext, "动态删除成功");
            loadDynamics(100);
            break;
        case 109:
            UiUtils.showCenterToast(mContext, "关注成功\n将为你推荐此话题动态");
            break;
        case 107:
            // 更新成功更新动态
            DynamicCommentBean rcs = (DynamicCommentBean) response;
            DynamicCommentBean comment = new DynamicCommentBean();
            comment.comment_id = rcs.comment_id;
            comment.comment_content = mCommentContent;
            comment.user_id = AuthorityUtils.getUserId();
            String userName = rcs.user_name;
            comment.user_name = userName;
            comment.reply_user_name = mReplyUserName;
            mCommentAdapter.addComment(comment);
            break;
        case 108:
            // 删除对应的评论
            mCommentAdapter.removeComment(mPendingDeleteComment);
            break;
        default:
            break;
        }
    }

    /**
     * Applies one page of dynamics. A refresh (100) clears the list and rebinds the header and
     * counts; if it has no items, it shows the empty state and returns before the paging state
     * changes. Otherwise the items are appended, load-more stays enabled unless isEnd is set,
     * reqTime is kept for the next request, and mPageNum advances.
     */
    private void handleTopicResponse(ResDynamicTopic response,
            int requestCode) {
        if (requestCode == 100) {
            mListView.stopRefresh();
            // 刷新时清空列表
            mAdapter.clearItems();

            // A topic with an empty name is still bound to the header below, but it does not
            // replace mTopicBean, so sharing keeps the previous topic.
            if (response.topicTag != null && !TextUtils.isEmpty(response.topicTag.topicTagName)) {
                mTopicBean = response.topicTag;
            }
            if (response.topicTag != null) {
                bindTopicHeader(response.topicTag, response.topicTag.collectNum,
                        response.topicTag.dynamicNum);
                // bindTopicHeader has already run refreshStats with the old values; the
                // refreshStats call below repaints the header with these new ones.
                mCollected = response.topicTag.isCollected;
                mCollectNum = response.topicTag.collectNum;
                mDynamicNum = response.topicTag.dynamicNum;
            }
            refreshStats();
            if (response.itemList == null || response.itemList.size() == 0) {
                showEmpty();
                return;
            }
        } else if (requestCode == 101) {
            mListView.stopLoadMore();
        }
        mUserBlocked = response.isUserBlocked;
        mAdapter.appendItems(response.itemList);
        mListView.setPullLoadEnable(!response.isEnd);
        mLoadingView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mLastReqTime = response.reqTime;
        // 将页码加一
        mPageNum++;
    }

    /**
     * Fills the header for a non-null topic. Each text and the image are set only when non-empty,
     * so blank fields keep whatever an earlier response showed. The follow and toggle click
     * listeners are replaced on every refresh.
     */
    private void bindTopicHeader(DynamicTopicBean topicBean, int collectNum,
            int dynamicNum) {
        if (topicBean != null) {
            mTagInfoView.setVisibility(View.VISIBLE);
            
            mCollectButton.setOnClickListener(new TopicLikeClickListener(this));
            
            if (!TextUtils.isEmpty(topicBean.topicTagName)) {
                mTopicNameView.setText(topicBean.topicTagName);
            }
            
            if (!TextUtils.isEmpty(topicBean.topicTagDescription)) {
                mTopicDescriptionView.setText(topicBean.topicTagDescription);
            }
            
            if (!TextUtils.isEmpty(topicBean.topicTagImg)) {
                mTopicImage.load(topicBean.topicTagImg);
            }
            

            refreshStats();

            mTagClickView.setOnClickListener(new TopicToggleClickListener(this));
        }
    }

    /**
     * Mirrors handleResult. It closes the dialogs and then, per request code, stops the list
     * animation and shows the error state only when the list is empty, or shows a toast. For 109
     * and 110 it reverses the optimistic change: with 12 followers a follow shows 13, and a
     * failure returns the count to 12 and the button to the not-followed state.
     */
    protected void onError(int requestCode, Status response) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (mTabDialog != null && mTabDialog.isShowing()) {
            mTabDialog.dismiss();
        }
        switch (requestCode) {
        case 101:
            mListView.stopLoadMore();
            handleError(response);
            break;
        case 100:
            mListView.stopRefresh();
            handleError(response);
            break;
        case 107:
            // Server codes 10001 and 10002 get their own messages; any other failure gets the
            // generic one.
            if (response.getCode() == 10001) {
                UiUtils.showCenterToast(mContext, "因为频繁发布违规内容，您已被限制评论");
            } else if (response.getCode() == 10002) {
                UiUtils.showCenterToast(mContext, "评论中包含违禁词，请重新输入");
            } else {
                UiUtils.showCenterToast(mContext, "评论发送失败！");
            }
            break;
        case 108:
            UiUtils.showCenterToast(mContext, "评论删除失败！");
            break;
        case 109:
            UiUtils.showCenterToast(mContext, "添加话题关注失败，请稍后重试");
            mCollectNum--;
            mCollected = false;
            refreshStats();
            break;
        case 110:
            UiUtils.showCenterToast(mContext, "取消话题关注失败，请稍后重试");
            mCollectNum++;
            mCollected = true;
            refreshStats();
            break;
        case 102:
            // Status code 11 gets the no-network message; every other delete failure gets the
            // generic one.
            if (response.getCode() == 11) {
                UiUtils.showCenterToast(mContext, "无法连接到网络，请检查后再试");
            } else {
                UiUtils.showCenterToast(mContext, "动态删除失败");
            }
            break;
        default:
            break;
        }
    }

    /**
     * Items that are already loaded stay on screen after a failed refresh or page load; the error
     * view appears only when nothing is listed.
     */
    private void handleError(Status response) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            showError();
        }
    }

    /**
     * Follows the dynamic's seller. The adapter is marked ready first, so collect_shop broadcasts
     * that arrive while the screen is visible refresh the list in place instead of waiting for
     * onResume.
     */
    void collectSeller(DynamicData data) {
        mAdapterReady = true;
        mAdapter.setCheckCollected(true);
        ReqSingleUser req = new ReqSingleUser();
        req.setUserId(data.sellerId);
        req.put("reqID", data.reqID);
        VapCore.getInstance().getService(CollectService.class)
                .collectUser(req, new ShopCollectAddCallback(this,
                                (BaseActivity) mContext, data));

    }

    /**
     * Same as collectSeller, but sends an unfollow through cancelUser.
     */
    void uncollectSeller(DynamicData data) {
        mAdapterReady = true;
        mAdapter.setCheckCollected(true);
        ReqSingleUser req = new ReqSingleUser();
        req.setUserId(data.sellerId);
        req.put("reqID", data.reqID);
        VapCore.getInstance().getService(CollectService.class)
                .cancelUser(req, new ShopCollectRemoveCallback(
                                this, (BaseActivity) mContext, data));

    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mLoadingView.showLoading();
    }

    /**
     * Unlike showLoading and showEmpty, this leaves the list's own visibility unchanged.
     */
    private void showError() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showError();
    }

    private void showEmpty() {
        mListView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showErrorWithText("该话题下暂无动态");
    }

    /**
     * Static, so a change seen while this screen is stopped survives until the next onResume,
     * which reloads once and clears both flags; every instance shares them.
     */
    private static boolean sCollectShopChanged = false;
    private static boolean sLoginStateChanged = false;

    /**
     * Display-order values sent by loadDynamics for the newest and hottest tabs.
     */
    private static final String DETAIL_ORDER_NEW = "0";
    private static final String DETAIL_ORDER_HOT = "1";


   

    Context mContext;

    DynamicAdapter mAdapter;

    LoadingDialog mProgressDialog;

    String mTopicId;

    private RelativeLayout mCommentLayout;

    /**
     * Shows the bar with the given hint, focuses it and asks for the soft keyboard. It then
     * selects the target dynamic's row, adding the header count because list positions include the
     * header: dynamic 3 with one header selects row 4.
     */
    void showCommentInput(final String commentHint) {
        mCommentLayout.setVisibility(View.VISIBLE);
        mCommentEditText.requestFocus();
        mCommentEditText.setHint(commentHint);
        InputMethodManager imm = AppUtils.getInputMethodManager();
        imm.showSoftInput(mCommentEditText, InputMethodManager.SHOW_IMPLICIT);
        mListView.setSelection(mDynamicPosition + mListView.getHeaderViewsCount());
        mCommentInputVisible = true;
    }

    /**
     * Clears the text and focus before hiding the bar. The keyboard is hidden through whichever
     * view still holds focus, and this step is skipped when none does.
     */
    final void hideCommentInput() {
        mCommentInputVisible = false;
        mCommentEditText.getText().clear();
        mCommentEditText.clearFocus();
        mCommentLayout.setVisibility(View.GONE);
        // 隐藏软键盘
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = AppUtils.getInputMethodManager();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    EditText mCommentEditText;

    Button mSendButton;

    /**
     * Empty for a top-level comment; TopicCommentWarnListener resets this and mCommentId to empty.
     */
    String mReplyId = "";

    String mCommentId = "";

    // 被回复人的用户名
    String mReplyUserName;

    // 这里使用的是自己的listview,不是IOSListview
    InnerNoScrollListView mHeaderListView;

    // 记录回复的内容以便添加新评论成功后更新本地数据
    String mCommentContent;

    DynamicCommentAdapter mCommentAdapter;

    // 待删除的评论
    DynamicCommentBean mPendingDeleteComment;

    // 当前用户是否被屏蔽
    boolean mUserBlocked;

    /**
     * Set when the add-comment warning is accepted; TopicCommentDismissListener clears it and
     * opens the input.
     */
    boolean mPendingComment = false;


    @Override
    public void refresh2() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadDynamics(100);
    }

    @Override
    public void onLoadMore() {
        loadDynamics(101);
    }

    String mDynamicId;

    String mSellerId;

    /**
     * Sends the follow request and raises the count at once, without waiting for the reply;
     * onError 109 undoes that. It does not set mCollected itself; the login broadcast path sets it
     * before calling.
     */
    final void collectTopic() {
        ReqSingleTopic reqSingleTopic = new ReqSingleTopic();
        reqSingleTopic.setTopicId(mTopicId);
        GlobalBuy.getCollectService().collectTopic(reqSingleTopic,
                new TopicDetailRequest109Callback(this, this));
        if (mCollectButton != null) {
            mCollectNum++;
            refreshStats();
        }
    }

    /**
     * Mirror of collectTopic: it lowers the count at once, and onError 110 restores it.
     */
    final void uncollectTopic() {
        ReqSingleTopic reqSingleTopic = new ReqSingleTopic();
        reqSingleTopic.setTopicId(mTopicId);
        GlobalBuy.getCollectService().cancelTopic(reqSingleTopic,
                new TopicDetailRequest110Callback(this, this));
        if (mCollectButton != null) {
            mCollectNum--;
            refreshStats();
        }
    }

    /**
     * Repaints only from fields. For example, 5 dynamics and 12 followers show "5 条动态 | 12关注".
     */
    private void refreshStats() {
        mStatsView.setText(mDynamicNum + " 条动态 | " + mCollectNum + "关注");
        mCollectButton.setText(mCollected ? getString(R.string.text_already_collect_topic) : getString(R.string.text_collect_topic));
        mCollectButton.setTextColor(mCollected ? getResources().getColor(R.color.c03) : getResources().getColor(R.color.c01));
        mCollectButton.setSelected(mCollected);
    }

    @Override
    protected boolean isHiddenViewVisible() {
        return true;
    }

    /**
     * Shares only when a topic with a share URL is loaded. If the image URL is empty or has no
     * scheme, the share dialog opens at once. Otherwise the image is fetched first, and the
     * callback from ImageCallbackFactory receives the share info.
     */
    public void onShareClick(View v) {
        if (mTopicBean != null && !TextUtils.isEmpty(mTopicBean.topicShareUrl)) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.title = mTopicBean.topicTagName;
            shareInfo.summary = mTopicBean.topicTagDescription;
            shareInfo.imageUrl = mTopicBean.topicTagImg;
            shareInfo.targetUrl = mTopicBean.topicShareUrl;
            shareInfo.platform = 103;
            shareInfo.sourcePrefix = ShareInfo.topicDetailSource;
            if (TextUtils.isEmpty(mTopicBean.topicTagImg) || UriUtil.getSchemeOrNull(Uri.parse( mTopicBean.topicTagImg)) == null ) {
                ShareManager.showShareDialog(this, shareInfo, this);
            }else {
                com.qualator.wdimage.imagelib.request.ImageRequestBuilder.newBuilder(Uri.parse(mTopicBean.topicTagImg)).setListener(ImageCallbackFactory.createShareCallback(this, shareInfo, this)).
                        setOptions(new com.qualator.wdimage.imagelib.request.ImageOptions()).build().fetch();
            }
        } else {
            Toast.makeText(this, "暂时无法分享", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAction(int action) {
        switch (action) {
        default:
            break;
        }
    }

    /**
     * Action names that onReceiveBroadcast below matches against.
     */
    @Override
    protected String[] getExtraActions() {
        return new String[] { "com.fenvolin.haitao.add_new_dunamic",
                "com.fenvolin.haitao.del_dunamic", "com.fenvolin.haitao.activity.dynamic_publish_success",
                "com.fenvolin.haitao.collect_shop_add", "com.fenvolin.haitao.collect_shop_delete",
                "com.fenvolin.haitao.login_success_before_collect_shop_in_topic_detail",
                "com.fenvolin.haitao.login_success_before_collect_topic_in_topic_detail",
                "com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success" };
    }

    /**
     * Add and delete broadcasts reload and scroll to the top. Shop follow changes refresh the
     * adapter now if a seller follow started here while visible, and are deferred otherwise. The
     * login-before-action broadcasts replay the pending seller or topic follow if the user is now
     * logged in. Publish success recreates the activity, and login or logout defers a reload to
     * onResume.
     */
    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        logger.warn("onReceiverBroadcast, action:" + action);
        if ("com.fenvolin.haitao.add_new_dunamic".equals(action) || "com.fenvolin.haitao.del_dunamic".equals(action)) {
            loadDynamics(100);
            mListView.setSelection(0);
        }
        if ("com.fenvolin.haitao.collect_shop_add".equals(action) || "com.fenvolin.haitao.collect_shop_delete".equals(action)) {
            if (mAdapterReady) {
                if (mAdapter != null) {
                    mAdapter.setHasMore(false);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                sCollectShopChanged = true;
            }
        }
        if ("com.fenvolin.haitao.login_success_before_collect_shop_in_topic_detail".equals(action)) {
            if (AuthorityUtils.isLoggedIn()) {
                collectSeller(mPendingData);
                mAdapter.setCollected(true);
            }
        }
        if ("com.fenvolin.haitao.login_success_before_collect_topic_in_topic_detail".equals(action)) {
            if (AuthorityUtils.isLoggedIn()) {
                // Set before collectTopic so that the repaint inside it already shows the followed
                // state.
                mCollected = true;
                collectTopic();
            }
        }
        if ("com.fenvolin.haitao.activity.dynamic_publish_success".equals(action)) {
            recreate();
        }
        if ("com.fenvolin.haitao.login_success".equals(action) || "com.fenvolin.haitao.logout_success".equals(action)) {
            sLoginStateChanged = true;
        }
    }

    /**
     * Reloads from the top and scrolls there once when a deferred change was flagged, then clears
     * both flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sCollectShopChanged || sLoginStateChanged) {
            loadDynamics(100);
            if (mListView != null) {
                mListView.setSelection(0);
            }
            sCollectShopChanged = false;
            sLoginStateChanged = false;
        }
    }
    /**
     * Leaving the screen ends the period in which shop broadcasts update the list in place, so
     * later ones are deferred to onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mAdapterReady = false;
        mAdapter.setCheckCollected(false);
    }
    /**
     * 0 selects newest order in loadDynamics; any other value selects hottest.
     */
    int mDisplayOrder = 0;

}
