/*
 * Shows a header and a one-row grid of good sellers, or hides both when there are no sellers. The
 * constructor inflates the layout, finds the header, title, more link and grid, and registers this
 * view as the grid's item-click listener. bind must run before any click, because it creates the
 * adapter that onItemClick reads. Each bind replaces that adapter, gives the grid one column per
 * seller and widens it to fit. Tapping a seller opens ShopDetailActivity with that seller's IDs.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.ShopDetailActivity;
import com.fenvolin.haidai.adapter.SellerListAdapter;
import com.fenvolin.haidai.model.CountryLocation;
import com.fenvolin.haidai.model.ShopInfo;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.List;

//发现界面的优质卖家视图

public class DiscoverGoodSellerView extends RelativeLayout implements
		android.widget.AdapterView.OnItemClickListener {
	private final Logger logger = LoggerFactory.getLogger("DiscoverGoodSellerView");

	/**
	 * Kept because the adapter, the intent and the toast all need a Context.
	 */
	Context context;
	// 堆放的层
	private View headerView;
	private TextView titleView;
	private TextView moreView;
	private GridView gridView;

	// 卖家列表的适配器
	private SellerListAdapter adapter;

	public DiscoverGoodSellerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context)
				.inflate(R.layout.halidai_hot_sellers, this);
		headerView = (View) findViewById(R.id.layout_header);
		titleView = (TextView) findViewById(R.id.headline_title);
		moreView = (TextView) findViewById(R.id.headline_more);

		gridView = (GridView) findViewById(R.id.sellers_view);
		gridView.setScrollContainer(false);
		gridView.setOnItemClickListener(this);
	}

	public void bind(List data, String titleStr, boolean more,
			CountryLocation loc) {
		// A new adapter is built on every call, so earlier data is dropped, and the count used
		// below comes from this adapter.
		adapter = new SellerListAdapter(context, data);
		gridView.setAdapter(adapter);

		gridView.setScrollContainer(false);

		if (adapter.getCount() > 0) {
			gridView.setVisibility(View.VISIBLE);
			headerView.setVisibility(View.VISIBLE);
			titleView.setText(titleStr);
			// A fresh listener is attached on each bind so that it carries the location passed in
			// this time.
			moreView.setOnClickListener(new SellerMoreClickListener(this,loc));
			int count = adapter.getCount();
			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			// The grid width is count item widths plus 16dp gaps. For 2 or more items it adds
			// count-1 gaps. With 100px items and 16dp at 32px, 4 items
			// give 496px and 3 give 364px. A single item keeps the width from the layout.
			if (count > 3) {
				params.width = ((count) * adapter.getItemWidth())
						+ (UiUtils.dip2px(context, 16f) * (count - 1));
			} else if (count > 2) {
				params.width = ((count) * adapter.getItemWidth())
						+ (UiUtils.dip2px(context, 16f) * (count - 1));
			} else if (count > 1) {
				params.width = ((count) * adapter.getItemWidth())
						+ (UiUtils.dip2px(context, 16f) * (count - 1));
			}
			gridView.setLayoutParams(params);
			// One column per item keeps every seller in a single row whose width was set just
			// above.
			gridView.setNumColumns(count);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			adapter.notifyDataSetChanged();
		} else {
			// Empty data hides the header as well, so no title shows without sellers; the more
			// link keeps any listener from an earlier bind.
			headerView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShopInfo seller = (ShopInfo) adapter.getItem(position);
		// A seller opens only when it is non-null and its sellerId has at least one character;
		// otherwise a toast reports the empty shop ID.
		if (seller != null && seller.sellerId.length() >= 1) {
			Intent intent = new Intent(context, ShopDetailActivity.class);
			// The detail screen receives the seller under the key "sellerID" and the request under
			// "reqID".
			intent.putExtra("sellerID", seller.sellerId);
			intent.putExtra("reqID", seller.reqId);
			context.startActivity(intent);
		} else {
			UiUtils.showToast(context, "店铺ID为空");
		}

	}

}
