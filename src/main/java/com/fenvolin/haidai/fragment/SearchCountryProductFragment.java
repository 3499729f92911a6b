/*
 * Fetches one country's product search results page by page into a grid adapter inside an
 * IOSListView, with load-more and a fading back-to-top button. loadData builds a ReqSearch from
 * the current pageIndex and the filters, then passes it to GlobalBuy's search service with a
 * callback that carries the refreshType. showResult then replaces or appends products, advances
 * pageIndex and chooses between the list and the empty view.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ProductGridAdapter;
import com.fenvolin.haidai.widget.LoadMoreFooter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.PullHeader;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.search.ReqSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Product results for a country search. Filters come from the "id", "reqID" and "start_area"
 * extras of getActivity()'s intent; pull-to-refresh is off.
 */
public class SearchCountryProductFragment extends UTFragment implements Refreshable, ListViewListener {
	private LoadingInfoView loadingInfoView;
	/**
	 * Zero-based page sent as pageNum; a result with rows raises it by one, so once the first page
	 * arrives, the next onLoadMore asks for page 1.
	 */
	private int pageIndex = 0;
	ProductGridAdapter adapter;
	IOSListView listView;
	int unusedCount = 0;
	private Context context;
	ImageView backToTopButton;
	private float scrollOffset = 0.0f;
	private boolean buttonVisible = false;
	protected Runnable scrollTask = new SearchCountryProductLoadRunnable(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ht_fragment_search_country_product, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
		context = getActivity();
		backToTopButton = (ImageView) view.findViewById(R.id.back2top_view);
		listView = (IOSListView) view.findViewById(R.id.pinned_list);
		loadingInfoView = (LoadingInfoView) view.findViewById(R.id.loading_info_view);

		PullHeader header = new PullHeader(context);
		listView.setPullHeader(header);

		LoadMoreFooter footer = new LoadMoreFooter(context);
		listView.setFooterView(footer);

		listView.setListViewListener(this);
		listView.setPullRefreshEnable(false);
		List<ProductData> items = new ArrayList<ProductData>();
		adapter = new ProductGridAdapter(getActivity(), items);
		adapter.setHandler(handler);
		listView.setAdapter(adapter);
		loadingInfoView.setListener(this);

		// The first load runs before the scroll and back-to-top listeners are attached; the
		// adapter is already set, so showResult has somewhere to put the rows.
		loadData(100);
		listView.setOnScrollListener(new SearchCountryProductScrollListener(this));

		backToTopButton.setOnClickListener(new SearchCountryProductTopClickListener(this));
    }


	protected void hideBackToTop(final ImageView backToTopButton) {
		if (buttonVisible) {
			// The fade-out runs only while the button is shown, going from full to 0.1 opacity
			// over 500 ms before the view is set GONE.
			Animation animation = new AlphaAnimation(1.0f, 0.10f);
			animation.setDuration(500);
			backToTopButton.startAnimation(animation);
			backToTopButton.setVisibility(View.GONE);
			buttonVisible = false;
		}

	}

	protected void showBackToTop(final ImageView backToTopButton) {
		// The fade-in runs only on a change from hidden to shown; a repeat call just keeps the
		// button VISIBLE.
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
		// The loading view replaces the list only when the list holds nothing yet, so paging keeps
		// the current rows on screen.
		if (adapter == null || adapter.getCount() == 0) {
			showLoading();
		}
		// A reload restarts at page 0; a load-more keeps the pageIndex left by the last shown
		// result.
		if (refreshType == 100) {
			pageIndex = 0;
		}

		ReqSearch search = new ReqSearch();
		search.setFlag("flag");
		search.setName("");
		// Page number and page size go out as strings; each page asks for 30 products.
		search.setPageNum("" + pageIndex);
		search.setPageSize("30");
		search.setFuncType("1");
		search.setCate("");
		// getActivity() is dereferenced here on every call, so this must only run while it is non-null.
		search.setLocation(getActivity().getIntent().getStringExtra("id"));
		search.setSort("");
		search.setBrand("");
		search.setReqID(getActivity().getIntent().getStringExtra("reqID"));
		search.setStartArea(getActivity().getIntent().getStringExtra("start_area"));
		GlobalBuy.getSearchService().searchItems(search,
				new SearchCountryProductCallback(this,this,refreshType));

	}




	void showResult(int refreshType, List<ProductData> productList,
			boolean isEnd) {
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

		adapter.addProducts(productList);
		adapter.notifyDataSetChanged();
		// Emptiness is judged here by getProductCount, whereas loadData checks getCount.
		if (adapter == null || adapter.getProductCount() == 0) {
			showEmpty();
		} else {
			pageIndex++;
			// Load-more is offered only while isEnd is false, so the last page turns paging off.
			listView.setPullLoadEnable(isEnd == false);
			loadingInfoView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// Only a reload scrolls back to the first row; appended pages leave the scroll
			// position alone.
			if (refreshType == 100) {
				listView.setSelection(0);
			}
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
			loadingInfoView.showErrorWithIcon(getString(R.string.ht_search_product_empty),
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
