/*
 * Feeds a ViewPager with pages that each show two products, taking the list in pairs at indices 2p
 * and 2p+1. For each position, instantiateItem inflates a page and gathers its views into a
 * ProductItemHolder. It then binds title, prices, location, sold and collected counts, discount
 * badge and count-down state for each side, and adds the page to the pager. The static itemWidth
 * it computes is shared with the count-down end callbacks, which use it to re-centre text when a
 * timer runs out. Per-side click listeners open the product detail screen.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.CountdownManager;
import com.fenvolin.haidai.utils.CountdownViewHolder;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class SaleProductPagerAdapter extends PagerAdapter {

    private final Logger2 logger = LoggerFactory2.getLogger("SaleProductViewPager");
    /**
     * Products in display order. A null list yields zero pages, so the pager never asks for an
     * item and instantiateItem reads the list directly.
     */
    private List<ProductData> products;
    /**
     * Package-visible so the click listeners and count-down callbacks can start activities and
     * load strings through it.
     */
    Context context;

    /**
     * Pixel width of one product slot, shared by every adapter instance and the end callbacks. It
     * is zero until a page with a left product has been bound, and each such bind overwrites it.
     */
    static int itemWidth;
    /**
     * Measured height of the right container, recorded for logging.
     */
    private static int itemHeight;

    public SaleProductPagerAdapter(Context context, List<ProductData> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Two products per page, rounded up. Five products give 5 / 2 + 5 % 2 = 2 + 1 = 3 pages,
        // and the last page has only a left product.
        return null == products ? 0 : products.size() / 2 + products.size() % 2;
    }

    /**
     * Returns the list held by the adapter itself.
     */
    public List<ProductData> getProducts() {
        return products;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        logger.debug("instantiateItem, position:" + position + ", data size:" + products.size());
        ProductItemHolder holder = null;
        View view = null;
        if (null == holder) {
            // Inflated without attaching, so the addView call below is the only place the page
            // joins the pager.
            view = LayoutInflater.from(context).inflate(R.layout.home_sale_product_item, container, false);
            holder = new ProductItemHolder();

            // left items
            holder.leftContainer = view.findViewById(R.id.home_sale_promotion_product_item_left);
            holder.leftImageFrame = view.findViewById(R.id.home_sale_promotion_product_item_left_image_frame);
            holder.leftBadge = view.findViewById(R.id.home_sale_promotion_product_item_left_label_container);
            holder.leftImage = (WdImageView) view.findViewById(R.id.home_sale_promotion_product_item_left_image);
            holder.leftSoldOutText = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_left_soldout_text);
            holder.leftTitle = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_left_title);
            holder.leftPromotionPrice = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_left_price);
            holder.leftPrice = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_left_reference_price);
            holder.leftLocation = (TextView) view.findViewById(R.id.product_list_item_shop_location);
            holder.leftFlagImage = (WdImageView) view.findViewById(R.id.product_list_item_shop_flag);
            holder.leftPriceDivider = view.findViewById(R.id.home_sale_promotion_product_item_left_reference_price_divider);
            holder.leftCountDown = (CountDownTimeTextView) view.findViewById(R.id.home_sale_promotion_product_item_left_countdown_time);
            holder.leftCountDownText = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_left_countdown_text);
            // Wraps the left timer and status text so the count-down manager can reach both.
            holder.leftCountDownHelper = new CountdownViewHolder(holder.leftCountDown, holder.leftCountDownText);
            holder.leftCollectContainer = view.findViewById(R.id.home_sale_promotion_product_item_left_collect_container);
            holder.leftCollectedText = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_left_collected_text);
            holder.leftPriceDiscount = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_left_price_discount);
            holder.leftDiscountBadge = view.findViewById(R.id.home_sale_promotion_product_item_left_badge_container);

            // right items
            holder.rightContainer = view.findViewById(R.id.home_sale_promotion_product_item_right);
            holder.rightImageFrame = view.findViewById(R.id.home_sale_promotion_product_item_right_image_frame);
            holder.rightBadge = view.findViewById(R.id.home_sale_promotion_product_item_right_label_container);
            holder.rightImage = (WdImageView) view.findViewById(R.id.home_sale_promotion_product_item_right_image);
            holder.rightSoldOutText = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_right_soldout_text);
            holder.rightTitle = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_right_title);
            holder.rightPromotionPrice = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_right_price);
            holder.rightPrice = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_right_reference_price);
            holder.rightLocation = (TextView) view.findViewById(R.id.product_list_item_shop_location_right);
            holder.rightFlagImage = (WdImageView) view.findViewById(R.id.product_list_item_shop_flag_right);
            holder.rightPriceDivider = view.findViewById(R.id.home_sale_promotion_product_item_right_reference_price_divider);
            holder.rightCountDown = (CountDownTimeTextView) view.findViewById(R.id.home_sale_promotion_product_item_right_countdown_time);
            holder.rightCountDownText = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_right_countdown_text);
            // Same pairing for the right timer and status text.
            holder.rightCountDownHelper = new CountdownViewHolder(holder.rightCountDown, holder.rightCountDownText);
            holder.rightCollectContainer = view.findViewById(R.id.home_sale_promotion_product_item_right_collect_container);
            holder.rightCollectedText = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_right_collected_text);
            holder.rightPriceDiscount = (TextView) view.findViewById(R.id.home_sale_promotion_product_item_right_price_discount);
            holder.rightDiscountBadge = view.findViewById(R.id.home_sale_promotion_product_item_right_badge_container);
            // Stores the holder on the page so it can be read back from the view.
            view.setTag(holder);

            ((ViewPager) container).addView(view);
        } else {
            holder = (ProductItemHolder) view.getTag();
        }

        // Position p shows products 2p and 2p+1. Page 1, for example, shows indices 2 and 3.
        int leftIndex = position * 2;
        if (leftIndex < products.size()) {

            final ProductData product = products.get(leftIndex);
            // The wrapped begin and end values choose the count-down state below. A positive begin
            // means the sale has not started, and a negative end means it has ended.
            AtomicLong mBeginTimestamp = new AtomicLong(product.beginTimeIntervalValue);
            AtomicLong mEndTimestamp = new AtomicLong(product.endTimeIntervalValue);
            // measure(0, 0) uses the UNSPECIFIED spec, so the view reports the size it wants
            // before layout has run.
            holder.rightContainer.measure(0, 0);
            SaleProductPagerAdapter.itemHeight = holder.rightContainer.getMeasuredHeight();
            // Half of the screen width less 30 dp. A 1080 px screen at density 3 gives (1080 - 90)
            // / 2 = 495.
            SaleProductPagerAdapter.itemWidth = (UiUtils.getScreenWidth(this.context) - UiUtils.dpToPx(this.context, 30.0F)) / 2;
            logger.debug("mItemWidth:" + itemWidth + ", mItemHeight:" + itemHeight);

            // When present, the product flag is prefixed to the name and painted red. A
            // two-character flag turns characters 0 to 2 red, and an empty flag leaves the whole
            // title uncoloured.
            int flagLength = TextUtils.isEmpty(product.flag) ? 0 : product.flag.length();
            String titleText = (TextUtils.isEmpty(product.flag) ? "" : product.flag) + product.itemName;
            SpannableStringBuilder builderLeft = new SpannableStringBuilder(titleText);
            if (flagLength > 0) {
                builderLeft.setSpan(new ForegroundColorSpan(Color.RED), 0, flagLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            holder.leftTitle.setText(builderLeft);
            holder.leftPromotionPrice.setText(product.pricePromotion);
            // An empty promotion price hides its view rather than leaving a blank gap.
            holder.leftPromotionPrice.setVisibility(TextUtils.isEmpty(product.pricePromotion) ? View.GONE : View.VISIBLE);

            // Discount text is set only when the holder has that view, and it is hidden when
            // empty.
            if (null != holder.leftDiscount) {
                holder.leftDiscount.setText(product.discount);
                holder.leftDiscount.setVisibility(TextUtils.isEmpty(product.discount) ? View.GONE : View.VISIBLE);
            }

            // The old price is struck through by OR-ing the strike flag into the paint's flags,
            // and the view is hidden when the price is empty.
            if (!TextUtils.isEmpty(product.price)) {
                holder.leftPrice.setVisibility(View.VISIBLE);
                holder.leftPrice.setText(product.price);
                // Strike-through is added to the paint's existing flag set.
                holder.leftPrice.getPaint().setFlags(holder.leftPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // the strike through
            } else {
                holder.leftPrice.setVisibility(View.GONE);
            }

            // The flag image is always loaded, but it is shown only alongside a non-empty shop
            // location.
            holder.leftFlagImage.load(product.nationalFlag);
            holder.leftLocation.setText(product.shopLocation);
            holder.leftLocation.setVisibility(TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE);
            holder.leftFlagImage.setVisibility(TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE);
            holder.leftPriceDivider.setVisibility(TextUtils.isEmpty(product.referencePrice) ? View.GONE : View.GONE);

            // Count-down handling runs only when the layout has a timer view. Otherwise both
            // count-down views are hidden below.
            if (null != holder.leftCountDown) {
                // The helper's item id and views are refreshed before registration so the manager
                // sees the current product.
                holder.leftCountDownHelper.itemId = product.itemID;
                holder.leftCountDownHelper.countDownView = holder.leftCountDown;
                holder.leftCountDownHelper.statusView = holder.leftCountDownText;
                CountdownManager.getInstance().register(product, holder.leftCountDownHelper);

                if (holder.leftSoldOutText != null) {
                    // The sold-out label follows isSoldOut independently of the count-down text
                    // chosen below.
                    holder.leftSoldOutText.setVisibility(product.isSoldOut ? View.VISIBLE : View.GONE);
                }
                // The status text is chosen in priority order: sold out, not yet started, already
                // ended, else running. Every branch except running hides the timer and centres the
                // text alone.
                if (product.isSoldOut) {
                    holder.leftCountDownText.setText(this.context.getText(R.string.home_sale_promotion_sale_out_text));
                    holder.leftCountDown.setVisibility(View.GONE);
                    holder.leftCountDownText.measure(0, 0);
                    // Centres the sold-out text: half the slot width minus half the text width.
                    int maginLeft = (SaleProductPagerAdapter.itemWidth / 2) - (holder.leftCountDownText.getMeasuredWidth() / 2);
                    RelativeLayout.LayoutParams countTextParam = (RelativeLayout.LayoutParams) holder.leftCountDownText
                            .getLayoutParams();
                    countTextParam.setMargins(maginLeft, 0, 0, 0);
                    holder.leftCountDownText.setLayoutParams(countTextParam);
                } else if (null != mBeginTimestamp && mBeginTimestamp.get() > 0) {
                    holder.leftCountDown.setVisibility(View.GONE);
                    holder.leftCountDownText.setText(product.msgPromotion);
                    holder.leftCountDownText.measure(0, 0);
                    int marginleft = (SaleProductPagerAdapter.itemWidth / 2) - (holder.leftCountDownText.getMeasuredWidth() / 2);
                    RelativeLayout.LayoutParams countTextParams = (RelativeLayout.LayoutParams) holder.leftCountDownText
                            .getLayoutParams();
                    countTextParams.setMargins(marginleft, 0, 0, 0);
                    holder.leftCountDownText.setLayoutParams(countTextParams);
                } else if (null != mEndTimestamp && mEndTimestamp.get() < 0) {
                    holder.leftCountDownText.setText(this.context.getText(R.string.home_sale_promotion_count_down_finished_text));
                    holder.leftCountDown.setVisibility(View.GONE);
                    holder.leftCountDownText.measure(0, 0);
                    int marginleft = (SaleProductPagerAdapter.itemWidth / 2) - (holder.leftCountDownText.getMeasuredWidth() / 2);
                    RelativeLayout.LayoutParams couTextParams = (RelativeLayout.LayoutParams) holder.leftCountDownText
                            .getLayoutParams();
                    couTextParams.setMargins(marginleft, 0, 0, 0);
                    holder.leftCountDownText.setLayoutParams(couTextParams);
                } else {
                    // Running: the label is followed by a visible timer started from the end
                    // value.
                    holder.leftCountDownText.setText(this.context.getText(R.string.home_sale_promotion_sale_left));
                    holder.leftCountDown.setVisibility(View.VISIBLE);
                    if (mEndTimestamp != null) {
                        holder.leftCountDown.start(mEndTimestamp.get());
                    }
                    holder.leftCountDownText.measure(0, 0);
                    holder.leftCountDown.measure(0, 0);
                    // Centres the label and timer as one unit. With itemWidth 495, a 120 px label
                    // and a 180 px timer, the margin is 247 - 150 = 97.
                    int marginleft = (SaleProductPagerAdapter.itemWidth / 2) - (holder.leftCountDownText.getMeasuredWidth() + holder.leftCountDown.getMeasuredWidth()) / 2;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.leftCountDownText.getLayoutParams();
                    params.setMargins(marginleft, 0, 0, 0);
                    holder.leftCountDownText.setLayoutParams(params);
                    // When the timer finishes, the callback swaps in the finished text and
                    // re-centres it without rebinding the page.
                    holder.leftCountDown.setOnFinishListener(new LeftCountDownEndCallback(this, holder));
                }
            } else {
                // Without a timer view, the status text is hidden too.
                if (null != holder.leftCountDown)
                    holder.leftCountDown.setVisibility(View.GONE);
                if (null != holder.leftCountDownText)
                    holder.leftCountDownText.setVisibility(View.GONE);
            }

            // collected num
            if ((product.soldNum > 0 || product.collectedNum > 0) && products.size() == 1) {
                if (holder.leftCollectContainer != null) {
                    holder.leftCollectContainer.setVisibility(View.VISIBLE);
                    // The count is converted to a string before it is substituted into the format
                    // resource.
                    holder.leftCollectedText.setText(String.format(this.context.getResources().getString(R.string.product_list_item_collected), product.collectedNum + ""));
                    holder.leftCollectedText.setVisibility(product.collectedNum > 0 ? View.VISIBLE : View.GONE);
                }
            } else {
                if (holder.leftCollectContainer != null) {
                    holder.leftCollectContainer.setVisibility(View.GONE);
                }
            }

            holder.leftImage.load(product.imgHead);
            // A fresh listener captures this product on every bind.
            holder.leftContainer.setOnClickListener(new LeftProductClickListener(this, product));

            holder.leftPriceDiscount.setText(product.priceDiscount);
            // The badge shows for any non-empty discount other than the exact string "0". Both "0"
            // and an empty string hide it.
            if (!TextUtils.isEmpty(product.priceDiscount) && !"0".equals(product.priceDiscount)) {
                holder.leftDiscountBadge.setVisibility(View.VISIBLE);
            } else {
                holder.leftDiscountBadge.setVisibility(View.GONE);
            }
        } else {
            // Left slot hidden when its index is past the end of the list.
            holder.leftContainer.setVisibility(View.GONE);
        }

        // The right slot follows the same steps as the left. It reuses the itemWidth just computed
        // instead of measuring again.
        int rightIndex = leftIndex + 1;
        if (rightIndex < products.size()) {
            final ProductData product = products.get(rightIndex);
            AtomicLong mBeginTimestamp = new AtomicLong(product.beginTimeIntervalValue);
            AtomicLong mEndTimestamp = new AtomicLong(product.endTimeIntervalValue);

            // Same red flag prefix as the left title.
            int flagLength = TextUtils.isEmpty(product.flag) ? 0 : product.flag.length();
            String titleText = (TextUtils.isEmpty(product.flag) ? "" : product.flag) + product.itemName;
            SpannableStringBuilder builderRight = new SpannableStringBuilder(titleText);
            if (flagLength > 0) {
                builderRight.setSpan(new ForegroundColorSpan(Color.RED), 0, flagLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            holder.rightTitle.setText(builderRight);
            holder.rightPromotionPrice.setText(product.pricePromotion);
            holder.rightPromotionPrice.setVisibility(TextUtils.isEmpty(product.pricePromotion) ? View.GONE : View.VISIBLE);

            if (null != holder.rightDiscount) {
                holder.rightDiscount.setText(product.discount);
                holder.rightDiscount.setVisibility(TextUtils.isEmpty(product.discount) ? View.GONE : View.VISIBLE);
            }

            // Old price struck through, or hidden when empty.
            if (!TextUtils.isEmpty(product.price)) {
                holder.rightPrice.setVisibility(View.VISIBLE);
                holder.rightPrice.setText(product.price);
                holder.rightPrice.getPaint().setFlags(holder.rightPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // the strike through
            } else {
                holder.rightPrice.setVisibility(View.GONE);
            }

            holder.rightFlagImage.load(product.nationalFlag);
            holder.rightLocation.setText(product.shopLocation);
            holder.rightLocation.setVisibility(TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE);
            // Flag image visibility follows the shop location, as on the left.
            holder.rightFlagImage.setVisibility(TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE);
            holder.rightPriceDivider.setVisibility(TextUtils.isEmpty(product.referencePrice) ? View.GONE : View.GONE);

            // Count-down handling for the right slot, skipped when the layout lacks the timer
            // view.
            if (null != holder.rightCountDown) {
                holder.rightCountDownHelper.itemId = product.itemID;
                holder.rightCountDownHelper.countDownView = holder.rightCountDown;
                holder.rightCountDownHelper.statusView = holder.rightCountDownText;
                // Registered after the helper's fields point at this product and views.
                CountdownManager.getInstance().register(product, holder.rightCountDownHelper);
                if (holder.rightSoldOutText != null) {
                    holder.rightSoldOutText.setVisibility(product.isSoldOut ? View.VISIBLE : View.GONE);
                }
                // Same priority as the left: sold out, not started, ended, running.
                if (product.isSoldOut) {
                    holder.rightCountDownText.setText(this.context.getText(R.string.home_sale_promotion_sale_out_text));
                    holder.rightCountDown.setVisibility(View.GONE);
                    holder.rightCountDownText.measure(0, 0);
                    int maginLeft = (SaleProductPagerAdapter.itemWidth / 2) - (holder.rightCountDownText.getMeasuredWidth() / 2);
                    RelativeLayout.LayoutParams saleOutTextParams = (RelativeLayout.LayoutParams) holder.rightCountDownText.getLayoutParams();
                    saleOutTextParams.setMargins(maginLeft, 0, 0, 0);
                    holder.rightCountDownText.setLayoutParams(saleOutTextParams);
                } else if (null != mBeginTimestamp && mBeginTimestamp.get() > 0) {
                    holder.rightCountDown.setVisibility(View.GONE);
                    holder.rightCountDownText.setText(product.msgPromotion);
                    holder.rightCountDownText.measure(0, 0);
                    // Promotion message centred alone in the slot.
                    int marginleft = (SaleProductPagerAdapter.itemWidth / 2) - (holder.rightCountDownText.getMeasuredWidth() / 2);
                    RelativeLayout.LayoutParams countTextParams = (RelativeLayout.LayoutParams) holder.rightCountDownText.getLayoutParams();
                    countTextParams.setMargins(marginleft, 0, 0, 0);
                    holder.rightCountDownText.setLayoutParams(countTextParams);
                } else if (null != mEndTimestamp && mEndTimestamp.get() < 0) {
                    holder.rightCountDownText.setText(this.context.getText(R.string.home_sale_promotion_count_down_finished_text));
                    holder.rightCountDown.setVisibility(View.GONE);
                    holder.rightCountDownText.measure(0, 0);
                    int marginLeft = (SaleProductPagerAdapter.itemWidth / 2) - (holder.rightCountDownText.getMeasuredWidth() / 2);
                    RelativeLayout.LayoutParams paramsCount = (RelativeLayout.LayoutParams) holder.rightCountDownText.getLayoutParams();
                    paramsCount.setMargins(marginLeft, 0, 0, 0);
                    holder.rightCountDownText.setLayoutParams(paramsCount);
                } else {
                    // Running: the label is shown with a timer started from the end value.
                    holder.rightCountDownText.setText(this.context.getText(R.string.home_sale_promotion_sale_left));
                    holder.rightCountDown.setVisibility(View.VISIBLE);
                    if (mEndTimestamp != null) {
                        holder.rightCountDown.start(mEndTimestamp.get());
                    }
                    holder.rightCountDownText.measure(0, 0);
                    holder.rightCountDown.measure(0, 0);
                    // Centres the label and timer pair by their combined measured width.
                    int marginLeft = (SaleProductPagerAdapter.itemWidth / 2)
                            - (holder.rightCountDownText.getMeasuredWidth() + holder.rightCountDown.getMeasuredWidth()) / 2;
                    RelativeLayout.LayoutParams paramsCount = (RelativeLayout.LayoutParams) holder.rightCountDownText.getLayoutParams();
                    paramsCount.setMargins(marginLeft, 0, 0, 0);
                    holder.rightCountDownText.setLayoutParams(paramsCount);
                    // Re-centres the finished text when the right timer ends.
                    holder.rightCountDown.setOnFinishListener(new RightCountDownEndCallback(this, holder));
                }
            } else {
                if (null != holder.rightCountDown)
                    holder.rightCountDown.setVisibility(View.GONE);
                if (null != holder.rightCountDownText)
                    holder.rightCountDownText.setVisibility(View.GONE);
            }
            // The same single-product rule as the left governs the sold and collected counts.
            if ((product.soldNum > 0 || product.collectedNum > 0) && products.size() == 1) {
                if (holder.rightCollectContainer != null) {
                    holder.rightCollectContainer.setVisibility(View.VISIBLE);
                    holder.rightCollectedText.setText(String.format(this.context.getResources().getString(R.string.product_list_item_collected), product.collectedNum + ""));
                    holder.rightCollectedText.setVisibility(product.collectedNum > 0 ? View.VISIBLE : View.GONE);
                }
            } else {
                if (holder.rightCollectContainer != null) {
                    holder.rightCollectContainer.setVisibility(View.GONE);
                }
            }

            holder.rightImage.load(product.imgHead);
            holder.rightContainer.setOnClickListener(new RightProductClickListener(this, product));

            holder.rightPriceDiscount.setText(product.priceDiscount);
            // Badge hidden for an empty or "0" discount.
            if (!TextUtils.isEmpty(product.priceDiscount) && !"0".equals(product.priceDiscount)) {
                holder.rightDiscountBadge.setVisibility(View.VISIBLE);
            } else {
                holder.rightDiscountBadge.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the empty slot's space, so a lone left product stays in its half of
            // the page.
            holder.rightContainer.setVisibility(View.INVISIBLE);
        }

        // The returned view serves as the page key checked by isViewFromObject.
        return view;
    }

    /**
     * Removes the view that instantiateItem returned as this page's key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        ((ViewPager) container).removeView((View) view);
    }
}
