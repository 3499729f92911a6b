/*
 * Runs the follow feed. requestFollowList asks for a page of ten items along with the last server
 * time, and the follow callback routes the answer back through onSuccess or onFailure. Those fill
 * the DynamicAdapter through onListLoaded and show a loading, empty or error state in
 * loadingInfoView. A first-page load resets the static page counter and, once it succeeds, asks
 * for new-item counts. Commenting keeps state across calls: showCommentInput lays a comment bar
 * over the activity's content view, and a 109 success appends a comment built from the stored text
 * and reply fields.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.MainTabsActivity;
import com.fenvolin.haidai.adapter.DynamicAdapter;
import com.fenvolin.haidai.adapter.DynamicCommentAdapter;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleUser;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicCount;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicFollow;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicFollowList;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;

/**
 * The "关注" page of the dynamic tab: the paged feed of followed users, written from its callers
 * (DynamicFragment, the DynamicFocus* listeners and callbacks, DynamicCommentActionListener).
 * Request codes as on the select page: 100 first page, 101 next page, 105 counts, 109 add comment.
 */
public class DynamicFocusFragment extends CachePagerTabFragment<DynamicData> implements Refreshable, ListViewListener {

    /** Server time of the last follow-feed response, sent with the count requests. */
    public static String lastReqTime = "";
    /** Position of the item being commented on; shared with the comment listener. */
    static int dynamicPosition;
    /**
     * Static, so every instance shares it and it survives view recreation. It holds the next page
     * to request, starting at 0.
     */
    private static int pageNum = 0;

    Context context;
    IOSListView listView;
    DynamicAdapter dynamicAdapter;
    View backTopButton;
    View newsHeaderView;
    View newsHeaderView2;
    private LoadingInfoView loadingInfoView;
    /**
     * Cleared as soon as any request is sent, so reloadIfNeeded loads only until a request has
     * gone out, not until one has succeeded.
     */
    private boolean firstLoad = true;
    /**
     * Tracks whether showTip's view is showing, so repeated calls do not restart the fade.
     */
    private boolean tipShown = false;

    int scrollOffset;
    int dynamicFlag;
    boolean commentInputShown;
    /**
     * Copied from the response's isUserBlocked on every successful page load.
     */
    boolean commentBanned;
    boolean commentPending = false;
    DynamicCommentAdapter commentAdapter;
    InnerNoScrollListView commentListView;
    LoadingDialog progressDialog;
    /**
     * Reply and comment state kept between showing the bar and the 109 response; replyUserName and
     * commentContent feed the locally built comment.
     */
    String dynamicId;
    String sellerId;
    String replyUserId;
    String replyUserName;
    String replyTarget;
    String replyContent;
    String commentContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflated without a parent, so the root's layout_* attributes are dropped; the fragment
        // container attaches the returned view.
        return inflater.inflate(R.layout.dynamic_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        backTopButton = view.findViewById(R.id.dynamic_up_btn);
        listView = (IOSListView) view.findViewById(R.id.dynamic_list);
        loadingInfoView = (LoadingInfoView) view.findViewById(R.id.loading_info_view);
        dynamicAdapter = new DynamicAdapter(getActivity(), new ArrayList<DynamicData>(), new DynamicCommentActionListener(this));
        listView.setAdapter(dynamicAdapter);
        // Load-more stays off until a page arrives; onListLoaded then turns it on only while the
        // response says more pages exist.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setListViewListener(this);
        loadingInfoView.setListener(this);
        loadingInfoView.setClickEnabled(true);
        listView.setOnScrollListener(new DynamicFocusScrollListener(this));
        backTopButton.setOnClickListener(new DynamicFocusScrollToTopListener(this));
        view.findViewById(R.id.dynamic_post_btn).setOnClickListener(new DynamicFocusDoubleTapListener(this));
    }

