/*
 * Shows one dynamic post with its comments. onCreate reads the ids from the intent, builds a list
 * with a header view and requests the post detail. handleResult and handleError sort replies by
 * request code: 100 post detail, 101 comment page, 102 post deletion, 107 comment deletion and 108
 * new comment. The detail reply fills the header and the first comments, and pull-up loading asks
 * for later pages by pageNum. Package-private fields such as deletedComment and
 * showCommentWarnPending are shared with the callback classes in this package.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.CommentAdapter2;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.DynamicActionListener;
import com.fenvolin.haidai.widget.DynamicDetailHeaderView;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleUser;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicCommentList;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicDetail;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicCommentList;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailActivity extends BaseActivity implements
    AdapterView.OnItemClickListener, ShareActionListener, Refreshable, ListViewListener {

    /**
     * Assigned in onCreate, so callbacks that read it through the activity need onCreate to have
     * run first.
     */
    Context context;
    IOSListView listView4;
    CommentAdapter2 commentAdapter;                               //评论适配器
    private LoadingInfoView loadingInfoView;
    /**
     * Taken from the "dynamic_id" extra; every detail, comment and delete request sends it.
     */
    String dynamicId;
    private String reqId;
    DynamicData dynamicData;
    /**
     * Starts empty and is recorded only when a comment page arrives while pageNum is still 0.
     */
    private String lastReqTime = "";                              //根据最后请求的时间，用于请求评论的响应
    /**
     * Page index for loadComments; loadDynamicDetail resets it to 0 and each successful page adds
     * one.
     */
    private int pageNum = 0;
    private String sellerId;
    LoadingDialog commentDialog;                                   //删除动态的loading
    private List<DynamicCommentBean> commentList;                 //评论列表
    private RelativeLayout commentInputLayout;                    //添加评论的容器
    EditText commentInput;                                          //添加评论的输入框

    /**
     * Must hold the sent text when a 108 result arrives, because the inserted bean copies it.
     */
    String commentContent;

    /**
     * Filled in onItemClick when another user's comment is tapped, so the next comment is sent as
     * a reply to it.
     */
    String replyCommentId = "", replyUserId = "";
    private String replyUserName = "";
    DynamicCommentBean deletedComment;                               //被删除的评论bean，用于删除时从list中移除
    private Button sendButton;                                    //添加评论发送按钮
    DynamicDetailHeaderView headerView;                                  //头view
    private String relationId = "";                               //消息带来的relation_id
    /**
     * Copied from the detail reply; while true, tapping a comment only shows the restriction
     * toast.
     */
    boolean userBlocked;
    boolean commentInputVisible;                                    //添加评论的输入法是否显示
    boolean showCommentWarnPending = false;                     //用于添加评论的输入法的出现控制

    /**
     * Built in a field initializer before onCreate runs, so it must not read context until
     * onCreate has set it.
     */
    private DynamicActionListener headerListener = new DynamicHeaderActionListener(this);    //动态项头部动作监听

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        logger = LoggerFactory2.getLogger ("DynamicDetailActivity");

        context = this;
        setContentView (R.layout.activity_dynamic_detail);
        listView4 = (IOSListView)findViewById (R.id.listView);
        // The same list is also stored in the inherited listView field.
        listView = listView4;
        loadingInfoView = (LoadingInfoView)findViewById (R.id.loading_view);
        loadingInfoView.setListener (this);
        loadingInfoView.setClickEnabled (true);

        commentInputLayout = (RelativeLayout)findViewById (R.id.comment_input_layout);
        commentInput = (EditText)findViewById (R.id.comment_input);
        sendButton = (Button) findViewById(R.id.button_send);
        // The input bar starts hidden; showCommentInput and hideCommentInput switch it.
        commentInputLayout.setVisibility(View.GONE);
        setTitle ("动态详情");
        // sellerId may be absent; loadDynamicDetail then falls back to the current user's id.
        sellerId = getIntent ().getStringExtra ("sellerID");
        dynamicId = getIntent ().getStringExtra ("dynamic_id");
        reqId = getIntent ().getStringExtra ("reqID");
        // Only news_type "2" prefills a reply hint and keeps relation_id; any other type clears
        // relationId, so showDynamicData starts no RelationTask.
        if (getIntent ().getStringExtra ("news_type") != null && getIntent ().getStringExtra ("news_type").equals ("2")) {
            commentInput.setHint ("回复" + getIntent ().getStringExtra ("user_name"));
            relationId = getIntent ().getStringExtra ("relation_id");
        }
        else {
            relationId = "";
        }
        sendButton.setOnClickListener(new CommentSubmitListener (this));

        headerView = new DynamicDetailHeaderView (this, headerListener);
        listView4.addHeaderView (headerView);

        commentList = new ArrayList<> ();
        commentAdapter = new CommentAdapter2 (this, commentList);
        listView4.setAdapter (commentAdapter);
        listView4.setOnItemClickListener (this);
        listView4.setListViewListener (this);
        listView4.setPullRefreshEnable (true);
        listView4.setPullLoadEnable (true);
        listView4.setOnScrollListener(new DynamicScrollListener (this));

        // The first load shows the spinner, because dynamicData is still null.
        loadDynamicDetail ();
    }

    @Override
    protected void onNewIntent (Intent intent) {
        setIntent (intent);
        sellerId = getIntent ().getStringExtra ("sellerID");
        dynamicId = getIntent ().getStringExtra ("dynamic_id");
        reqId = getIntent ().getStringExtra ("reqID");
        // Clearing dynamicData makes loadDynamicDetail show the spinner again for the new post.
        // relationId is not read from the new intent.
        dynamicData = null;
        loadDynamicDetail ();
    }

    //加载动态详情
    private void loadDynamicDetail () {
        // The first page of comments comes with the detail, so paging restarts from 0 on every
        // detail load.
        pageNum = 0;
        // Only the first load or a new intent hides the list; a pull refresh keeps the current
        // content visible.
        if (commentAdapter == null || dynamicData == null) {
            showLoading ();
        }

        ReqDynamicDetail req = new ReqDynamicDetail ();
        req.setId (dynamicId);
        req.setSellerId (sellerId);
        if (TextUtils.isEmpty (sellerId)) {
            req.setSellerId(AuthorityUtils.getUserId());
        }
        req.setUss(AuthorityUtils.getKduss ());
        // The page size matches loadComments, 30 items per page.
        req.setPageSize(30);
        req.setReqID (reqId);
        GlobalBuy.getDynamicService ().getDynamicDetail (req, new DynamicDataCallback (this, this));

        AnalyticsHelper.logEvent(getString(R.string.visitdynamicdetail));
    }

    //评论列表
    private void loadComments () {
        ReqDynamicCommentList req = new ReqDynamicCommentList ();

        req.setUserID(AuthorityUtils.getUserId());
        req.setUss(AuthorityUtils.getKduss());
        // Sends the time recorded from page 0, so later pages are tied to the same list state.
        req.setLastReqTime (lastReqTime);
        req.setDynamicId(dynamicId);
        // After a detail load pageNum is already 1. For example, the first pull-up asks for page 1
        // and the next for page 2.
        req.setPageNum (pageNum);
        req.setPageSize(30);
        req.setReqID (reqId);

        GlobalBuy.getDynamicService()
            .listComments (req, new DynamicCommentListCallback (this, (BaseActivity)context));
    }

    private void showLoading () {
        loadingInfoView.setVisibility (View.VISIBLE);
        listView4.setVisibility (View.GONE);
        loadingInfoView.showLoading ();
    }

    private void showDeleted () {
        loadingInfoView.setVisibility (View.VISIBLE);
        listView4.setVisibility (View.GONE);
        loadingInfoView.showErrorWithText ("该动态可能已被删除");
    }

    private void showEmpty () {
        loadingInfoView.setVisibility (View.VISIBLE);
        listView4.setVisibility (View.GONE);
        loadingInfoView.showError ();
    }

    //回调接口
    protected void handleResult (int requestCode, Object result) {
        // Each case expects the result type for its code; a mismatch would throw
        // ClassCastException.
        switch (requestCode) {
            case 100:
                showDynamicData ((DynamicData) result);
                break;
            case 101:
                showComments ((ResDynamicCommentList)result);
                break;
            case 102:
                // The loading dialog may already be closed, so it is checked before dismiss.
                if (commentDialog != null && commentDialog.isShowing()) {
                    commentDialog.dismiss();
                }

                // Sends a local broadcast with the deletion action and closes the screen, since
                // the post no longer exists.
                Intent intent = new Intent();
                intent.setAction ("com.fenvolin.haitao.del_dunamic");
                intent.addCategory ("android.intent.category.DEFAULT");
                UiUtils.getLocalBroadcastManager (context).sendBroadcast (intent);

                UiUtils.showCenterToast (context, "动态删除成功");
                finish ();
                break;
            case 107:
                // deletedComment was set by CommentDeleteClickCallback before the request went
                // out.
                commentAdapter.removeComment (deletedComment);
                // Passes 0 for a deletion, where case 108 passes 1 for an addition.
                headerView.updateCommentCount (0);
                break;
            case 108: {
                DynamicCommentBean bean = (DynamicCommentBean) result;
                // The server reply gives only the id and user name; the text and reply target are
                // filled from local state, and the author is always the current user.
                DynamicCommentBean bean1 = new DynamicCommentBean ();
                bean1.comment_id = bean.comment_id;
                bean1.comment_content = commentContent;
                bean1.user_id = AuthorityUtils.getUserId ();
                bean1.user_name = bean.user_name;
                bean1.reply_user_name = replyUserName;
                commentAdapter.insertComment (bean1);
                headerView.updateCommentCount (1);
                break;
            }
            default:
                break;
        }
    }

    //回调接口，错误异常
    protected void handleError (int errorCode, Status status) {
        // Codes match handleResult; 100 and 101 must stop their own pull indicator or the list
        // stays in the refreshing or loading state.
        switch (errorCode) {
            case 100:
                listView4.stopRefresh ();
                showStatusError (status);
                break;
            case 101:
                listView4.stopLoadMore ();
                showStatusError (status);
                break;
            case 102:
                // Status code 11 is reported as a network failure; every other code gets the
                // generic deletion message.
                if (status.getCode () == 11) {
                    UiUtils.showCenterToast (context, "无法连接到网络，请检查后再试");
                }
                else {
                    UiUtils.showCenterToast (context, "动态删除失败");
                }
                break;
            case 107:
                UiUtils.showCenterToast (context, "评论删除失败！");
                break;
            case 108:
                // 10001 and 10002 get their own messages; any other code falls through to the
                // generic send failure.
                if (status.getCode () == 10001) {
                    UiUtils.showCenterToast (context, "因为频繁发布违规内容，您已被限制评论");
                }
                else if (status.getCode () == 10002) {
                    UiUtils.showCenterToast (context, "评论中包含违禁词，请重新输入");
                }
                else {
                    UiUtils.showCenterToast (context, "评论发送失败！");
                }
                break;
            default:
                break;
        }
    }

    //显示状态错误
    private void showStatusError (Status status) {
        // 找不到此帖子.
        if (status.getCode () == 1) {
            // Status code 1 means the post was not found, and the whole screen switches to the
            // deleted message.
            showDeleted ();
        }
        else {
            // 是否已经加载过数据? 如果数据list为空就显示错误状态
            if (commentAdapter == null || commentAdapter.getCount () == 0) {
                showEmpty ();
            }
        }
    }

    //动态加载成功回调
    private void showDynamicData (DynamicData dynamicData) {
        // Ends a pull refresh when a detail reply arrives.
        listView4.stopRefresh ();

        // Clears old comments first, so a refresh does not add the first page twice.
        if (commentAdapter != null && commentAdapter.getCount () > 0) {
            commentAdapter.clearComments ();
        }

        userBlocked = dynamicData.isUserBlocked;
        this.dynamicData = dynamicData;
        headerView.bindData(this.dynamicData);
        if (this.dynamicData.commentList != null && this.dynamicData.commentList.size () > 0) {
            commentAdapter.addComments(this.dynamicData.commentList);
        }

        // When the server marks comments as ended, pull-up loading is turned off.
        listView4.setPullLoadEnable (!dynamicData.isCommentEnd);
        loadingInfoView.setVisibility (View.GONE);
        listView4.setVisibility (View.VISIBLE);

        // Only screens opened with news_type "2" carry a relationId to process.
        if (!TextUtils.isEmpty(relationId)) {
            new RelationTask(this).execute(relationId);
        }

        // The detail reply counts as page 0, so the next loadComments asks for page 1.
        pageNum++;
    }

    //评论列表回调
    private void showComments (ResDynamicCommentList response) {
        listView4.stopLoadMore ();
        commentAdapter.addComments (response.itemList);

        // The time is kept only on page 0; later pages leave it unchanged.
        if (pageNum == 0) {
            lastReqTime = response.reqTime;
        }
        pageNum++;
        // Turns off pull-up loading once the server reports the last page.
        listView4.setPullLoadEnable (!response.isEnd);
        loadingInfoView.setVisibility (View.GONE);
        listView4.setVisibility (View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void refresh2() {
        loadDynamicDetail ();
    }

    @Override
    public void onLoadMore () {
        loadComments ();
    }

   //评论列表点击 可删除自己发布的评论
    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        // A user who is not logged in is sent to the login screen, and the tap does nothing else.
        if (!AuthorityUtils.isLoggedIn()) {
            startActivity (new Intent (context, MainAccountLoginActivity.class));
        }
        else {
            if (userBlocked) {
                UiUtils.showCenterToast(context, "因为频繁发布违规内容，您已被限制评论");
            }
            else {
                // Rows with no comment bean return null here and are ignored.
                DynamicCommentBean delCommentBean = ((DynamicCommentBean) parent.getAdapter().getItem(position));
                if (delCommentBean == null) {
                    return;
                }

                // The user's own comments open a confirm-delete dialog; comments by others start a
                // reply.
                if (delCommentBean.user_id.equals(AuthorityUtils.getUserId())) {
                    // 删除评论
                    BaseAlertDialog.newInstance()
                            .setTitle("提示")
                            .setMessage("删除我的评论?")
                            .setNegativeText("取消")
                            .setPositiveText("删除")
                            .setOnButtonClickListener(new CommentDeleteClickCallback(this, delCommentBean))
                            .show(this);
                }
                else {
                    replyCommentId = delCommentBean.comment_id;
                    replyUserId = delCommentBean.user_id;
                    replyUserName = delCommentBean.user_name;
                    showCommentInput("回复" + delCommentBean.user_name);
                }
            }
        }
    }

    @Override
    public void onAction (int what) {

    }

    @Override
    protected String[] getExtraActions () {
        // Only the last action is handled in onReceiveBroadcast; the login and logout actions reach no
        // branch there.
        String[] actions={"com.fenvolin.haitao.login_success","com.fenvolin.haitao.logout_success",
                                        "com.fenvolin.haitao.login_success_before_collect_shop_in_dynamic_detail"};
        return actions;
    }

    @Override
    protected void onReceiveBroadcast (Context context, Intent intent) {
        // Acts only on the collect-after-login action, and only if the login actually holds.
        if("com.fenvolin.haitao.login_success_before_collect_shop_in_dynamic_detail".equals(intent.getAction()) &&
           AuthorityUtils.isLoggedIn()){
            // The header is marked collected before the request returns.
            headerView.setCollected(true);
            collectShop(dynamicData);
        }
    }

    /**
     * Sends the seller id with the post's reqID to the collect service; it reads data, so
     * dynamicData must already be loaded.
     */
    void collectShop(DynamicData data){
        ReqSingleUser reqSingleUser = new ReqSingleUser();
        reqSingleUser.setUserId(data.sellerId);
        reqSingleUser.put("reqID",data.reqID);
        CollectService collectService = VapCore.getInstance().getService(CollectService.class);
        collectService.collectUser(reqSingleUser,new CollectShopCallback(this,this,data));
    }

    /**
     * The cancel request mirrors collectShop with the same seller id and reqID.
     */
    void cancelCollectShop(DynamicData data){
        ReqSingleUser reqSingleUser = new ReqSingleUser();
        reqSingleUser.setUserId(data.sellerId);
        reqSingleUser.put("reqID",data.reqID);
        CollectService collectService = VapCore.getInstance().getService(CollectService.class);
        collectService.cancelUser(reqSingleUser,new CancelCollectShopCallback(this,this,data));
    }

    //添加评论等待输入
    void showCommentInput (String hint) {
        // The flag records that the input bar is open for other code to check.
        commentInputVisible = true;
        commentInputLayout.setVisibility (View.VISIBLE);
        // Focus is requested before showing the keyboard, which needs a focused view to attach to.
        commentInput.requestFocus ();
        commentInput.setHint (hint);
        AppUtils.getInputMethodManager()
            .showSoftInput (commentInput, InputMethodManager.SHOW_IMPLICIT);
    }

    //隐藏添加评论
    final void hideCommentInput () {
        commentInputVisible = false;
        // Clears typed text, so a hidden draft is not sent later.
        commentInput.getText ().clear ();
        commentInput.clearFocus ();
        commentInputLayout.setVisibility (View.GONE);

        // The keyboard is hidden using the token of whatever view now has focus; if none has focus
        // the keyboard is left alone.
        View currentFocus = getCurrentFocus ();
        if (currentFocus != null) {
            AppUtils.getInputMethodManager()
                .hideSoftInputFromWindow (currentFocus.getWindowToken (), 0);
        }
    }

}
