/*
 * Fetches one country's seller search results ten per page into a ShopAdapter list, with
 * load-more, a fading back-to-top button and tap-through to a shop's detail screen. loadData
 * builds a ReqSearchShop from pageIndex and the activity's intent extras, then sends it through
 * GlobalBuy's search service with a callback that carries the refreshType. showResult replaces or
 * appends shops and advances pageIndex. Responses and errors flagged 100 or 101 that reach
 * onDataReceived or onRequestError are routed the same way, and errors are shown only when the
 * list is empty.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.ShopDetailActivity;
import com.fenvolin.haidai.adapter.ShopAdapter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchShop;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchShop;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.util.ArrayList;
import java.util.List;

public class SearchCountryShopFragment extends UTFragment implements AdapterView.OnItemClickListener, Refreshable, ListViewListener {
	private LoadingInfoView loadingInfoView;
	/**
	 * Zero-based page sent as pageNum; once the first ten shops arrive it becomes 1, so the next
	 * load-more requests page 1.
	 */
	private int pageIndex = 0;
	ShopAdapter adapter;
	IOSListView listView;
	int unusedCount = 0;
	private Context context;
	ImageView backToTopButton;
	private float scrollOffset = 0.0f;
	private boolean buttonVisible = false;
	protected Runnable scrollTask = new SearchCountryShopLoadRunnable(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ht_fragment_search_country_shop, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
		context = getActivity();
		backToTopButton = (ImageView) view.findViewById(R.id.back2top_view);
		listView = (IOSListView) view.findViewById(R.id.pinned_list);

		loadingInfoView = (LoadingInfoView) view.findViewById(R.id.loading_info_view);
		

		listView.setPullRefreshEnable(false);
		listView.setListViewListener(this);
		listView.setOnItemClickListener(this);

		List<ShopDetailData> items = new ArrayList<ShopDetailData>();
		adapter = new ShopAdapter(getActivity(), items);
		listView.setAdapter(adapter);

		loadingInfoView.setListener(this);


		loadData(100);
		listView.setOnScrollListener(new SearchCountryShopScrollListener(this));

		backToTopButton.setOnClickListener(new SearchCountryShopTopClickListener(this));
    }

	protected void hideBackToTop(final ImageView backToTopButton) {
		// Fades from full to 0.1 opacity over 500 ms, then sets GONE; the buttonVisible guard
		// stops repeated calls from restarting the fade.
		if (buttonVisible) {
			Animation animation = new AlphaAnimation(1.0f, 0.10f);
			animation.setDuration(500);
			backToTopButton.startAnimation(animation);
			backToTopButton.setVisibility(View.GONE);
			buttonVisible = false;
		}

	}

	protected void showBackToTop(final ImageView backToTopButton) {
		if (!buttonVisible) {
			Animation animation = new AlphaAnimation(0.10f, 1.0f);
			animation.setDuration(500);
			backToTopButton.setVisibility(View.VISIBLE);
			backToTopButton.startAnimation(animation);
			buttonVisible = true;
		} else {
			backToTopButton.setVisibility(View.VISIBLE);
			buttonVisible = true;
		}
	}

	// refreshType 100 reloads from the first page, 101 loads the next page
	private void loadData(final int refreshType) {
		// Shows the loading view only when no shops are listed, so a load-more keeps the existing
		// rows visible.
		if (adapter == null || adapter.getCount() == 0) {
			showLoading();
		}
		if (refreshType == 100) {
			pageIndex = 0;
		}

		ReqSearchShop search = new ReqSearchShop();
		search.put("flag", "");
		search.setName("");
		search.setLocation(getActivity().getIntent().getStringExtra("id"));
		search.setPageNum("" + pageIndex);
		// Ten shops per page, while the product tab asks for 30.
		search.setPageSize("10");
		search.setReqID(getActivity().getIntent().getStringExtra("reqID"));
		// Filters are read from getActivity()'s intent on every call, so getActivity() must be non-null here.
		search.setStartArea(getActivity().getIntent().getStringExtra("start_area"));
		GlobalBuy.getSearchService().searchShop(search,
				new SearchCountryShopCallback(this,this,refreshType));

	}

	void showResult(int refreshType, List<ShopDetailData> shopList, boolean isEnd) {
		if (refreshType == 100) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}

		if (refreshType == 100) {
			adapter.clear();
			adapter.notifyDataSetChanged();
			pageIndex = 0;
		}

		adapter.addShops(shopList);
		adapter.notifyDataSetChanged();
		// While the adapter still holds nothing, the shop-specific empty message is shown.
		// Otherwise the page counter advances, and load-more stays on while isEnd is false.
		if (adapter == null || adapter.getCount() == 0) {
			showEmpty();
		} else {
			pageIndex++;
			listView.setPullLoadEnable(isEnd == false);
			loadingInfoView.setVisibility(View.GONE);
			// Unlike the product tab, a reload here does not scroll back to the first row.
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Positions count header views, which are not adapter rows: with one header, a tap at
		// position 3 opens adapter item 2, and taps on the header itself are ignored.
		if (position >= listView.getHeaderViewsCount()) {
			ShopDetailData item = (ShopDetailData) adapter.getItem(position - listView.getHeaderViewsCount());
			Intent intent = new Intent(getActivity(),
					ShopDetailActivity.class);
			// ShopDetailActivity gets the shop only through the "sellerID" extra.
			intent.putExtra("sellerID", item.sellerId);
			startActivity(intent);
		}
	}

	@Override
	protected void onDataReceived(final int requestFlag, final Object object) {
		switch (requestFlag) {
		case 100:
		case 101:
			// Both the reload (100) and load-more (101) responses carry a ReSearchShop; showResult
			// uses the flag to choose between replacing and appending.
			ReSearchShop shopSearch = (ReSearchShop) object;
			showResult(requestFlag, shopSearch.shopList, shopSearch.isEnd);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(final int requestFlag, final NetError error) {
		switch (requestFlag) {
		case 100:
		case 101:
			handleError(error);
			break;
		default:
			break;
		}
	}

	private void handleError(final NetError error) {
		// A failure after rows are shown leaves them in place; the error view appears only when
		// nothing is listed.
		if (adapter == null || adapter.getCount() == 0) {
			showError();
		}
	}

	@Override
	public void refresh2() {
		loadData(100);
	}

	@Override
	public void onRefresh() {
		refresh2();
	}

	@Override
	public void onLoadMore() {
		loadData(101);
	}

	private void showLoading() {
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}
		if (loadingInfoView != null) {
			loadingInfoView.setVisibility(View.VISIBLE);
			loadingInfoView.showLoading();
		}
	}

	private void showEmpty() {
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}
		if (loadingInfoView != null) {
			loadingInfoView.setVisibility(View.VISIBLE);
			loadingInfoView.showErrorWithIcon(getString(R.string.ht_search_shop_empty),
					R.drawable.ht_empty_search);
		}
	}

	final void showError() {
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}
		if (loadingInfoView != null) {
			loadingInfoView.setVisibility(View.VISIBLE);
			loadingInfoView.showError();
		}
	}

}