    @Override
    public void display(List<DynamicData> data) {
        // Cached items are shown as a fresh first page and keep the list's current last-page
        // state. With an empty cache, a request is sent only while DynamicFragment.currentPosition
        // is 1.
        if (data != null && data.size() > 0) {
            onListLoaded(100, data, listView.isLastPage());
        } else if (DynamicFragment.currentPosition == 1) {
            requestFollowList(100);
        }
    }

    /** Called when the page is selected; the first selection loads the first page. */
    public void reloadIfNeeded() {
        if (firstLoad) {
            requestFollowList(100);
        }
    }

    private void requestFollowList(int requestCode) {
        firstLoad = false;
        // The full-screen loading state appears only when nothing is on screen yet.
        if ((dynamicAdapter == null || dynamicAdapter.getCount() == 0) && loadingInfoView != null) {
            loadingInfoView.setVisibility(View.VISIBLE);
            loadingInfoView.showLoading();
        }
        // A first-page request restarts paging at 0; a 101 request sends the current pageNum, for
        // example 2 after two successful pages.
        if (requestCode == 100) {
            pageNum = 0;
        }
        ReqDynamicFollow req = new ReqDynamicFollow();
        req.setLastReqTime(lastReqTime);
        req.setPageNum(pageNum);
        req.setPageSize(10);
        GlobalBuy.getDynamicService().listFollowDynamics(req, new DynamicFocusFollowCallback(this, this, requestCode));
    }

    private void requestDynamicCount() {
        ReqDynamicCount req = new ReqDynamicCount();
        req.setLastReqTimeUser(lastReqTime);
        req.setLastReqTimePublic(DynamicSelectFragment.lastRequestTime);
        GlobalBuy.getDynamicService().getNewDynamicNum(req, new DynamicFocusCountCallback(this, this));
    }

    private void onListLoaded(int requestCode, List<DynamicData> data, boolean isLastPage) {
        // Stops whichever spinner the request started: pull-refresh for 100, load-more otherwise.
        if (requestCode == 100) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        if (data != null && data.size() > 0) {
            // A first page replaces the items, and pageNum then ends at 1, so the next load-more
            // asks for page 1.
            if (requestCode == 100) {
                dynamicAdapter.clearItems();
                pageNum = 0;
            }
            dynamicAdapter.appendItems(data);
            dynamicAdapter.notifyDataSetChanged();
            pageNum++;
            // isLastPage comes from the response's isEnd; true turns load-more off.
            listView.setPullLoadEnable(!isLastPage);
            loadingInfoView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else if (dynamicAdapter.getCount() == 0) {
            loadingInfoView.setVisibility(View.VISIBLE);
            loadingInfoView.showErrorWithText("请收藏店铺看看");
        }
    }

    void onSuccess(int requestCode, Object result) {
        // Every response closes the progress dialog, whatever its request code.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Codes not listed, such as 105, match no case and only close the dialog.
        switch (requestCode) {
            case 100:
            case 101:
                ResDynamicFollowList list = (ResDynamicFollowList) result;
                onListLoaded(requestCode, list.itemList, list.isEnd);
                commentBanned = list.isUserBlocked;
                // Stored before requestDynamicCount runs, so the count request that follows a
                // first page sends this new time.
                lastReqTime = list.reqTime;
                if (requestCode == 100) {
                    requestDynamicCount();
                }
                break;
            case 109:
                // The shown comment is built locally: its id and user name come from the server,
                // its text and reply target from fields set before sending, and its user id from
                // the login.
                DynamicCommentBean newComment = (DynamicCommentBean) result;
                DynamicCommentBean comment = new DynamicCommentBean();
                comment.comment_id = newComment.comment_id;
                comment.comment_content = commentContent;
                comment.user_id = AuthorityUtils.getUserId();
                comment.user_name = newComment.user_name;
                comment.reply_user_name = replyUserName;
                commentAdapter.addComment(comment);
                break;
        }
    }

    void onFailure(int requestCode, Status status) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (requestCode) {
            case 100:
            case 101:
                if (requestCode == 100) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
                // The error view replaces the list only when nothing is loaded; with items on
                // screen, a failed refresh or load-more just stops the spinner.
                if (dynamicAdapter == null || dynamicAdapter.getCount() == 0) {
                    loadingInfoView.setVisibility(View.VISIBLE);
                    loadingInfoView.showError();
                }
                break;
            case 109:
                UiUtils.showCenterToast(context, "评论发送失败！");
                break;
        }
    }

