/*
 * Shows one purchase request: a header with its text, images and status, then a paged list of
 * seller quotes. Every load goes through onItemRemoved. Type 100 resets paging for a full refresh,
 * and 101 asks for more from the current cursor. Results reach LoadPurchaseDetailCallback, which
 * is built with that type. onDataLoaded fills the adapter and ends the matching pull animation.
 * When a quote is added or deleted, the broadcast only sets the static needsRefresh flag. onResume
 * then consumes the flag and reloads.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.QiugouBaojiaAdapter;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.model.QiugouBaojiaBean;
import com.fenvolin.haidai.model.QiugouBean;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.InnerNoScrollGridView;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.ReqPurchaseDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购详情页
 */
public class QiugouDetailActivity extends BaseActivity implements Refreshable,ListViewListener {
	/**
	 * This flag is static, so any instance that receives the broadcast marks it. The next instance
	 * to resume clears it and reloads.
	 */
	private static boolean needsRefresh=false;
	private LoadingInfoView loadingView;
	IOSListView listView11;
	Context context;
	QiugouBaojiaAdapter adapter;
	private View deleteView;
	private View emptyView;
	private View publishView;
	private ViewGroup headerView;
	/**
	 * 页码
	 */
	int pageIndex = 0;
	String lastReqTime = "";
	int screenWidth;
	QiugouBean qiugouBean;
    View footerView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiugou_detail);
		context=this;
		loadingView = (LoadingInfoView) findViewById(R.id.qiugou_detail_loading_view);
		listView11=(IOSListView) findViewById(R.id.qiugou_detail_listview);
		// The list is also stored in the base class's listView field, so the base class and this
		// class share one view.
		listView=listView11;
		headerView=(ViewGroup)LayoutInflater.from(this).inflate(R.layout.qiugou_detail_header,null);

		listView11.addHeaderView(headerView);

		adapter=new QiugouBaojiaAdapter(this, new ArrayList<QiugouBaojiaBean>());
		adapter.setListener(new QuoteDeleteHandler(this));
		listView11.setAdapter(adapter);
		// Pull-to-load stays off until the first page arrives. onDataLoaded then turns it on only
		// when isFinish is false.
		listView11.setPullLoadEnable(false);
		listView11.setPullRefreshEnable(true);
		listView11.setListViewListener(this);
        loadingView.setListener(this);
        loadingView.setClickEnabled(true);
		publishView = findViewById(R.id.tv_actionbar_right);
		publishView.setOnClickListener(new PurchaseDialogClickListener(this));
		screenWidth = UiUtils.getScreenWidth(context);
		// The first load is a full refresh, so paging starts from an empty cursor.
		onItemRemoved(100);
    }
	@Override
	public void onResume() {
		super.onResume();
		// If a quote was added while another screen covered this one, the flag is true here. The
		// list reloads once and the flag is cleared so later resumes don't reload again.
		if (needsRefresh) {
		    needsRefresh = false;
		    onItemRemoved(100);
		}
		registerEvents();
	}

	void bindHeader(QiugouBean qiugouBean) {
		View headerTitleBar=headerView.findViewById(R.id.header_qiugoubaojia);
		TextView userAccountName=(TextView)headerView.findViewById(R.id.user_account_name);
		TextView createTime=(TextView)headerView.findViewById(R.id.create_time);
		TextView description=(TextView)headerView.findViewById(R.id.description);

		userAccountName.setText(qiugouBean.userName);
		createTime.setText(qiugouBean.createTime);
		description.setText(qiugouBean.description);


		//已采纳
		View chosen = headerView.findViewById(R.id.choosen);
		// The badge shows when buyStatus > 0, meaning a quote has been accepted. That is the same
		// test that drives adapter.setAccepted.
		chosen.setVisibility(qiugouBean.buyStatus > 0 ? View.VISIBLE : View.GONE);
		deleteView = headerView.findViewById(R.id.delete_purchase);
		deleteView.setVisibility(this.qiugouBean.isSelf > 0 ? View.VISIBLE : View.GONE);
		deleteView.setOnClickListener(new DeleteBuyConfirmListener(this, qiugouBean));
		InnerNoScrollGridView gridView=(InnerNoScrollGridView) headerView.findViewById(R.id.ImgGridView);
		if(qiugouBean.imgs!=null) {
			// One or two images use two full-width columns, and three or more use three
			// wrap-content columns. An empty non-null list keeps the layout's columns but still
			// sets the adapter and shows the grid.
			if(qiugouBean.imgs.size()<3&&qiugouBean.imgs.size()>0) {
				gridView.setNumColumns(2);
				gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}else if(qiugouBean.imgs.size()>=3){
				gridView.setNumColumns(3);
				gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			gridView.setAdapter(new QiugouImagesAdapter(this, context, qiugouBean.imgs));
			gridView.setVisibility(View.VISIBLE);
			gridView.setOnItemClickListener(new ImagePreviewClickListener3(this, qiugouBean));
		}
		emptyView = headerView.findViewById(R.id.empty_view);
		int titleHeight = 0;
		// 设置空视图的高度为屏幕高度减掉标题、底部、60dp和状态栏
		headerTitleBar.measure(0, 0);
		titleHeight = headerTitleBar.getMeasuredHeight();
		publishView.measure(0, 0);
		int bottomHeight = publishView.getMeasuredHeight();
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
		// For example, a 1920px screen minus a 150px bottom bar, a 200px title, 60dp taken as
		// 180px and a 75px status bar gives an empty view 1315px tall.
		lp.height = UiUtils.getScreenHeight(context) - bottomHeight - titleHeight - UiUtils.dpToPx(context, 60.0F) - UiUtils.getStatusBarHeight(context);
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		emptyView.setLayoutParams(lp);
  	}

    /**
     * Type 100 clears the cursor so the server returns the first page. Any other type keeps
     * pageIndex and lastReqTime. The request sends lastReqTime, not pageIndex, as its position.
     */
    void onItemRemoved(int refreshType) {
	    if (refreshType == 100) {
	        pageIndex = 0;
	        lastReqTime = "";
        }
        // The user info must not be null here, because shopId is read from it without a check.
        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
        ReqPurchaseDetail req = new ReqPurchaseDetail();
        req.setPurchaseId(getIntent().getStringExtra("qiugou_id"));
        req.setSellerId(userInfo.shopId);
        // Page size is fixed at 30, sent as a string.
        req.setPageSize("30");
        req.setLastReqTime(lastReqTime);
        req.put("reqID", getIntent().getStringExtra("reqID"));
        GlobalBuy.getExpectBuyService().getPurchaseDetail(req, new LoadPurchaseDetailCallback(this, this, refreshType));
	}

    /**
     * The refresh type decides which animation stops and whether old rows are dropped. A full
     * refresh clears the adapter and resets pageIndex to 0, and the increment below makes it 1.
     * Each load-more adds one more. Header flags are set again on every page.
     */
    void onDataLoaded(int refreshType, QiugouBean qiugouBean, List<QiugouBaojiaBean> itemList, boolean isFinish){
        if (refreshType == 100) {
            listView11.stopRefresh();
        } else {
            listView11.stopLoadMore();
        }
		/* 根据刷新或增加item */
		if (refreshType == 100) {
			adapter.clear();
			pageIndex = 0;
		}
		// Accept buttons appear only on the owner's own request. Once any quote is accepted, the
		// adapter is told so it can show that state.
		adapter.setShowAccept(qiugouBean.isSelf > 0);
        adapter.setAccepted(qiugouBean.buyStatus > 0);
        adapter.setTotalCount(qiugouBean.quoteNum);
		adapter.appendItems(itemList, qiugouBean.reqId);
		// 如果适配器没有值,显示空视图,否则隐藏空视图
		if (adapter == null || adapter.getCount() < 1) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		// pageIndex counts pages loaded, but no request in this class reads it.
		pageIndex++;
        listView11.setPullLoadEnable(isFinish ? false : true);
        loadingView.setVisibility(View.GONE);
        listView11.setVisibility(View.VISIBLE);
    }

    /**
     * The publish button shows only when all four hold: the user is logged in, quoteStatus <= 0
     * (no quote yet), buyStatus <= 0 (nothing accepted), and shopIsInDaigou is true for the user's
     * shop.
     */
    void updatePublishButton(QiugouBean qiugouBean) {
        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
	   if(AuthorityUtils.isLoggedIn() &&
               qiugouBean.quoteStatus <= 0 &&
               qiugouBean.buyStatus <= 0 &&
               userInfo.shopIsInDaigou) {
	       publishView.setVisibility(View.VISIBLE);
       } else {
		publishView.setVisibility(View.GONE);
	   }
    }
	@Override protected boolean isHiddenViewVisible() {
		return false;
	}

	@Override protected boolean isRightViewVisible() {
		return true;
	}

	/**
	 * The login and logout actions are added only when isLoggedInFeature is true. Both lists
	 * include the cart, quote add/delete and IM failure actions.
	 */
	@Override protected String[] getExtraActions() {
    	if (isLoggedInFeature()) {
    		return new String[] {
                    "com.fenvolin.haitao.login_success",
                    "com.fenvolin.haitao.logout_success",
                    "com.fenvolin.haitao.activity.cart_number_refresh",
                    "com.fenvolin.haitao.add_qiugou_price",
                    "com.fenvolin.haitao.del_qiugou_price",
                    "com.fenvolin.haitao.im_open_fail"
            };
		} else {
    		return new String[] {
                    "com.fenvolin.haitao.activity.cart_number_refresh",
					"com.fenvolin.haitao.add_qiugou_price",
                    "com.fenvolin.haitao.del_qiugou_price",
					"com.fenvolin.haitao.im_open_fail"
    		};
		}
	}

	@Override protected void onReceiveBroadcast(final Context context, Intent intent){
		super.onReceiveBroadcast(context, intent);
		String action = intent.getAction();
		// The reload waits until onResume, so several broadcasts while the screen is in the
		// background cause only one request.
		if ("com.fenvolin.haitao.add_qiugou_price".equals(action) ||
                "com.fenvolin.haitao.del_qiugou_price".equals(action)){
			needsRefresh=true;
		}
        if ("com.fenvolin.haitao.im_open_fail".equals(action)) {
            UiUtils.showCenterToast(this.context, getResources().getString(R.string.will_open_im_error_when_open_failed));
        }
    }
	/**
	 * This runs on every resume, so the cart count is fetched each time the screen comes forward.
	 */
	private void registerEvents() {
		AppStatusChecker.refreshCartCount(this);
	}

    /**
     * Pull-to-refresh and the loading view's refresh2 both lead to the same full reload.
     */
    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void refresh2() {
        onItemRemoved(100);
    }

    @Override
    public void onLoadMore() {
        onItemRemoved(101);
    }

    /**
     * The list is hidden and the loading view shows its error state. That view has this activity
     * as its Refreshable listener and is clickable, so it is the route back to refresh2.
     */
    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView11.setVisibility(View.GONE);
        loadingView.showError();
    }
}
