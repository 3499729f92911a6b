/*
 * Shows the collected sellers as a paged list with pull-to-refresh and load-more, and lets a tap
 * either remove a collected seller or open MyDynamicActivity for it. Every network call runs
 * through a request object that is given a Message from handler. Its what code (100 refresh, 101
 * load more, 102 first-page reload, 103 delete, 104 collect) comes back to onRequestSuccess or
 * onRequestFail. loadShops and onShopsLoaded share pageIndex. The broadcasts listed in getActions
 * only set needRefresh, which u() turns into a single reload.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.MyDynamicActivity;
import com.fenvolin.haidai.adapter.CollectShopAdapter;
import com.fenvolin.haidai.adapter.CollectShopListener;
import com.fenvolin.haidai.model.ShopInfo;
import com.fenvolin.haidai.request.AddCollectShopRequest;
import com.fenvolin.haidai.request.CollectShopListRequest;
import com.fenvolin.haidai.request.CollectShopListResult;
import com.fenvolin.haidai.request.DeleteCollectShopRequest;
import com.fenvolin.haidai.util.AppUtil;
import com.fenvolin.haidai.util.CommonUtil;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.RefreshListener;
import com.fenvolin.net.core.RequestError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectShopFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,CollectShopListener,RefreshListener, ListViewListener{
	private IOSListView shopList;
	private CollectShopAdapter shopAdapter;
	private LoadingInfoView loadingInfo;
	/**
	 * Next page to request. It is reset to 0 for a refresh and incremented after each load that
	 * leaves the list non-empty, so once the first page arrives it is 1 and load-more asks for
	 * page 1.
	 */
	private int pageIndex=0;
	private Context context;
	private ShopInfo selectedShop;
	/**
	 * Set by any of the four broadcasts in onActionReceived, then checked and cleared in u(), so a
	 * burst of broadcasts leads to one reload.
	 */
	private boolean needRefresh=false;
	ImageView topImage;

	private float alpha=0;
	private boolean imageVisible=false;
	
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_collect_shop, null);
	}

	@Override
	public void a(View rootView, Bundle savedInstanceState) {
		super.a(rootView, savedInstanceState);
		// Kept so onItemClick can start MyDynamicActivity from this context.
		context=j();
		topImage=(ImageView)rootView.findViewById(R.id.top_image);
		shopList = (IOSListView) rootView.findViewById(R.id.shop_list);
		loadingInfo = (LoadingInfoView) rootView.findViewById(R.id.loading_info);
		shopList.setListViewListener(this);
		shopList.setOnItemClickListener(this);
		// The adapter starts empty; rows arrive only through addData in onShopsLoaded.
		List<ShopInfo> shops=new ArrayList<ShopInfo>();
		shopAdapter=new CollectShopAdapter(j(), shops);
		shopAdapter.setListener(this);
		shopList.setAdapter(shopAdapter);
		loadingInfo.setListener(this);
		// The first load is a refresh (100). It resets pageIndex to 0 and, because the adapter is
		// still empty, shows the loading view.
		loadShops(100);
	}

	/**
	 * 隐藏头部图片
	 */
	protected Runnable refreshRunnable = new Runnable() {
		public void run() {
			if(alpha==1){
				hideTopImage(topImage);
			}
		}
	};
	
	/**
	 * 隐藏头部ImageView
	 */
	protected void hideTopImage(ImageView topImageView){
		if(imageVisible){
			AlphaAnimation animation=new AlphaAnimation(1f,.1f);
			animation.setDuration(500);
			topImageView.startAnimation(animation);
			topImageView.setVisibility(View.GONE);
			imageVisible=false;
		}
	}
	
	@Override
	public void u() {
		super.u();
		// Reloads from page 0 only when a broadcast has arrived since the last check, then clears
		// the flag.
		if(needRefresh){
			loadShops(100);
			needRefresh=false;
		}
	}
	//加载卖家信息 100:刷新 101:加载更多 102:从第一页重新加载
	private void loadShops(int refreshType) {
		// The full-screen loading view replaces the list only while nothing is shown; when rows
		// are present, a refresh or load-more keeps them visible.
		if(shopAdapter==null||shopAdapter.getCount()==0){
			showLoadingState();
		}
		if (refreshType == 100) {
			pageIndex = 0;
		}
		Map<String,String> params=new HashMap<String,String>();
		// Type 102 always asks for page 0 without touching pageIndex here; onShopsLoaded then
		// resets pageIndex to 0 and increments it, so the next load-more asks for page 1. Other
		// types send pageIndex, e.g. after two loaded pages they send "2".
		params.put("page_num", refreshType==102?"0":""+pageIndex);
		params.put("page_size", "10");
		// The Message carries refreshType as its what code, so the reply reaches onRequestSuccess
		// or onRequestFail as 100, 101 or 102.
		Message msg = handler.obtainMessage(refreshType);
		new CollectShopListRequest(j(), params, msg).execute();
	}
	//加载卖家信息成功
	private void onShopsLoaded(int refreshType, List shops, boolean hasMore) {
		// Only type 100 comes from pull-to-refresh; types 101 and 102 end the load-more footer
		// instead.
		if (refreshType == 100) {
			shopList.stopRefresh();
		} else {
			shopList.stopLoadMore();
		}
		// A refresh or first-page reload replaces the list, so old rows are cleared before the new
		// page is added; load-more appends.
		if (refreshType == 100
				|| refreshType == 102) {
			shopAdapter.clear();
			shopAdapter.notifyDataSetChanged();
			pageIndex = 0;
		}
		shopAdapter.addData(shops);
		shopAdapter.notifyDataSetChanged();
		// An empty result after clearing shows the empty message. Otherwise pageIndex moves to the
		// next page, and load-more stays enabled only while the server reports more.
		if (shopAdapter==null||shopAdapter.getCount() == 0) {
			showEmptyState();
		} else {
			pageIndex++;
			shopList.setPullLoadEnable(hasMore);
			loadingInfo.setVisibility(View.GONE);
			shopList.setVisibility(View.VISIBLE);
		}
	}
	//点击收藏的卖家
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions below the header count are header rows and have no shop behind them.
		if(position<shopList.getHeaderViewsCount()){
			return;
		}
		ShopInfo shop=(ShopInfo)shopAdapter.getItem(position-shopList.getHeaderViewsCount());
		// A shop with status above 0 is removed from the collection on tap; otherwise the tap
		// opens MyDynamicActivity with the shop's sellerId as the "sellerID" extra.
		if(shop.status>0){
			deleteCollect(shop.sellerId);
			selectedShop=shop;
		}else{
			Intent intent=new Intent();
			intent.setClass(context, MyDynamicActivity.class);
			intent.putExtra("sellerID", shop.sellerId);
			context.startActivity(intent);
		}
		
	}
	//删除收藏
	private void deleteCollect(String sellerID){
		// A failure with code 103 shows a toast in onRequestFail; onRequestSuccess has no case for
		// 103, so the row stays until a later reload.
		Message msg=handler.obtainMessage(103);
		Map<String,String> params=new HashMap<String, String>();
		params.put("seller_id",sellerID);
		new DeleteCollectShopRequest(j(),params,msg).execute();
	}

	@Override
	protected void onRequestSuccess(int what, Object obj) {
		// Only list loads carry a result to apply. All three load types share onShopsLoaded, which
		// tells them apart by what.
		switch(what){
		case 100:
		case 101:
		case 102:
			CollectShopListResult result=(CollectShopListResult)obj;
			onShopsLoaded(what, result.shops, result.hasMore);
			break;
		}
	}
	
	@Override
	protected void onRequestFail(int what, RequestError error) {
		switch(what){
		case 100:
		case 101:
		case 102:
			onLoadError(error);
			break;
		case 103:
			AppUtil.showToast(j(), "删除收藏失败，请稍后再试");
			break;
		case 104:
			AppUtil.showToast(j(), "收藏失败，请稍后再试");
			break;
		}
	}

	private void onLoadError(RequestError error) {
		// A failed load shows the error view only when there is nothing on screen to keep;
		// existing rows stay.
		if(shopAdapter==null||shopAdapter.getCount()==0){
			showErrorState();
		}
	}

	@Override
	public void onRefresh() {
		loadShops(100);
	}

	@Override
	public void onLoadMore() {
		loadShops(101);
	}

	@Override
	protected String[] getActions() {
		return new String[]{"com.fenvolin.haitao.collect_shop_add","com.fenvolin.haitao.collect_shop_delete","com.fenvolin.haitao.login_success","com.fenvolin.haitao.logout_success"};
	}

	@Override
	protected void onActionReceived(Context context, Intent intent) {
		String action=intent.getAction();
		// All four actions have the same effect: they mark the list stale for the next u() call.
		if("com.fenvolin.haitao.collect_shop_add".equals(action)||
				"com.fenvolin.haitao.collect_shop_delete".equals(action)||
				"com.fenvolin.haitao.login_success".equals(action)||
				"com.fenvolin.haitao.logout_success".equals(action)){
			needRefresh=true;
		}
	}
	
	//加载中
	private void showLoadingState() {
		if (shopList != null) {
			shopList.setVisibility(View.GONE);
		}
		if (loadingInfo != null) {
			loadingInfo.setVisibility(View.VISIBLE);
			loadingInfo.showLoading();
		}
	}
	
	//无数据
	private void showEmptyState() {
		if (shopList != null) {
			shopList.setVisibility(View.GONE);
		}
		if (loadingInfo != null) {
			loadingInfo.setVisibility(View.VISIBLE);
			loadingInfo.showErrorWithIcon("收藏的用户会出现在这里", R.drawable.no_push);
		}
	}

	//加载失败
	private void showErrorState() {
		if (shopList != null) {
			shopList.setVisibility(View.GONE);
		}
		if (loadingInfo != null) {
			loadingInfo.setVisibility(View.VISIBLE);
			loadingInfo.showError();
		}
	}

	@Override
	public void onClick(View view) {
		
	}
	
	@Override
	public void onCollectShop(ShopInfo shop) {
		 Map<String,String> params=new HashMap<String,String>();
		 params.put("seller_id",shop.sellerId);
		 params.put("reqID", shop.reqId);
		 // Code 104 is handled only on failure, as a toast.
		 Message msg=handler.obtainMessage(104);
		 new AddCollectShopRequest(CommonUtil.getAppContext(), params, msg).execute();	
	}

	@Override
	public void onCancelCollectShop(ShopInfo shop) {
		// Uses the same delete path as tapping a collected shop in onItemClick.
		selectedShop=shop;
		deleteCollect(shop.sellerId);
		
	}

	@Override
	public void onShopClick(int position) {
		// onItemClick subtracts the header count, so it is added back here. With one header,
		// adapter position 3 becomes list position 4 and maps back to item 3.
		onItemClick(null, null, position+shopList.getHeaderViewsCount(), 0);
	}
}
