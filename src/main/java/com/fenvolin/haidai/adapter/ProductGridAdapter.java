/*
 * Presents a flat product list as a two-column grid through a row-based adapter, where row r shows
 * the products at indexes 2r and 2r+1. getCount reports rows, and getView inflates or reuses a row
 * whose ProductViewHolder4 caches both cells' views. getView then fills each present cell with
 * title, prices, images, location and sold info and attaches a Left or Right click listener bound
 * to that product. Those listeners read context, reqId, topicId and topicName back from this
 * adapter, so these package-visible fields are shared state. addProducts and clear change the
 * backing list in place and refresh the grid.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.CodecUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class ProductGridAdapter extends BaseAdapter {
	final Context context;
	private List<ProductData> products;
	private LayoutInflater inflater;
	private Handler handler;
	String reqId;
	private int backgroundColor ;
	private boolean hideShopInfo = false;

	String topicId;
	String topicName;


	/**
	 * The background color is read once here and applied to every newly inflated row; topicId and
	 * topicName stay null, so click listeners send no topic extras.
	 */
	public ProductGridAdapter(Context context, List<ProductData> products) {
		this.inflater = LayoutInflater.from(context);
		this.products = products;
		this.context = context;
		backgroundColor = context.getResources().getColor(R.color.app_common_background_color);
	}

	/**
	 * Same as the two-argument form, but also stores the topic id and name that click listeners
	 * forward to the dynamic publish screen.
	 */
	public ProductGridAdapter(Context context, List<ProductData> products, String topicId, String topicName) {
		this.inflater = LayoutInflater.from(context);
		this.products = products;
		this.context = context;
		backgroundColor = context.getResources().getColor(R.color.app_common_background_color);
		this.topicId = topicId;
		this.topicName = topicName;
	}

	/**
	 * reqId is the fallback the click listeners use when a product carries no request id of its
	 * own.
	 */
	public void setReqId(String reqId) {
		this.reqId = reqId;
	}

	/**
	 * The adapter holds the list reference passed to its constructor, so addAll grows the caller's
	 * list too; null or empty input is ignored and triggers no refresh.
	 */
	public void addProducts(List<ProductData> list) {
		if (null != list && list.size() > 0) {
			this.products.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Empties the shared backing list in place; this needs a non-null list, whereas getCount
	 * treats null as empty.
	 */
	public void clear() {
		products.clear();
		notifyDataSetChanged();
	}

	// 每行显示两个商品
	@Override
	public int getCount() {
		if (products == null)
			return 0;
		// Ceiling of product count over two: 5 products give 5/2 + 5%2 = 2 + 1 = 3 rows, the last
		// holding only a left cell.
		return products.size() / 2 + products.size() % 2;
	}

	/**
	 * Indexes the flat product list by the given position rather than by row; a position at or
	 * past the product count returns null.
	 */
	@Override
	public Object getItem(int position) {
		if (products == null || position >= products.size()) {
			return null;
		}
		if (products != null)
			return products.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Counts products, whereas getCount counts rows.
	 */
	public int getProductCount() {
		return products == null ? 0 : products.size();
	}

	@SuppressWarnings("deprecation")
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder4 ho = null;

		// Each view lookup runs once per inflated row and is kept in the holder set as the tag, so
		// recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_product_item, null);
			convertView.setBackgroundColor(backgroundColor);
			ho = new ProductViewHolder4(this);
			ho.leftLabel = (TextView) convertView.findViewById(R.id.b6d_left);
			ho.leftContainer = convertView.findViewById(R.id.b6d_left_container);
			ho.leftImage = (WdImageView) convertView.findViewById(R.id.b6d_imgHead);
			ho.leftName = (TextView) convertView.findViewById(R.id.b6d_itemName);
			ho.leftPrice = (TextView) convertView.findViewById(R.id.b6d_red_price);
			ho.leftReferencePrice = (TextView) convertView.findViewById(R.id.b6d_reference_price);
			ho.leftSoldOut = convertView.findViewById(R.id.b6d_left_already_soldout);
			ho.leftPriceLayout = convertView.findViewById(R.id.price_ll_left);
			ho.leftFlag = (WdImageView) convertView.findViewById(R.id.left_national_flag_iv);
			ho.leftShopLocation = (TextView) convertView.findViewById(R.id.tv_shop_location);
			ho.leftSoldCount = (TextView) convertView.findViewById(R.id.register);
			ho.leftDivider = convertView.findViewById(R.id.left_divider);
			ho.rightLabel = (TextView) convertView.findViewById(R.id.b6d_right);
			ho.rightContainer = convertView.findViewById(R.id.b6d_right_container);
			ho.rightImage = (WdImageView) convertView.findViewById(R.id.b6d_right_imgHead);
			ho.rightName = (TextView) convertView.findViewById(R.id.b6d_right_itemName);
			ho.rightPrice = (TextView) convertView.findViewById(R.id.b6d_right_red_price);
			ho.rightReferencePrice = (TextView) convertView.findViewById(R.id.b6d_right_reference_price);
			ho.rightSoldOut = convertView.findViewById(R.id.b6d_right_already_soldout);
			ho.rightPriceLayout = convertView.findViewById(R.id.price_ll_right);
			ho.rightFlag = (WdImageView) convertView.findViewById(R.id.right_national_flag_iv);
			ho.rightShopLocation = (TextView) convertView.findViewById(R.id.tv_right_shop_location);
			ho.rightSoldCount = (TextView) convertView.findViewById(R.id.right_register);
			ho.rightDivider = convertView.findViewById(R.id.right_divider);
			convertView.setTag(ho);
		} else {
			// A recycled row keeps its previous cell content, which is why every shown field is
			// overwritten below on each bind.
			ho = (ProductViewHolder4) convertView.getTag();
		}

		// m is the flat index of the left product: row 2 starts at product 4, and its right
		// neighbour is product 5.
		int m = position * 2;

		
		//left
		if (m < getProductCount()) {
			final ProductData product = products.get(m);
			
			ho.leftContainer.setVisibility(View.VISIBLE);
			// Title is the optional flag text followed by the item name, passed through
			// CodecUtils.removeWhitespace.
			String titlestr = CodecUtils.removeWhitespace((TextUtils.isEmpty(product.flag) ? "" : product.flag)
					+ product.itemName);
			int flagLength;
			if (TextUtils.isEmpty(product.flag)) {
				flagLength = 0;
			} else {
				flagLength = product.flag.length();
			}
			// When a flag is present, characters 0 to flagLength of the title are colored red,
			// e.g. a 3-character flag spans 0 to 3.
			SpannableStringBuilder style = new SpannableStringBuilder(titlestr);
			if(flagLength > 0)
				style.setSpan(
						new ForegroundColorSpan(Color.RED),
						0, flagLength,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ho.leftName.setText(style);
			// On sale, the promotion price shows in red with the regular price as reference;
			// otherwise the regular price uses the normal price color with referencePrice as
			// reference.
			if (product.isSale) {
				ho.leftPrice.setText(product.pricePromotion);
				ho.leftPrice.setTextColor(context.getResources().getColor(R.color.red));
				ho.leftReferencePrice.setText(product.price);
			} else {
				ho.leftPrice.setText(product.price);
				ho.leftPrice.setTextColor(context.getResources().getColor(R.color.app_com_price_color));
				ho.leftReferencePrice.setText(product.referencePrice);
			}

			// The strike-through flag is OR-ed onto the existing paint flags so other flags
			// survive; the reference price always shows struck through.
			ho.leftReferencePrice.getPaint().setFlags(ho.leftReferencePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			ho.leftImage.load(product.imgHead);
			ho.leftFlag.load(product.nationalFlag);

			ho.leftShopLocation.setText(product.shopLocation);
			// Flag icon and price layout are removed when hideShopInfo is set or the product has
			// no shop location.
			ho.leftFlag.setVisibility(hideShopInfo ? View.GONE:TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE);
			ho.leftPriceLayout.setVisibility(hideShopInfo ? View.GONE:TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE);
			// Image height is half the screen width minus 60, e.g. a width of 1080 gives 1080/2 -
			// 60 = 480; the cast expects FrameLayout layout params.
			int height = UiUtils.getScreenWidth(context) / 2 - 60;
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) ho.leftImage.getLayoutParams();
			param.height = height;
			ho.leftImage.setLayoutParams(param);
			// A fresh listener bound to this product is set on each bind, so a recycled row
			// navigates to the product it now shows.
			ho.leftContainer.setOnClickListener(new LeftItemClickListener(this,product));
			
			
			// A status above zero shows the sold-out overlay; measure(0,0) passes UNSPECIFIED
			// specs, so the overlay takes the container's natural content height.
			if (product.status > 0) {
				ho.leftContainer.measure(0,0);
				FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) ho.leftSoldOut.getLayoutParams();
				param1.height = ho.leftContainer.getMeasuredHeight();
				ho.leftSoldOut.setLayoutParams(param1);
				ho.leftSoldOut.setVisibility(View.VISIBLE);
			} else {
				ho.leftSoldOut.setVisibility(View.GONE);
			}
			
			ho.leftShopLocation.setText(product.shopLocation);
			// An empty location makes the label INVISIBLE, keeping its space, while hideShopInfo
			// removes it with GONE.
			ho.leftShopLocation.setVisibility(hideShopInfo ? View.GONE:TextUtils.isEmpty(product.shopLocation)?View.INVISIBLE:View.VISIBLE);
			ho.rightPriceLayout.setVisibility(hideShopInfo ? View.GONE:TextUtils.isEmpty(product.shopLocation)?View.GONE:View.VISIBLE);
			
			// Sold count is formatted into product_register_notify and shown only when soldNum is
			// above zero.
			if (ho.leftSoldCount != null) {
				ho.leftSoldCount.setText(String.format(context.getString(R.string.product_register_notify), ""
						+ product.soldNum));
				ho.leftSoldCount.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
			}
			if (ho.leftCollectedCount != null) {
				ho.leftCollectedCount.setText(String.format(context.getString(R.string.page_attention_notify), ""
						+ product.collectedNum));
				ho.leftCollectedCount.setVisibility(product.collectedNum > 0 ? View.VISIBLE : View.GONE);
			}
			// The divider shows and hides together with the sold count.
			ho.leftDivider.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
		}

		//right
		m += 1;
		 // m now indexes the right product, present only when the list holds more than 2r+1 items.
		 if (m < getProductCount()) {
			final ProductData right = products.get(m);
			ho.rightContainer.setVisibility(View.VISIBLE);
			String titlestr = CodecUtils.removeWhitespace((TextUtils.isEmpty(right.flag) ? "" : right.flag)
					+ right.itemName);
			int flagLength;
			if (TextUtils.isEmpty(right.flag)) {
				flagLength = 0;
			} else {
				flagLength = right.flag.length();
			}
			SpannableStringBuilder style = new SpannableStringBuilder(titlestr);
			if(flagLength > 0)
				style.setSpan(
						new ForegroundColorSpan(Color.RED),
						0, flagLength,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ho.rightName.setText(style);
			if (right.isSale) {
				ho.rightPrice.setText(right.pricePromotion);
				ho.rightPrice.setTextColor(context.getResources().getColor(R.color.red));
				ho.rightReferencePrice.setText(right.price);
			} else {
				ho.rightPrice.setText(right.price);
				ho.rightPrice.setTextColor(context.getResources().getColor(R.color.app_com_price_color));
				ho.rightReferencePrice.setText(right.referencePrice);
			}

			ho.rightReferencePrice.getPaint().setFlags(ho.rightReferencePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			ho.rightImage.load(right.imgHead);
			ho.rightFlag.load(right.nationalFlag);
			
			ho.rightShopLocation.setText(right.shopLocation);
			ho.rightFlag.setVisibility(hideShopInfo ? View.GONE:TextUtils.isEmpty(right.shopLocation) ? View.GONE : View.VISIBLE);
			ho.rightPriceLayout.setVisibility(hideShopInfo ? View.GONE:TextUtils.isEmpty(right.shopLocation) ? View.GONE : View.VISIBLE);
			int height = UiUtils.getScreenWidth(context) / 2 - 60;
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) ho.rightImage.getLayoutParams();
			param.height = height;
			ho.rightImage.setLayoutParams(param);
			// As on the left, the listener is rebuilt on each bind so it carries the product
			// currently shown.
			ho.rightContainer.setOnClickListener(new RightItemClickListener(this,right));
			
			
			if (right.status > 0) {
				ho.rightContainer.measure(0,0);
				FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) ho.rightSoldOut.getLayoutParams();
				param1.height = ho.rightContainer.getMeasuredHeight();
				ho.rightSoldOut.setLayoutParams(param1);
				ho.rightSoldOut.setVisibility(View.VISIBLE);
			} else {
				ho.rightSoldOut.setVisibility(View.GONE);
			}
			
			ho.rightShopLocation.setText(right.shopLocation);
			ho.rightShopLocation.setVisibility(hideShopInfo ? View.GONE:TextUtils.isEmpty(right.shopLocation)?View.INVISIBLE:View.VISIBLE);
			if (ho.rightSoldCount != null) {
				ho.rightSoldCount.setText(String.format(context.getString(R.string.product_register_notify), ""
						+ right.soldNum));
				ho.rightSoldCount.setVisibility(right.soldNum > 0 ? View.VISIBLE : View.GONE);
			}
			if (ho.rightCollectedCount != null) {
				ho.rightCollectedCount.setText(String.format(context.getString(R.string.page_attention_notify), ""
						+ right.collectedNum));
				ho.rightCollectedCount.setVisibility(right.collectedNum > 0 ? View.VISIBLE : View.GONE);
			}
			ho.rightDivider.setVisibility(right.soldNum > 0 ? View.VISIBLE : View.GONE);
			 } else {
			 // With an odd product count the last row has no right product; INVISIBLE keeps the
			 // cell's space, and the overlay is hidden in case a recycled row had it shown.
			 ho.rightContainer.setVisibility(View.INVISIBLE);
			 ho.rightSoldOut.setVisibility(View.GONE);
			 }

		return convertView;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;

	}

}
