package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.MyPurchaseListResult;
import com.jalnelix.vap.globalbuy.model.purchase.ReqUnreadNum;

class QiugouSquareMineCallback extends FragmentCallback<MyPurchaseListResult>
{
	final QiugouSquareMineFragment fragment;
	final int requestType;

	QiugouSquareMineCallback(QiugouSquareMineFragment f, Fragment hostFragment_, final int type)
	{
		super(hostFragment_);
		this.fragment = f;
		this.requestType = type;
	}

	@Override
	protected void notifySuccess(MyPurchaseListResult data) {
		if(data == null) {
			return;
		}
		
		fragment.lastReqTime = data.lastRequestTime;
		if (100 == requestType) {
			 QiugouSquareMineFragment.tag = data.lastReadTime;
			 // 如果空则保存数据
			 if (fragment.context != null && "".equals(PreferenceStore.getStringOrDefault(fragment.context, "last_read_time", "")))
			 {
				 PreferenceStore.setString(fragment.context, "last_read_time", data.lastReadTime);
			 }
			
			if(fragment.canLoadMore) {
				fragment.canLoadMore = false;
			}
			else {
				
				// 请求未读回复数量
				FenvolinUserInfo info = AuthorityUtils.getUserInfo(fragment.context);
				ReqUnreadNum req = new ReqUnreadNum();
				req.setLastReadTime((fragment.context == null ? "" : PreferenceStore.getStringOrDefault(fragment.context, "last_read_time", "")));
				req.setSellerId(info.shopId);
				GlobalBuy.getExpectBuyService().getUnreadPurchaseNum(req, new QiugouSquareMineUnreadCallback(this, fragment));
			}
		}
		
		fragment.type = data.type;
		// 加载和展示加载出的self的信息
		fragment.onDataLoaded(requestType, data.list, !data.isEnd, data.showGroup);
	}

	@Override
	protected void notifyError(Status s) {
		if (requestType == 100) {
			fragment.listView.stopRefresh();
		} else {
			fragment.listView.stopLoadMore();
		}
		if(fragment.adapter == null || fragment.adapter.getCount() == 0) {
			fragment.showIdleState();
		}
	}

}