    /**
     * Follows the item's seller and sends the item's reqID with the request; the callback receives
     * the item as well.
     */
    void followUser(DynamicData data) {
        ReqSingleUser req = new ReqSingleUser();
        req.setUserId(data.sellerId);
        req.put("reqID", data.reqID);
        VapCore.getInstance().getService(CollectService.class).collectUser(req, new ShopCollectCallback(this, this, data));
    }

    void unfollowUser(DynamicData data) {
        ReqSingleUser req = new ReqSingleUser();
        req.setUserId(data.sellerId);
        req.put("reqID", data.reqID);
        VapCore.getInstance().getService(CollectService.class).cancelUser(req, new ShopCancelCollectCallback(this, getActivity(), data));
    }

    /**
     * Lets the package's listeners start activities through the fragment.
     */
    void startIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * A 500 ms fade from 10% to full opacity; the view is made visible before the animation starts
     * so the fade can be seen.
     */
    void showTip(View view) {
        if (!tipShown) {
            AlphaAnimation alphaAnim = new AlphaAnimation(0.1f, 1.0f);
            alphaAnim.setDuration(500);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(alphaAnim);
            tipShown = true;
        }
    }

    void hideTip(View view) {
        if (tipShown) {
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.1f);
            alphaAnim.setDuration(500);
            view.startAnimation(alphaAnim);
            view.setVisibility(View.GONE);
            tipShown = false;
        }
    }

    void showCommentInput(String hint) {
        // The bar goes straight into the activity's content FrameLayout, so it sits above the tab
        // screen, and the tab bar stays hidden while it is up.
        FrameLayout rootContainer = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        ((MainTabsActivity) getActivity()).setTabWidgetHidden(true);
        // With a root given, View.inflate attaches the layout and returns the root, so the lookups
        // below search the whole content view.
        View commentInputView = View.inflate(context, R.layout.dynamic_comment, rootContainer);
        EditText inputView = (EditText) commentInputView.findViewById(R.id.inputEdit);
        Button sendButton = (Button) commentInputView.findViewById(R.id.sendBtn);
        RelativeLayout blank = (RelativeLayout) commentInputView.findViewById(R.id.comment_input_blank_layout);
        blank.setOnClickListener(new DynamicFocusRefreshClickListener(this));
        sendButton.setOnClickListener(new DynamicFocusCommentClickListener(this, inputView));
        inputView.requestFocus();
        inputView.setHint(hint);
        AppUtils.getInputMethodManager().showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        // Header rows are added to the position so the commented item scrolls into view; for
        // example, item 4 with one header selects row 5.
        listView.setSelection(dynamicPosition + listView.getHeaderViewsCount());
        commentInputShown = true;
    }

    final void hideCommentInput() {
        commentInputShown = false;
        FrameLayout rootContainer = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        ((MainTabsActivity) getActivity()).setTabWidgetHidden(false);
        // Found by id rather than kept from showCommentInput, so a call made when no bar is shown
        // only restores the tab bar.
        View commentInputView = rootContainer.findViewById(R.id.comment_layout);
        if (commentInputView != null) {
            EditText inputView = (EditText) commentInputView.findViewById(R.id.inputEdit);
            inputView.getText().clear();
            inputView.clearFocus();
            rootContainer.removeView(commentInputView);
            // The keyboard is hidden through whichever view holds focus once the input's focus is
            // cleared; if no view has focus, no hide call is made.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                AppUtils.getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void refresh2() {
        // Pull-to-refresh and refresh2 both reload from the first page.
        requestFollowList(100);
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void onLoadMore() {
        // Asks for the page held in pageNum, which onListLoaded advanced after the last success.
        requestFollowList(101);
    }
}
