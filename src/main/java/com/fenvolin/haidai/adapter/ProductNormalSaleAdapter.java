/*
 * Binds product data to list rows. Each row shows a name with a red flag prefix, the prices, the
 * origin, a discount badge, sales stats and a sale-status countdown, with image and content areas
 * sized from the screen width. When a row is first inflated, its layout is chosen from the item
 * count, which also sets singleItemMode, and that mode then drives the width arithmetic in
 * getView. Countdown state goes to CountdownManager through each holder's CountdownViewHolder. A
 * CountDownEndCallback created on each binding reads this adapter's context and itemWidth to
 * rewrite the label when the timer ends.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.CountdownManager;
import com.fenvolin.haidai.utils.CountdownViewHolder;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.CountDownTimeTextView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 普通商品Adapter
 * 
 */
public class ProductNormalSaleAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Never null after construction, because a null list is replaced with an empty one.
	 */
	private List<ProductData> products;
	/**
	 * Package-visible so that CountDownEndCallback can load string resources through it.
	 */
	Context context;
	private String groupName;
	private final Logger2 logger = LoggerFactory2.getLogger("ProductNormalSaleAdapter");
	/**
	 * Written by getItemLayout when a row is inflated. It is true when the list held at most one
	 * product, which switches getView to the wide single-row sizing.
	 */
	private boolean singleItemMode = false;
	
	/**
	 * When true, getItemLayout returns the single-product layout and leaves singleItemMode
	 * unchanged.
	 */
	private boolean fixedLayout = false;
	
	/**
	 * Image size of the last bound item, read by CountDownEndCallback. getView sets it before
	 * centering the countdown label.
	 */
	int itemWidth;
	
	public ProductNormalSaleAdapter(Context context, List<ProductData> products) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		// A non-null caller list is kept by reference, so getProducts returns that same list and
		// outside changes show up on the next getView.
		this.products = (products == null) ? new ArrayList<ProductData>() : products;
		// Taken from the first product, or the empty string when the list is null or empty.
		groupName = (products == null || products.size() < 1) ? "" : products.get(0).group_name;
	}
	
	public List<ProductData> getProducts() {
		return this.products;
	}

	@Override
	public int getCount() {
		if (products == null) {
			return 0;
		}

		return products.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for positions at or past the end, and getView then binds nothing.
		return (products == null || position >= products.size() || products == null) ? null : products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// When productData is null, convertView is returned exactly as passed in.
		ProductData productData = (ProductData) getItem(position);
		ProductNormalSaleViewHolder viewHolder;
		
		if(productData != null) {
			// Per the branches below, a begin value above zero is treated as a sale that has not
			// started yet, and an end value below zero as a sale that has ended.
			AtomicLong beginTimeMilli = new AtomicLong(productData.beginTimeIntervalValue);
			AtomicLong endTimeMilli = new AtomicLong(productData.endTimeIntervalValue);
			
			if (convertView == null) {
				// The layout depends on the product count at inflation time. A recycled row keeps
				// the layout it was first inflated with, while singleItemMode follows the most
				// recent inflation.
				convertView = inflater.inflate(getItemLayout(products.size()), null);

				viewHolder = new ProductNormalSaleViewHolder();
				viewHolder.container = convertView.findViewById(R.id.product_item_container);
				viewHolder.imageLayout = convertView.findViewById(R.id.layout_product_image);
				viewHolder.contentLayout = convertView.findViewById(R.id.layout_product_content);
				
				viewHolder.productImage = (WdImageView) convertView.findViewById(R.id.product_image);
				viewHolder.soldOutLabel = (TextView) convertView.findViewById(R.id.sold_out_label);
				
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.product_name);
				viewHolder.promotionPriceText = (TextView) convertView.findViewById(R.id.product_price);
				viewHolder.discountText = (TextView) convertView.findViewById(R.id.product_discount);
				viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.product_origin_price);

				viewHolder.locationText = (TextView) convertView.findViewById(R.id.product_from);
				viewHolder.nationalFlagImage = (WdImageView) convertView.findViewById(R.id.national_flag_image);
				
				viewHolder.referencePriceRow = convertView.findViewById(R.id.product_recommend_price_row);
				viewHolder.countDownTimeView = (CountDownTimeTextView) convertView.findViewById(R.id.product_recommend_time);
				viewHolder.countDownLabel = (TextView) convertView.findViewById(R.id.countdown_label);
				// One binder is created per row. On each binding it is re-pointed to the current
				// item and views before being registered.
				viewHolder.countDownBinder = new CountdownViewHolder(viewHolder.countDownTimeView, viewHolder.countDownLabel);
				viewHolder.discountPriceText = (TextView) convertView.findViewById(R.id.product_recommend_price);

				viewHolder.discountBadge = convertView.findViewById(R.id.subscript_image);
				
				viewHolder.statsLayout = convertView.findViewById(R.id.collect_sold_layout);
				viewHolder.soldNumText = (TextView) convertView.findViewById(R.id.sold_num_text);
				viewHolder.collectedNumText = (TextView) convertView.findViewById(R.id.collect_num_text);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ProductNormalSaleViewHolder) convertView.getTag();
			}

			if (convertView != null) {
				// The name is the optional flag text followed by the item name. For example, a
				// 2-character flag makes characters 0 and 1 red and leaves the item name in the
				// default colour.
				String productNameContent = (TextUtils.isEmpty(productData.flag) ? "" : productData.flag)
						+ productData.itemName;
				int flagLength = TextUtils.isEmpty(productData.flag) ? 0 : productData.flag.length();
				SpannableStringBuilder builder = new SpannableStringBuilder(productNameContent);

				if (flagLength > 0) {
					// 0xffff0000 is opaque red in ARGB.
					builder.setSpan(new ForegroundColorSpan(0xffff0000), 0, flagLength,
							Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				}
				viewHolder.nameText.setText(builder);

				
				viewHolder.promotionPriceText.setText(productData.pricePromotion);
				viewHolder.promotionPriceText.setVisibility(TextUtils.isEmpty(productData.pricePromotion) ? View.GONE : View.VISIBLE);

				// Checked for null because findViewById returns null when the inflated layout has
				// no such view. When the view exists, the discount text is set but kept hidden.
				if(viewHolder.discountText != null) {
					viewHolder.discountText.setVisibility(View.GONE);
					viewHolder.discountText.setText(productData.discount);
				}
				
				if(!TextUtils.isEmpty(productData.price)) {
					viewHolder.originalPriceText.setVisibility(View.VISIBLE);
					viewHolder.originalPriceText.setText(productData.price);
					// Strike-through is added to the existing paint flags.
					viewHolder.originalPriceText.getPaint().setFlags(viewHolder.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					viewHolder.originalPriceText.setVisibility(View.GONE);
				}

				viewHolder.nationalFlagImage.load(productData.nationalFlag);
				viewHolder.locationText.setText(productData.shopLocation);
				// The location text and the flag image are both hidden when shopLocation is empty,
				// even if a flag image address is present.
				viewHolder.locationText.setVisibility(TextUtils.isEmpty(productData.shopLocation)?View.GONE:View.VISIBLE);
				viewHolder.nationalFlagImage.setVisibility(TextUtils.isEmpty(productData.shopLocation)?View.GONE:View.VISIBLE);

				// 参考价一律隐藏
				viewHolder.referencePriceRow.setVisibility(View.GONE);

				int imageSize; 
				int contentWidth;
				// Single mode: the content gets the screen minus 30dp minus a third of the screen.
				// If the screen is 1080 px and 30dp converts to 90 px, the image is 360 and the
				// content is 990 - 360 = 630.
				if (singleItemMode) {
					int contentTotalWidth = UiUtils.getScreenWidth(context) - UiUtils.dip2px(context, 30.0f);
					imageSize = UiUtils.getScreenWidth(context) / 3;
					contentWidth = contentTotalWidth - imageSize;
				} else {
					// Two-column mode subtracts 20dp when there are exactly two products and 14dp
					// otherwise, then halves the result. For a 1080 px screen where 20dp converts
					// to 60 px, the image is 510, and the content is 510 minus the 10dp gap.
					int imageTotalSize = getCount() == 2 ? 
								(UiUtils.getScreenWidth(context) - UiUtils.dip2px(context, 20.0f)) / 2 : 
													(UiUtils.getScreenWidth(context) - UiUtils.dip2px(context, 14.0f)) / 2;
					imageSize = imageTotalSize;
					contentWidth = imageSize - UiUtils.dip2px(context, 10.0f);
				}
				itemWidth = imageSize;

				// The countdown area exists only in layouts that contain the
				// product_recommend_time view. Otherwise both countdown views are hidden in the
				// else branch.
				if(viewHolder.countDownTimeView != null) {
					viewHolder.countDownBinder.itemId = productData.itemID;
					viewHolder.countDownBinder.countDownView = viewHolder.countDownTimeView;
					viewHolder.countDownBinder.statusView = viewHolder.countDownLabel;
					// The product and the re-pointed binder are handed to CountdownManager on
					// every binding, including reuse of a recycled row.
					CountdownManager.getInstance().register(productData, viewHolder.countDownBinder);
					
					if(viewHolder.soldOutLabel != null) {
						viewHolder.soldOutLabel.setVisibility(productData.isSoldOut ? View.VISIBLE : View.GONE);
					}
					
					// Branch order sets precedence: sold out wins over any timing, then not
					// started, then ended, and only otherwise is a running countdown shown. So a
					// sold-out product whose end value is negative still shows the sold_out text.
					if(productData.isSoldOut) {
						viewHolder.countDownLabel.setText(context.getText(R.string.sold_out));
						viewHolder.countDownTimeView.setVisibility(View.GONE);
						
						// Centres the label alone within itemWidth, with the same margin formula
						// the end callback uses.
						viewHolder.countDownLabel.measure(0, 0);
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.countDownLabel.getLayoutParams();
						lp.setMargins(itemWidth / 2 - viewHolder.countDownLabel.getMeasuredWidth() / 2, 0, 0, 0);
						viewHolder.countDownLabel.setLayoutParams(lp);
					} else if (beginTimeMilli != null && beginTimeMilli.get() > 0) {
					    viewHolder.countDownTimeView.setVisibility(View.GONE);
						viewHolder.countDownLabel.setText(productData.msgPromotion);

						viewHolder.countDownLabel.measure(0, 0);
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.countDownLabel.getLayoutParams();
						lp.setMargins(itemWidth / 2 - viewHolder.countDownLabel.getMeasuredWidth() / 2, 0, 0, 0);
						viewHolder.countDownLabel.setLayoutParams(lp);
					} else if(endTimeMilli != null && endTimeMilli.get() < 0) {
						viewHolder.countDownLabel.setText(context.getText(R.string.past_sale));
						viewHolder.countDownTimeView.setVisibility(View.GONE);
						
						viewHolder.countDownLabel.measure(0, 0);
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.countDownLabel.getLayoutParams();
						lp.setMargins(itemWidth / 2 - viewHolder.countDownLabel.getMeasuredWidth() / 2, 0, 0, 0);
						viewHolder.countDownLabel.setLayoutParams(lp);
					} else {
						// Running sale: the timer is started from the end value and made visible
						// before measuring, so both widths can be used for centring.
						viewHolder.countDownLabel.setText(context.getText(R.string.count_down));
						viewHolder.countDownTimeView.setVisibility(View.VISIBLE);
						if(endTimeMilli != null) {
							viewHolder.countDownTimeView.start(endTimeMilli.get());
						}
						
						viewHolder.countDownLabel.measure(0, 0);
						viewHolder.countDownTimeView.measure(0, 0);
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.countDownLabel.getLayoutParams();
						// Centres the label and the timer together. With an itemWidth of 510, a
						// label of 100 and a timer of 200, the margin is 255 - 150 = 105.
						lp.setMargins(itemWidth / 2
								- (viewHolder.countDownLabel.getMeasuredWidth() + viewHolder.countDownTimeView.getMeasuredWidth())
								/ 2, 0, 0, 0);
						viewHolder.countDownLabel.setLayoutParams(lp);
						
						// A new callback is created on each binding so that it holds this row's
						// current holder when the timer finishes.
						viewHolder.countDownTimeView.setOnFinishListener(new CountDownEndCallback(this, viewHolder));
					}
				} else {
					if(viewHolder.countDownTimeView != null) {
						viewHolder.countDownTimeView.setVisibility(View.GONE);
					}
					if(viewHolder.countDownLabel != null) {
						viewHolder.countDownLabel.setVisibility(View.GONE);
					}
				}

				if(viewHolder.discountPriceText != null) {
					viewHolder.discountPriceText.setText(productData.priceDiscount);
				}
				if(viewHolder.discountBadge != null) {
					// The badge appears only for a non-empty priceDiscount other than the exact
					// string "0", so a value such as "0.0" still shows it.
					if(!TextUtils.isEmpty(productData.priceDiscount) && !"0".equals(productData.priceDiscount)) {
						viewHolder.discountBadge.setVisibility(View.VISIBLE);
					} else {
						viewHolder.discountBadge.setVisibility(View.GONE);
					}
				}
				
				// Stats are shown only when the list holds exactly one product and at least one of
				// the counts is positive. Each text is then hidden on its own when its count is
				// zero.
				if((productData.soldNum > 0 || productData.collectedNum > 0) && products.size() == 1) {
					if(viewHolder.statsLayout != null) {
						viewHolder.statsLayout.setVisibility(View.VISIBLE);
						viewHolder.soldNumText.setText(String.format(context.getResources().getString(R.string.sold_num), 
								productData.soldNum + ""));
						viewHolder.soldNumText.setVisibility(productData.soldNum > 0 ? View.VISIBLE : View.GONE);
						viewHolder.collectedNumText.setText(String.format(context.getResources().getString(R.string.collect_num), 
								productData.collectedNum + ""));
						viewHolder.collectedNumText.setVisibility(productData.collectedNum > 0 ? View.VISIBLE : View.GONE);
					}
				} else {
					if(viewHolder.statsLayout != null) {
						viewHolder.statsLayout.setVisibility(View.GONE);
					}
				}
				
				// These casts require the product image's parent to be a RelativeLayout, and the
				// image and content areas' parent to be a LinearLayout, in every layout
				// getItemLayout can return.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.productImage.getLayoutParams();
				params.height = imageSize;
				params.width = imageSize;
				viewHolder.productImage.setLayoutParams(params);
				viewHolder.productImage.load(productData.imgHead);
				
				LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) viewHolder.imageLayout.getLayoutParams();
				imageLayoutParams.width = imageSize;
				imageLayoutParams.height = imageSize;
				viewHolder.imageLayout.setLayoutParams(imageLayoutParams);
				
				LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) viewHolder.contentLayout.getLayoutParams();
				contentParams.width = contentWidth;
				viewHolder.contentLayout.setLayoutParams(contentParams);
			}
		}

		return convertView;
	}
	
	/**
	 * When fixedLayout is false, a count above 1 selects the two-column layout and clears
	 * singleItemMode. A count of 1 or less selects the single-product layout and sets
	 * singleItemMode.
	 */
	private int getItemLayout(int count) {
		if(fixedLayout) {
			return R.layout.product_item_normal;
		} else {
			if (count > 1) {
				singleItemMode = false;
				return R.layout.product_item_normal2;
			} else {
				singleItemMode = true;
				return R.layout.product_item_normal;
			}
		}
	}
}
