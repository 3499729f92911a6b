/*
 * Shows one seller's feed of dynamics in a pull-to-refresh list, and lets the viewer comment on
 * entries, delete them, share the feed, collect the shop and contact the seller. Every list load
 * goes through loadDynamics. handleResponse and handleError sort results by request type: 100 and
 * 101 for list loads, 102 for a deleted dynamic, 108 and 109 for an added or deleted comment. Shop
 * details from each load feed both header views and the seller bar in bindShopDetail. Comment
 * state such as commentAdapter, dynamicId and pendingComment is written by this package's dialog
 * listeners and read when the matching response arrives.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.util.UriUtil;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.DynamicAdapter;
import com.fenvolin.haidai.adapter.DynamicActionCallback;
import com.fenvolin.haidai.adapter.DynamicCommentAdapter;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.MyDynamicHeaderView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleUser;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicUser;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicUser;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.load.ImageLoadConfig;
import com.qualator.wdimage.imagelib.load.ImageLoadRequest;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicActivity extends BaseActivity implements ShareActionListener, Refreshable, ListViewListener {
	protected Runnable refreshTask = new MyDynamicRefreshTask(this);
	private final Logger2 logger = LoggerFactory2.getLogger("MyDynamicActivity");

	public static boolean sIsActive = false;
	private MyDynamicHeaderView headerView;
	private IOSListView dynamicListView;
	private LoadingInfoView loadingView;
	private View emptyView;
	/**
	 * Next page to request. A refresh resets it to 0, and each load that leaves the list non-empty
	 * increments it, so a refresh asks for page 0 and the first load-more asks for page 1.
	 */
	private int pageNum = 0;

	Context context;

	DynamicAdapter adapter;
	private DynamicActionCallback dynamicListener = new MyDynamicItemActionListener(this);

	ImageView tipImage;
	LoadingDialog loadingDialog;
	int position = 0;
	private float scrollAlpha = 0f;
	/**
	 * fadeOutImage acts only while this is true and then clears it, so the fade runs at most once
	 * for each time this is set.
	 */
	private boolean needsFadeOut = false;

	MyDynamicHeaderView topHeaderView;


	@Override
	protected boolean isHiddenViewVisible() {
		return true;
	}


	// 评论要用到的
	public int commentPosition;// 第几个动态
	DynamicCommentAdapter commentAdapter;
	ShopDetailData shopDetail;

	/**
	 * Copied from the last list response that reached the non-empty branch of onDynamicsLoaded.
	 */
	boolean isUserBlocked;


	private TextView collectButton;
	private RelativeLayout commentLayout;
	EditText commentInput;
	/**
	 * True from showCommentInput until hideCommentInput.
	 */
	boolean isCommentInputShown;

	private Button commentButton;

	String dynamicId;
	String dynamicSellerId;
	String replyUserName;
	InnerNoScrollListView innerListView;
	String commentContent;
	/**
	 * Comment chosen for deletion. It is set before the delete request so that case 109 of
	 * handleResponse can remove it from commentAdapter.
	 */
	DynamicCommentBean pendingComment;
	/**
	 * Tracks whether headerView is in the list. showEmpty removes the header, and onDynamicsLoaded
	 * adds it back only when this is false, which avoids adding it twice.
	 */
	private boolean headerAttached = false;
	/**
	 * Sent with every list request and replaced by the server's reqTime after each successful
	 * load; it starts empty.
	 */
	private String lastReqTime = "";


	// 供对话框回调打开评论输入框
	static void openCommentInput(MyDynamicActivity activity, String hintText) {
		// Called by MyDynamicDismissListener with a fixed hint once the comment warning has set
		// isCommentPending.
		activity.showCommentInput(hintText);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.info("onViewCreated");

		super.onCreate(savedInstanceState);
		sourceId = "shopdynamic";
		setContentView(R.layout.activity_mydynamic);
		context = this;

		tipImage = (ImageView) findViewById(R.id.iv_tip);
		emptyView = findViewById(R.id.layout_empty_info);
		topHeaderView = (MyDynamicHeaderView) findViewById(R.id.fl_my_dynamic_top_shop_info);
		topHeaderView.setHandler(handler);
		dynamicListView = (IOSListView) findViewById(R.id.list);
		listView = dynamicListView;
		loadingView = (LoadingInfoView) findViewById(R.id.loading_info_container);
		loadingView.setListener(this);
		loadingView.setClickEnabled(true);


		headerView = new MyDynamicHeaderView(context);
		headerView.setHandler(handler);
		// headerAttached records this add so that later loads do not add the header a second time.
		dynamicListView.addHeaderView(headerView);
		headerAttached = true;
		// The adapter starts empty, so the first loadDynamics shows the full loading view.
		ArrayList<DynamicData> initItems = new ArrayList<DynamicData>();
		adapter = new DynamicAdapter(context,initItems, dynamicListener);
		adapter.setActionsVisible(false);
		dynamicListView.setAdapter(adapter);

		dynamicListView.setListViewListener(this);
		dynamicListView.setPullRefreshEnable(true);
		dynamicListView.setPullLoadEnable(true);

		commentLayout = (RelativeLayout) findViewById(R.id.layout_comment_include);
		commentInput = (EditText) findViewById(R.id.et_comment_input);
		commentButton = (Button) findViewById(R.id.bt_commit);
		commentButton.setOnClickListener(new MyDynamicCommentClickListener(this));
		// Start with the comment bar hidden and its text cleared.
		hideCommentInput();
		String sellerID = getIntent().getStringExtra("sellerID");
		// The page counts as the viewer's own when they are logged in and sellerID matches either
		// of the two ids from AuthorityUtils. A missing sellerID falls to the other title.
		if (AuthorityUtils.isLoggedIn() && null != sellerID && (sellerID.equals(AuthorityUtils.getWdUserId()) || sellerID.equals(AuthorityUtils.getUserId()))) {
			setTitle("我的动态");
		} else {
			setTitle("TA的动态");
		}
		

		dynamicListView.setOnScrollListener(new MyDynamicScrollListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The intent is replaced first because loadDynamics reads sellerID and reqID from
		// getIntent(), so the reload below targets the new seller.
		setIntent(intent);
		String sellerID = getIntent().getStringExtra("sellerID");
		if (AuthorityUtils.isLoggedIn() && null != sellerID && (sellerID.equals(AuthorityUtils.getWdUserId()) || sellerID.equals(AuthorityUtils.getUserId()))) {
			setTitle("我的动态");
		} else {
			setTitle("TA的动态");
		}
		
		// Clearing the items makes loadDynamics show the loading view while page 0 is requested
		// again.
		adapter.clearItems();
		loadDynamics(100);
	}

	protected void fadeOutImage(final ImageView iv) {

		if (needsFadeOut) {
			Animation animation1 = new AlphaAnimation(1.0f, 0.1f);
			animation1.setDuration(500);
			iv.startAnimation(animation1);
			iv.setVisibility(View.GONE);
			needsFadeOut = false;
		}

	}

	/**
	 * Builds a page request for the seller in the current intent and sends it with a callback that
	 * carries mode. Mode 100 restarts at page 0; any other mode asks for pageNum as it stands. The
	 * loading view appears only when the list has no items, so existing content stays visible
	 * during a refresh.
	 */
	private void loadDynamics(int mode) {
		if (adapter == null || adapter.getCount() == 0) {
			showLoading();
		}

		if (mode == 100) {
			pageNum = 0;
		}

		ReqDynamicUser reqDto = new ReqDynamicUser();

		reqDto.setLastReqTime(lastReqTime);
		reqDto.setPageNum(pageNum);
		// Pages hold 30 entries, and a missing reqID is sent as an empty string.
		reqDto.setPageSize(30);
		reqDto.setSellerId(getIntent().getStringExtra("sellerID"));
		reqDto.setReqID(getIntent().getStringExtra("reqID") == null ? "" : getIntent().getStringExtra("reqID"));

		GlobalBuy.getDynamicService().listUserDynamics(reqDto, new MyDynamicUserCallback(this, this, mode));

	}

	/**
	 * Applies a list result. It ends the pull-to-refresh or load-more spinner, drops old items on
	 * a refresh, and turns load-more off once isEnd is set. It then either appends the items and
	 * shows the list, or shows the empty view.
	 */
	private void onDynamicsLoaded(int mode, boolean isPublicByShopDetail, String sellerId, List<DynamicData> items, boolean isEnd, boolean isBlocked) {
		if (100 == mode) {
			dynamicListView.stopRefresh();
		} else {
			dynamicListView.stopLoadMore();
		}

		// A refresh replaces the list. Old items are cleared before the new page is appended, and
		// pageNum restarts so that the increment below leaves it at 1.
		if (100 == mode) {
			adapter.clearItems();
			adapter.notifyDataSetChanged();
			pageNum = 0;

		}

		dynamicListView.setPullLoadEnable(!isEnd);

		// The list branch runs when this page has items or earlier pages do. An empty load-more
		// page therefore keeps the current list; only an empty first page reaches showEmpty.
		if (items != null && items.size() >= 1 || adapter != null && adapter.getCount() >= 1) {
			dynamicListView.setPullRefreshEnable(true);
			isUserBlocked = isBlocked;
			adapter.appendItems(items);
			adapter.notifyDataSetChanged();
			// Advances to the next page for the following load-more; for example, it goes from 1
			// to 2 after the second page.
			pageNum++;
			loadingView.setVisibility(View.GONE);
			dynamicListView.setVisibility(View.VISIBLE);

			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}

			// Re-attaches the header that showEmpty removed.
			if (!headerAttached) {
				dynamicListView.addHeaderView(headerView);
				headerAttached = true;
			}

		} else {
			showEmpty();
		}

	}

	/**
	 * Dispatches a finished request by its type after closing any loading dialog. The class of
	 * data depends on the type: ResDynamicUser for 100 and 101, DynamicCommentBean for 108.
	 */
	protected void handleResponse(int reqType, final Object data) {

		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		switch (reqType) {
			case 100:
			case 101:
				ResDynamicUser rep = (ResDynamicUser) data;
				shopDetail = rep.shopDetail;
				// With items, both headers show the shop. With no items, only the top header is
				// updated, while showEmpty keeps the in-list header out of the list.
				if (rep.itemList != null && rep.itemList.size() > 0) {
					if (rep.shopDetail != null) {
						headerView.setShopDetail(rep.shopDetail, rep.isPublicByShopDetail());
						topHeaderView.setShopDetail(rep.shopDetail, rep.isPublicByShopDetail());
					}					
				} else if (rep.shopDetail != null) {
					topHeaderView.setShopDetail(rep.shopDetail, rep.isPublicByShopDetail());
				}
				if (rep.shopDetail != null) {
					bindShopDetail(rep.shopDetail, rep.isPublicByShopDetail());
				}
				// Keeps the server's request time for the next request and hands the request id to
				// the adapter before the items are applied.
				lastReqTime = rep.reqTime;
				adapter.lastKeyword = rep.reqID;
				onDynamicsLoaded(reqType, rep.isPublicByShopDetail(), rep.shopDetail != null ? rep.shopDetail.sellerId : null, rep.itemList, rep.isEnd, rep.isUserBlocked);
				break;
			case 102:
				onDeleteSuccess();
				break;
			case 108:
				DynamicCommentBean comment = (DynamicCommentBean) data;

				// Builds the locally shown entry from the server's comment id and user name plus
				// the text and reply target held on this activity. It is then added to the adapter
				// of the dynamic being commented on.
				DynamicCommentBean commentBean = new DynamicCommentBean();
				commentBean.comment_id = comment.comment_id;
				commentBean.comment_content = commentContent;
				commentBean.user_id = AuthorityUtils.getUserId();
				commentBean.user_name = comment.user_name;
				commentBean.reply_user_name = replyUserName;

				commentAdapter.addComment(commentBean);
				break;
			case 109:
				// 本地删就行
				commentAdapter.removeComment(pendingComment);
				break;
			default:
				break;
		}

	}

	/**
	 * 删除动态成功
	 */
	private void onDeleteSuccess() {
		// The count is checked before deleteItem, so a value of 1 means the list is about to
		// become empty and both pull actions are turned off.
		if (adapter.getCount() == 1) {
			dynamicListView.setPullRefreshEnable(false);
			dynamicListView.setPullLoadEnable(false);
		}else {
			dynamicListView.setPullRefreshEnable(true);
			dynamicListView.setPullLoadEnable(true);
		}

		UiUtils.showCenterToast(context, "动态删除成功！");
		adapter.deleteItem();
		if (adapter.getCount() == 0) {
			showEmpty();
		}
		// Announces the deletion through the local broadcast manager with the delete action.
		Intent intent = new Intent();
		intent.setAction("com.fenvolin.haitao.del_dunamic"); 
		intent.addCategory(Intent.CATEGORY_DEFAULT); 
		UiUtils.getLocalBroadcastManager(context).sendBroadcast(intent);
		
	}

	
	
	/**
	 * Mirrors handleResponse for failures: it closes the loading dialog, ends list spinners and
	 * shows a toast chosen by request type and status code.
	 */
	protected void handleError(int reqType, final Status status) {
		logger.debug("error:" + (status != null ? status.toString() : "error"));

		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		switch (reqType) {
			case 100:
			case 101:

				// showErrorState shows the error view only when the list is empty; otherwise the
				// current items stay.
				if (100 == reqType) {
					dynamicListView.stopRefresh();
				} else {
					dynamicListView.stopLoadMore();
				}
				showErrorState(status);
				break;

			case 102:
				// Status code 11 selects the network message instead of the generic delete
				// failure.
				if (status.getCode() == 11) {
					UiUtils.showCenterToast(context, "无法连接到网络，请检查后再试");
				} else {
					UiUtils.showCenterToast(context, "动态删除失败！");
				}
				break;

			case 108:
				// Codes 10001 and 10002 map to the restricted-commenter and forbidden-word
				// messages; any other code gets the generic failure.
				if (status.getCode() == 10001) {
					UiUtils.showCenterToast(context, "因为频繁发布违规内容，您已被限制评论");
				} else if (status.getCode() == 10002) {
					UiUtils.showCenterToast(context, "评论中包含违禁词，请重新输入");
				} else
					UiUtils.showCenterToast(context, "评论发送失败！");
				break;

			case 109:
				UiUtils.showCenterToast(context, "评论删除失败！");
				break;

			default:
				break;
		}

	}

	private void showErrorState(final Status status) {
		if (adapter == null || adapter.getCount() == 0) {
			showError();
		}


	}

	@Override
	public void onRefresh() {
		refresh2();
	}

	/**
	 * Refreshable entry point; every refresh reloads from page 0 with request type 100.
	 */
	@Override
	public void refresh2() {
		loadDynamics(100);
	}

	/**
	 * Pull-up asks for the page in pageNum with request type 101.
	 */
	@Override
	public void onLoadMore() {
		loadDynamics(101);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Reloads on every resume. This also performs the first load after onCreate, which sends no
	 * request itself.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refresh2();
	}

	/**
	 * Hides the loading view and removes the in-list header so the empty view stands alone;
	 * onDynamicsLoaded brings the header back.
	 */
	private void showEmpty() {
		loadingView.setVisibility(View.GONE);
		if (dynamicListView != null && headerView != null && dynamicListView.getHeaderViewsCount() > 0) {
			dynamicListView.removeHeaderView(headerView);
			headerAttached = false;
		}
		emptyView.setVisibility(View.VISIBLE);
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showLoading();
	}

	private void showError() {
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showError();
	}

	/**
	 * Extra broadcast actions handed to the base class; onReceiveBroadcast handles both of them.
	 */
	@Override
	protected String[] getExtraActions() {
		return new String[] { "com.fenvolin.haitao.add_new_dunamic",
				"com.fenvolin.haitao.login_success_before_collect_shop"};
	}

	@Override
	protected void onReceiveBroadcast(Context context, Intent intent) {
		String action = intent.getAction();
		logger.debug("onReceiverBroadcast, action:" + action);
		if ("com.fenvolin.haitao.add_new_dunamic".equals(action)) {
			// A newly added dynamic triggers a reload from page 0 and a jump to the top.
			loadDynamics(100);
			dynamicListView.setSelection(0);
		} else if (intent.getAction().equals("com.fenvolin.haitao.login_success_before_collect_shop")) {
			// Pairs with onCollect, which sends a logged-out viewer to login instead of toggling;
			// the toggle runs here only once the viewer is logged in.
			if (AuthorityUtils.isLoggedIn()) {
				toggleCollect();
			}
		}
	}

	/**
	 * Sharing needs shopDetail with a dynamic share URL. A missing logo, or one with no URI
	 * scheme, opens the share dialog at once. Otherwise the logo is loaded first, and the callback
	 * from ImageCallbackFactory receives the info and this listener.
	 */
	public void onShareClick(View v) {
		if (shopDetail == null || TextUtils.isEmpty(shopDetail.shareDynamicUrl)) {
			Toast.makeText(this, "暂时无法分享", Toast.LENGTH_SHORT).show();
		} else {
			final ShareInfo info = new ShareInfo();
			info.title = shopDetail.shopName;
			info.summary = shopDetail.recommendNote;
			info.imageUrl = shopDetail.shopLogo;
			info.targetUrl = shopDetail.shareDynamicUrl;
			info.platform = 101;
			info.sourcePrefix = ShareInfo.dynamicSource;
			/**本地没有，直接弹出来**/
			if (TextUtils.isEmpty(shopDetail.shopLogo) || UriUtil.getSchemeOrNull(Uri.parse(shopDetail.shopLogo)) == null) {
				ShareManager.showShareDialog(this, info, this);
			}			
			/**从网上找**/
			else {
				ImageLoadRequest.of(Uri.parse(info.imageUrl))
					.withListener(ImageCallbackFactory.createShareCallback(this, info, this))
					.withConfig(new ImageLoadConfig())
					.build()
					.load();
			}
		}

	}
	
	/**
	 * Maps the share callback's positions 1 to 5 to a channel label, leaving the label empty for
	 * any other value. It then records a SHARE event for the seller through CacheManager.
	 */
	@Override
	public void onAction(int position) {
		String channel = "";
		switch (position) {
			case 1:
				channel = "qq";
				break;
			case 2:
				channel = "微信";
				break;
			case 3:
				channel = "朋友圈";
				break;
			case 4:
				channel = "qqZone";
				break;
			case 5:
				channel = "copylink";
				break;
		}

		TrackEvent trackEvent = new TrackEvent();
		trackEvent.setTargetId(shopDetail.sellerId);
		trackEvent.setPage("shopdynamic");
		trackEvent.setAction("SHARE");
		trackEvent.setExtra("");
		trackEvent.setLabel(channel);
		trackEvent.setTime(System.currentTimeMillis());
		trackEvent.setUserId(AuthorityUtils.getUserId());

		CacheManager.initWithConfig(getApplicationContext(), trackEvent);
	}
	
	/**
	 * Configures the seller bar above the list. For a public detail, the seller icon, shop link
	 * and collect bar are hidden. Otherwise the owner sees the add-dynamic button and anyone else
	 * sees the collect bar. A shop with isDaiGouSeller is matched against getWdUserId and uses the
	 * collect-alt listener; any other shop is matched against getUserId and hides lySicon.
	 */
	private void bindShopDetail(final ShopDetailData shopDetail, boolean isPublic) {
		View sellIcon = findViewById(R.id.sellicon);
		View lySicon = findViewById(R.id.ly_sicon);
		TextView tvName = (TextView) findViewById(R.id.tv_shopname);
		View sellerClickLayout = findViewById(R.id.fl_shop_info);
		// collectButton is bound here, before refreshCollectState below needs it.
		collectButton = (TextView) findViewById(R.id.tv_collect);
		View sellerLayout = findViewById(R.id.fl_shop_collect);
		View layoutAddDynamic = findViewById(R.id.layout_add_dynamic);

		if (isPublic) {
			sellIcon.setVisibility(View.GONE);
			sellerClickLayout.setVisibility(View.GONE);
			sellerLayout.setVisibility(View.GONE);
		} else {
			// 代购图标
			if (shopDetail.isDaiGouSeller) {
				sellIcon.setVisibility(View.VISIBLE);
				// 出现在自己的店铺中
				if (AuthorityUtils.isLoggedIn() && shopDetail.sellerId != null && shopDetail.sellerId.equals(AuthorityUtils.getWdUserId())) {
					sellerClickLayout.setVisibility(View.GONE);
					sellerLayout.setVisibility(View.GONE);
					// 添加动态View
					layoutAddDynamic.setVisibility(View.VISIBLE);
					// 添加动态
					layoutAddDynamic.setOnClickListener(new MyDynamicAddDynamicClickListener(this));
				} else {
					sellerClickLayout.setVisibility(View.VISIBLE);
					sellerLayout.setVisibility(View.VISIBLE);
					
					layoutAddDynamic.setVisibility(View.GONE);
					refreshCollectState();
					
					sellerClickLayout.setOnClickListener(new MyDynamicCollectAltClickListener(this));
				}
				
				// lySicon opens the shop in both branches of the isDaiGouSeller case.
				lySicon.setOnClickListener(new OpenShopClickListener(this));
			} else {
				sellIcon.setVisibility(View.VISIBLE);
				lySicon.setVisibility(View.GONE);
				if (AuthorityUtils.isLoggedIn() && shopDetail.sellerId != null && shopDetail.sellerId.equals(AuthorityUtils.getUserId())) {
					sellerClickLayout.setVisibility(View.GONE);
					sellerLayout.setVisibility(View.GONE);
					
					layoutAddDynamic.setVisibility(View.VISIBLE);
					
					layoutAddDynamic.setOnClickListener(new AddDynamicClickListener(this));
				} else {
					sellerClickLayout.setVisibility(View.VISIBLE);
					sellerLayout.setVisibility(View.VISIBLE);
					
					layoutAddDynamic.setVisibility(View.GONE);
					
					refreshCollectState();
					
					sellerClickLayout.setOnClickListener(new MyDynamicCollectClickListener(this));
				}

			}
		}
	}
	/**
	 * 收藏操作
	 */
	final void onCollect() {
		// A logged-out viewer is sent to login, tagged with message_from 301, and nothing is
		// toggled.
		if (!AuthorityUtils.isLoggedIn()) {

			Intent intent = new Intent(context, MainAccountLoginActivity.class);
			// 填写该Intent的来源
			intent.putExtra("message_from", 301);
			context.startActivity(intent);
			return;
		}

		toggleCollect();
	}

	/**
	 * Flips isCollected before the request is sent, so the button and count change at once; it
	 * needs the shopDetail set by a list load.
	 */
	private void toggleCollect() {
		if (shopDetail.isCollected) {
			shopDetail.isCollected = false;
			uncollectShop();
		} else {

			shopDetail.isCollected = true;
			collectShop();
		}
	}


	private void collectShop() {
		ReqSingleUser request = new ReqSingleUser();
		request.setUserId(shopDetail.sellerId);
		request.put("reqID", shopDetail.reqID);
		VapCore.getInstance().getService(CollectService.class).collectUser(request, new MyDynamicCollectShopCallback(this, (BaseActivity)context));

		// The count moves by one only once the collect bar is bound. For example, 12 becomes 13
		// and the button switches to its collected text and gray color.
		if (collectButton != null) {
			shopDetail.collectedNum++;
			refreshCollectState();
		}
	}

	private void uncollectShop() {
		ReqSingleUser request = new ReqSingleUser();
		request.setUserId(shopDetail.sellerId);
		request.put("reqID", shopDetail.reqID);
		VapCore.getInstance().getService(CollectService.class).cancelUser(request, new MyDynamicUncollectShopCallback(this, (BaseActivity)context));

		if (collectButton != null) {
			shopDetail.collectedNum--;
			refreshCollectState();
		}
	}

	/**
	 * Renders isCollected and collectedNum on the collect button and headerView. It needs
	 * collectButton bound by bindShopDetail and a non-null shopDetail.
	 */
	void refreshCollectState() {
		collectButton.setText(shopDetail.isCollected ? getString(R.string.uncollect_this_shop) : getString(R.string.collect_this_shop));
		headerView.setCollectedNum(shopDetail.collectedNum);
		collectButton.setTextColor(shopDetail.isCollected ? getResources().getColor(R.color.font_gray) : getResources().getColor(R.color.theme_red_1));
		collectButton.setSelected(shopDetail.isCollected);
	}
	
	public void onOpenShop() {
		Intent intent = new Intent(context, ShopDetailActivity.class);
		intent.putExtra("sellerID", shopDetail.sellerId);
		// CLEAR_TOP removes activities above an existing shop page in the task instead of stacking
		// another one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		AnalyticsHelper.logEvent(context.getString(R.string.event_click_shop_head_from_buy));
	}
	
	
	 /**
	  * Hides the top header, shows the comment bar with the given hint, focuses the input and asks
	  * for the soft keyboard.
	  */
	 void showCommentInput(String hintText) {
	        topHeaderView.setVisibility(View.GONE);
	        commentLayout.setVisibility(View.VISIBLE);
	        commentInput.requestFocus();
	 
	        commentInput.setHint(hintText);
	 
	        InputMethodManager imm = AppUtils.getInputMethodManager();
	        
			imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);

	        // List positions include header rows, so the entry index is offset by
	        // getHeaderViewsCount: entry 2 with one header scrolls to position 3.
	        dynamicListView.setSelection(commentPosition+ dynamicListView.getHeaderViewsCount());
	        isCommentInputShown = true;

	    }
	/**
	 * Reset by MyDynamicCommentWarnClickListener along with isCommentPending, which
	 * MyDynamicDismissListener reads to open the input.
	 */
	String commentText = "";
	String replyText = "";
	boolean isCommentPending = false;


	/**
	 * Refuses when no shop detail is loaded or the seller is the viewer. With sellerImId 0,
	 * ImManager.login runs with the seller id first through MyDynamicImChatCallback; otherwise the
	 * chat opens directly with the IM id. Either path records an ASKSELLER event.
	 */
	public void onContactSeller(View v) {
		if (null == shopDetail) {
			UiUtils.showCenterToast(this, "该卖家暂未开通在线咨询");
		} else if(shopDetail.sellerId.equals(AuthorityUtils.getWdUserId()) || shopDetail.sellerId.equals(AuthorityUtils.getUserId())){
			UiUtils.showCenterToast(this, "不能与自己聊天");			
		}
		else {
			if(shopDetail.sellerImId == 0){
				ImManager.getInstance().login(shopDetail.sellerId, IMConstants.LoginUserType.USER_TYPE_SELLER, new MyDynamicImChatCallback(this));
			}else {
				Intent intent = new Intent(context, ImChatActivity.class);
				intent.putExtra("key_to_userid", shopDetail.sellerImId);
				intent.putExtra("key_title", shopDetail.shopName);
				context.startActivity(intent);
			}

			TrackEvent trackEvent = new TrackEvent();
			trackEvent.setTargetId(shopDetail.sellerId);
			trackEvent.setPage("shopdynamic");
			trackEvent.setAction("ASKSELLER");
			trackEvent.setExtra("");
			trackEvent.setLabel("");
			trackEvent.setTime(System.currentTimeMillis());
			trackEvent.setUserId(AuthorityUtils.getUserId());

			CacheManager.initWithConfig(context,trackEvent);
		}
	}
	
	/**
	 * Clears the text and focus, hides the bar and closes the keyboard through whichever view
	 * holds focus; with no focused view, the keyboard call is skipped.
	 */
	final void hideCommentInput() {
		isCommentInputShown = false;

		commentInput.getText().clear();
		commentInput.clearFocus();
		commentLayout.setVisibility(View.GONE);
		View view = getCurrentFocus();
		if (view != null) {
			AppUtils.getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
