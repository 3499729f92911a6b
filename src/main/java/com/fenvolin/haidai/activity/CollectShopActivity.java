/*
 * Displays the user's followed shops as a paged list fetched from CollectService.listUsers ten at
 * a time, with pull-to-refresh and load-more driven by the IOSListView listener. onCreate binds
 * the list, header and loading view, attaches an empty SearchShopAdapter and requests the first
 * page. loadShops sends each request, and onShopsLoaded applies the result according to the same
 * update type, keeping pageNum in step. Item taps and adapter callbacks send collect or cancel
 * requests, or open MyDynamicActivity. Broadcasts about collect changes and login or logout only
 * set needsReload, and the reload itself runs on the next onResume.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.SearchShopAdapter;
import com.fenvolin.haidai.adapter.SearchShopListener;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleUser;
import com.jalnelix.vap.globalbuy.model.collect.ReqUserList;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;

public class CollectShopActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener , SearchShopListener, Refreshable, ListViewListener {

    Context context;
    private IOSListView listView3;
    SearchShopAdapter adapter;
    ImageView avatarView;
    private int pageNum = 0;
    /**
     * Set by onReceiveBroadcast and consumed by onResume, so changes made elsewhere are fetched
     * once when this screen is shown again rather than while it is in the background.
     */
    private boolean needsReload = false;

    private View header;
	
	private LoadingInfoView loadingView;

	private ShopDetailData selectedShop;

	private int unusedCount = 0;
	private float unusedAlpha = 0.0f;
	private boolean animating = false; 

	protected Runnable pendingRunnable = new CollectShopRefreshTask(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_shop);		
        context = this;

		header = findViewById(R.id.header_view);
		header.setOnClickListener(this);

        avatarView = ((ImageView) findViewById(R.id.item_icon));

        listView3 = ((IOSListView) findViewById(R.id.list_search_shop));
		loadingView = (LoadingInfoView) findViewById(R.id.page_loading_view);

		listView3.setListViewListener(this);
		listView3.setOnItemClickListener(this);
		ArrayList<ShopDetailData> shops = new ArrayList<ShopDetailData>();
		adapter = new SearchShopAdapter(this, shops);
		adapter.setListener(this);
		listView3.setAdapter(adapter);

		loadingView.setListener(this);
		loadShops(100);
	}

	
	protected void fadeOutView(ImageView avatarView) {
		if (animating) {
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
			alphaAnimation.setDuration(500);
			avatarView.startAnimation(alphaAnimation);
			avatarView.setVisibility(View.GONE);
			animating = false;
		}
	}
    
    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            loadShops(100);
            // Clearing the flag after the call keeps later resumes from reloading again until
            // another broadcast arrives.
            needsReload = false;
        }
    }
    
    // updateType: 100 reloads, 101 loads the next page, 102 reloads from page 0
    private void loadShops(int updateType) {
        // The full-screen loading view only replaces the list when nothing is shown yet, so a
        // pull-to-refresh or load-more keeps the current rows visible.
        if (adapter == null || adapter.getCount() == 0) {
            showLoading();
        }
        if (updateType == 100) {
            pageNum = 0;
        }

        ReqUserList req = new ReqUserList();
        // Type 102 requests page "0" without resetting pageNum here; onShopsLoaded resets it when
        // the results arrive. Type 101 sends the current pageNum, e.g. "2" after two successful
        // loads.
        req.setPageNum(updateType == 102 ? "0" : "" + pageNum);
        req.setPageSize("10");
        // The update type travels with the callback because onShopsLoaded takes the same value to
        // decide whether to clear the list and which list indicator to stop.
        VapCore.getInstance().getService(CollectService.class).listUsers(req, new CollectShopLoadCallback(this, this, updateType));
    }

	final void showEmptyIfNeeded() {
		if(adapter == null || adapter.getCount() == 0) {
			showError();
		}
	}

    void onShopsLoaded(int updateType, List<ShopDetailData> shops, boolean hasMore) {
        if (updateType == 100) {
			// Only type 100 comes from pull-to-refresh; types 101 and 102 both stop the load-more
			// footer.
			listView3.stopRefresh();
        } else {
			listView3.stopLoadMore();
        }

        if (updateType == 100  || updateType == 102) {
            // Types 100 and 102 replace the list, so old rows are dropped and pageNum restarts
            // before the new page is appended.
            adapter.clear();
            adapter.notifyDataSetChanged();
            pageNum = 0;
        }

        adapter.appendShops(shops);
        adapter.notifyDataSetChanged();
        if (adapter == null || adapter.getCount() == 0) {
			showEmpty();
        } else {
            // pageNum counts loaded pages: after a replace it goes from 0 to 1, so the next
            // onLoadMore asks for page "1" and a success moves it to 2. hasMore then turns the
            // load-more footer on or off.
            pageNum++;
			listView3.setPullLoadEnable(hasMore);
			
			loadingView.setVisibility(View.GONE);
        	listView3.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Positions count header rows, so taps on a header are ignored and the rest are shifted
		// back to adapter indexes.
		if(position >= listView3.getHeaderViewsCount()) {
            ShopDetailData shop = (ShopDetailData)adapter.getItem(position - listView3.getHeaderViewsCount());
            // A positive status sends a cancel request for the seller; any other status opens the
            // seller's page with the "sellerID" extra.
            if(shop.status > 0) {
    			loadSingleShop(shop.sellerId);
                this.selectedShop = shop;
            } else {
	            Intent intent = new Intent();
	            intent.setClass(context, MyDynamicActivity.class);
	            intent.putExtra("sellerID", shop.sellerId);
	            context.startActivity(intent);
            }
		}
    }

    /**
     * Despite its name, this sends CollectService.cancelUser for the given id;
     * CollectShopDeleteCallback receives the same id.
     */
    private void loadSingleShop(String shopId) {
        ReqSingleUser reqId = new ReqSingleUser();
        reqId.setUserId(shopId);
        VapCore.getInstance().getService(CollectService.class).cancelUser(reqId, new CollectShopDeleteCallback(this, this, shopId));
	}
    
    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void refresh2() {
        loadShops(100);
    }
    
    @Override
    public void onLoadMore() { //load more
        loadShops(101);
    }

	@Override
	protected String[] getExtraActions() {
		return new String[] {
			"com.fenvolin.haitao.collect_shop_add",
			"com.fenvolin.haitao.collect_shop_delete",
			"com.fenvolin.haitao.login_success",
			"com.fenvolin.haitao.logout_success",
		};
	}

	@Override
	protected void onReceiveBroadcast(Context context, Intent intent) {
		String action = intent.getAction();
		// All four actions listed in getExtraActions lead to the same deferred reload.
		if( "com.fenvolin.haitao.collect_shop_add".equals(action) ||
			"com.fenvolin.haitao.collect_shop_delete".equals(action) ||
			"com.fenvolin.haitao.login_success".equals(action) ||
			"com.fenvolin.haitao.logout_success".equals(action) ) {
			
			needsReload = true;
		}
	}
	
	private void showLoading() {
	    if (listView3 != null) {
	        listView3.setVisibility(View.GONE);
	    }
	    if (loadingView != null) {
	        loadingView.setVisibility(View.VISIBLE);
			loadingView.showLoading();
	    }
	}

	private void showEmpty() {
	    if (listView3 != null) {
	        listView3.setVisibility(View.GONE);
	    }
	    if (loadingView != null) {
	        loadingView.setVisibility(View.VISIBLE);
	        loadingView.showErrorWithIcon("关注的用户会出现在这里", R.drawable.favorite_empty);
	    }
	}
	

	private void showError() {
	    if (listView3 != null) {
	        listView3.setVisibility(View.GONE);
	    }
	    if (loadingView != null) {
	        loadingView.setVisibility(View.VISIBLE);
			loadingView.showError();
	    }
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.header_view:
			finish();
		}
	}

	@Override
	public void onCollectShop(final ShopDetailData shop) {
		final ReqSingleUser reqId = new ReqSingleUser();
		reqId.setUserId(shop.sellerId);
		reqId.put("reqID", shop.reqID);
		// setCollected(true) is called right after the request is sent, before the callback
		// reports any result.
		VapCore.getInstance().getService(CollectService.class).collectUser(reqId, new CollectShopAddCallback(this, this, shop));
        adapter.setCollected(true);
	}

	@Override
	public void onUncollectShop(final ShopDetailData shop) {
        this.selectedShop = shop;
		loadSingleShop(shop.sellerId);
	}

	@Override
	public void onItemClick2(int position) {
		// Adds the header count back because onItemClick subtracts it; the null view arguments are
		// never read there.
		onItemClick(null, null, position + listView3.getHeaderViewsCount(), 0);
	}
}
