/*
 * Inflates the home-page product section and finds its header, title and horizontal scroll view.
 * The header and title are looked up by numeric resource IDs rather than R fields. It also builds
 * a product adapter with a null list and offers no methods beyond the constructor.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ProductListAdapter2;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

//首页精品推荐的视图

public class HomeNewProductsView extends RelativeLayout {
	private final Logger logger = LoggerFactory
			.getLogger("HomeNewProductsView");
	private Context context;

	// 头部：已经定义的
	private View headerView;
	private TextView titleView;

	// 底部的，滑动界面
	private CustomHorizontalScrollView scrollView;
	private ProductListAdapter2 adapter;

	public HomeNewProductsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.halidai_home_new_products,
				this);
		// These numeric IDs must match views inside the inflated layout, or the lookups return
		// null.
		headerView = (View) findViewById(2131099923);
		titleView = (TextView) findViewById(2131099924);

		adapter = new ProductListAdapter2(this.context, null);
		scrollView = (CustomHorizontalScrollView) findViewById(R.id.scroller);
	}

}
