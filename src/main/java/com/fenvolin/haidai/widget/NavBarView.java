/*
 * Fills up to four fixed nav slots from a list of template items; each slot is an image, a title
 * and a clickable container. All four images are sized from the screen width and a width-to-height
 * ratio. The view is hidden after inflation, and bindItems hides it again for a null or empty
 * list. Otherwise bindItems shows it and binds the items in order to slots one to four. Each slot
 * gets a NavBarClickListener carrying the item, page id and source. Slots past the list's size
 * keep what they held before, and all four images are resized whatever the item count.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData.Content;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

/**
 * 店铺Nav栏
 */
public class NavBarView extends LinearLayout {

	private final Logger2 logger = LoggerFactory2
			.getLogger(NavBarView.class.getSimpleName());

	Context context;

	private WdImageView firstImage;
	private WdImageView secondImage;
	private WdImageView thirdImage;
	private WdImageView fourthImage;

	private final TextView firstTitle;
	private final TextView secondTitle;
	private final TextView thirdTitle;
	private final TextView fourthTitle;

	private final LinearLayout firstItem;
	private final LinearLayout secondItem;
	private final LinearLayout thirdItem;
	private final LinearLayout fourthItem;

	public void bindItems(List<Content> items, double ratio,
			String pageId, String source) {
		if (items == null) {
			setVisibility(GONE);
		} else if (items.size() == 0) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			for (int i = 0; i < items.size(); i++) {
				final Content item = items.get(i);
				NavBarClickListener listener = new NavBarClickListener(this, item,
						pageId, source);
				// Items from the fifth on are dropped; the loop leaves at index 4.
				if (i > 3) {
					break;
				}
				if (i == 0) {
					firstImage.load(item.imgpath);
					firstTitle.setText(item.title);
					firstItem.setOnClickListener(listener);
				} else if (i == 1) {
					secondImage.load(item.imgpath);
					secondTitle.setText(item.title);
					secondItem.setOnClickListener(listener);
				} else if (i == 2) {
					thirdImage.load(item.imgpath);
					thirdTitle.setText(item.title);
					thirdItem.setOnClickListener(listener);
				} else {
					fourthImage.load(item.imgpath);
					fourthTitle.setText(item.title);
					fourthItem.setOnClickListener(listener);
				}
			}
			// The four images share the screen width minus UiUtils.dpToPx(context, 40). If that
			// subtracts 120 px from a 1080 px screen, each image is (1080 - 120) / 4 = 240 px
			// wide. With ratio 1.5, each is round(240 / 1.5) = 160 px high.
			final int imageWidth = (UiUtils.getScreenWidth(context) - UiUtils
					.dpToPx(context, 40)) / 4;
			// The cast is to LinearLayout.LayoutParams, so each image needs a LinearLayout parent
			// in shop_navbar.
			LayoutParams firstParam = (LayoutParams) firstImage
					.getLayoutParams();
			firstParam.width = imageWidth;
			firstParam.height = (int) Math.round(imageWidth / ratio);
			firstImage.setLayoutParams(firstParam);
			
			LayoutParams secondParam = (LayoutParams) secondImage
					.getLayoutParams();
			secondParam.width = imageWidth;
			secondParam.height = (int) Math.round(imageWidth / ratio);
			secondImage.setLayoutParams(secondParam);

			LayoutParams thirdParam = (LayoutParams) thirdImage
					.getLayoutParams();
			thirdParam.width = imageWidth;
			thirdParam.height = (int) Math.round(imageWidth / ratio);
			thirdImage.setLayoutParams(thirdParam);

			LayoutParams fourthParam = (LayoutParams) fourthImage
					.getLayoutParams();
			fourthParam.width = imageWidth;
			fourthParam.height = (int) Math.round(imageWidth / ratio);
			fourthImage.setLayoutParams(fourthParam);
		}
	}

	/**
	 * Every slot view is looked up once, right after inflation, and kept in the fields.
	 */
	public NavBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.shop_navbar, this, true);
		firstImage = (WdImageView) this.findViewById(R.id.wiv_first_image);
		secondImage = (WdImageView) this.findViewById(R.id.wiv_second_image);
		thirdImage = (WdImageView) this.findViewById(R.id.wiv_third_image);
		fourthImage = (WdImageView) this.findViewById(R.id.wiv_fourth_image);
		firstTitle = (TextView) this.findViewById(R.id.tv_first_title);
		secondTitle = (TextView) this.findViewById(R.id.tv_second_title);
		thirdTitle = (TextView) this.findViewById(R.id.tv_third_title);
		fourthTitle = (TextView) this.findViewById(R.id.tv_fourth_title);
		firstItem = (LinearLayout)this.findViewById(R.id.ll_first);
		secondItem = (LinearLayout)this.findViewById(R.id.ll_second);
		thirdItem = (LinearLayout)this.findViewById(R.id.ll_third);
		fourthItem = (LinearLayout)this.findViewById(R.id.ll_fourth);
		setVisibility(View.GONE);
	}

	public NavBarView(Context context) {
		this(context, null);
	}
}
