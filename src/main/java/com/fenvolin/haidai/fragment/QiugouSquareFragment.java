/*
 * Two-tab screen built on PagerTabNewFragment, with QiugouSquareNewFragment at index 0 and
 * QiugouSquareMineFragment at index 1. On each resume it asks the expect-buy service for the
 * shop's unread purchase count since the stored last_read_time. A broadcast carrying an unread
 * flag shows or hides the badge on tab 1, which is the last tab, and the badge stays hidden while
 * tab 1 is showing. The reqID argument is copied into the static reqId, which
 * QiugouSquareMineFragment sends with its list requests.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.ReqUnreadNum;

import java.util.ArrayList;
import java.util.List;

public class QiugouSquareFragment extends PagerTabNewFragment {

	/**
	 * Static, and read by QiugouSquareMineFragment.loadData; each onViewCreated overwrites it with
	 * this instance's argument.
	 */
	static public String reqId;
	/**
	 * Last index passed to onPageSelected; refreshCurrentTab uses it to pick the fragment type.
	 */
	private int currentTab;
	private boolean firstLoad = true;
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.qiugou_square_fragment;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		context = getActivity();
		View add = view.findViewById(R.id.add_qiugou_in_qiugou_square);
		add.setOnClickListener(new QiugouSquarePublishClickListener(QiugouSquareFragment.this));
		
		// getArguments() must be non-null; a missing reqID key leaves reqId null.
		reqId = getArguments().getString("reqID");
	}

	@Override
	public void onResume() {
		super.onResume();
		// context comes from onViewCreated, and userInfo is used for shopId, so a signed-in user
		// is assumed.
		FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
        ReqUnreadNum request = new ReqUnreadNum();
        request.setLastReadTime(PreferenceStore.getStringOrDefault(context, "last_read_time", ""));
        request.setSellerId(userInfo.shopId);
        GlobalBuy.getExpectBuyService().getUnreadPurchaseNum(request, new QiugouSquareUnreadCallback(this, this));
        
        // Tab 1 is the badge's tab, so the badge is cleared when the user is already on it.
        if(this.getCurrentItem() == 1) {
        		hideBadge();
        }
	}
	
	@Override
	protected void onDataReceived(int requestID, Object data) {
		switch(requestID) {
		}
	}
	
	@Override
	protected void onRequestError(int requestID, NetError error) {
		switch(requestID) {
		}
	}
	
	@Override
	protected List<TabInfo> getTabs() {
		List<TabInfo> tabs = new ArrayList<TabInfo>();
		TabInfo theNew = new TabInfo();
		theNew.fragmentClass = QiugouSquareNewFragment.class;
		theNew.tag = "最新";
		tabs.add(theNew);
		
		TabInfo mine = new TabInfo();
		mine.fragmentClass = QiugouSquareMineFragment.class;
		mine.tag = "我的";
		tabs.add(mine);
		
		return tabs;
	}
	
	@Override
	protected void onPageSelected(int position) {
		super.onPageSelected(position);
		switch(position) {
		case 0:
			currentTab = 0;
			break;
		case 1:
			currentTab = 1;
			((QiugouSquareMineFragment)this.getFragment(position)).reload();
			hideBadge();
			break;
		}
	}
	
	@Override
	protected String[] getBroadcastActions() {
		return new String[] {"com.fenvolin.haitao.my_qiugou_unread",};
	}
	
	@Override
	protected void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("com.fenvolin.haitao.my_qiugou_unread".equals(action)) {
			boolean result = intent.getBooleanExtra("unread", false);
			if(this.getCurrentItem() == 1) {
				hideBadge();
			}else {
				if(result) {
					showBadge();
				}else {
					hideBadge();
				}
			}
			
		}
	}

	/**
	 * Scrolls the last selected tab's list back to its first row.
	 */
	public void refreshCurrentTab() {
		if(currentTab == 0) {
			((QiugouSquareNewFragment)this.getFragment(currentTab)).scrollToTop();
		}else if(currentTab == 1) {
			((QiugouSquareMineFragment)this.getFragment(currentTab)).scrollToTop();
		}
	}
}
