/*
 * Header for a shop's dynamic page, showing an avatar, the name, a flowing row of tags and a
 * centred feed count. It is inflated hidden and becomes visible only after bind fills it from a
 * ShopInfo, which must not be null. bind hides the name and the count when they are empty and
 * passes the tags to populateTags, which rebuilds the tag row on each call.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.ShopInfo;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.List;

//店铺动态主页的头部视图
/*
 * imageview标签 + 标签视图（flowlayout）+动态标签
 */

public class ShopDynamicHeaderView extends LinearLayout {
	private final Logger logger = LoggerFactory
			.getLogger("ShopDynamicHeaderView");

	private Context context;
	private LayoutInflater inflater;
	protected Handler handler;
	private ShopInfo product;

	public ShopDynamicHeaderView(Context context) {
		this(context, null);
	}

	public ShopDynamicHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.halidai_shop_dynamic_header_view, this);
		// Stays hidden until bind has filled it.
		setVisibility(View.GONE);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void bind(ShopInfo product, boolean showDetail) {
		this.product = product;
		// 加载图片
		ImageView shopIcon = (ImageView) findViewById(R.id.ic_shop_avatar);
		((com.qualator.wdimage.imagelib.view.WdImageView) shopIcon).load(product.logo);

		// 设置ShopName
		TextView shopName = (TextView) findViewById(R.id.tv_album_name);
		shopName.setText(product.name);
		// A null or empty name hides the view.
		if (TextUtils.isEmpty(product.name)) {
			shopName.setVisibility(View.GONE);
		} else {
			shopName.setVisibility(View.VISIBLE);
		}

		// 添加标签，非空检测
		FlowLayout mTheLabels = (FlowLayout) findViewById(R.id.layout_user_lables);
		populateTags(product.tags, mTheLabels);

		// 设置视图右侧信息：发视讯，
		TextView feedsSum = (TextView) findViewById(R.id.shop_pro_sum_tv_rigth);
		feedsSum.setText(product.feedsSum);
		if (TextUtils.isEmpty(product.feedsSum)) {
			feedsSum.setVisibility(View.GONE);
		} else {
			feedsSum.setVisibility(View.VISIBLE);
		}

		// 设置居中对齐
		feedsSum.measure(0, 0);
		// feedsSum was just measured with unspecified specs, so its measured width is the natural
		// width of its text.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) feedsSum
				.getLayoutParams();
		// The count is centred by a left margin of half the screen minus half its width, but only
		// if its width plus 20dp fits on the screen. For example, a 1080px screen and 200px of
		// text give a 440px margin; otherwise the layout's own margins stay.
		if (feedsSum.getMeasuredWidth() + UiUtils.dip2px(context, 20f) < UiUtils
				.getScreenWidth(context)) {
			params.setMargins(
					(UiUtils.getScreenWidth(context) / 2 - feedsSum
							.getMeasuredWidth() / 2), 0, 0, 0);
			feedsSum.setLayoutParams(params);
		}

		setVisibility(View.VISIBLE);
	}

	private void populateTags(List tagArrays, FlowLayout mTheLabels) {
		// Null or empty tags hide the row and return before it is cleared, so old tag views stay
		// inside the hidden row.
		if (tagArrays == null || tagArrays.size() < 1) {
			mTheLabels.setVisibility(View.GONE);
			return;
		}

		// Cleared first so repeated binds do not pile up tags.
		mTheLabels.removeAllViews();

		for (int i = 0; i < tagArrays.size(); i++) {
			View freshTopic = inflater.inflate(
					R.layout.halidai_shop_dynamic_header_view_tag, null);
			TextView tag = (TextView) freshTopic.findViewById(R.id.tv_home_tag);
			// Each element must be a CharSequence for this cast to succeed.
			tag.setText((CharSequence) tagArrays.get(i));
			// 去掉最后一个符号，判断条件是i是否小于length-1
			TextView deviderView = (TextView) freshTopic
					.findViewById(R.id.tv_divider);
			// Dividers sit between tags: with 3 tags, tags 0 and 1 show one and the last does not.
			if (i < tagArrays.size() - 1) {
				deviderView.setVisibility(View.VISIBLE);
			} else {
				deviderView.setVisibility(View.GONE);
			}

			// 设置tag的布局居中对齐
			mTheLabels.setGravity(Gravity.CENTER);
	        if (freshTopic != null) {
	            // Measuring with 0 specs (unspecified) gives the tag's natural size, which then
	            // becomes its fixed FlowLayout size.
	            freshTopic.measure(0, 0);
	 
	            FlowLayout.LayoutParams main = new FlowLayout.LayoutParams(freshTopic.getMeasuredWidth(), freshTopic.getMeasuredHeight());
	            // These margins are 5 raw pixels, not dp.
	            main.setMargins(5, 5, 5, 5);
	             freshTopic.setLayoutParams(main);
	        }
	             
			mTheLabels.addView(freshTopic);
		}
		// Shown again in case an earlier empty list hid it.
		mTheLabels.setVisibility(View.VISIBLE);
	}
}
