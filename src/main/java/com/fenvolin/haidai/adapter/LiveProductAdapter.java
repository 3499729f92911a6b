/*
 * List adapter for product rows, backed by a caller-supplied list that it changes in place.
 * getView builds a ProductViewHolder once per inflated row. For each position it then lays out one
 * to three images, prices, shop location, stock and collect state, and picks either the owner's
 * edit controls or the buyer controls. Row clicks go to small listener objects that reach back
 * into this adapter for its context, shareSource and ProductActionListener. updateCollectState
 * works on a product and a button that callers set separately in public fields.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class LiveProductAdapter extends BaseAdapter {
    private final Logger2 log = LoggerFactory2.getLogger("LiveProductAdapter");

    private List<ProductData> products;
    /**
     * Static, so one switch covers every instance. When false, getView skips all image binding,
     * including the flag icon, and leaves those views as they were last bound; appendProducts
     * turns it back on.
     */
    private static boolean showImages = true;

    private LayoutInflater inflater;
    Context context;
    /**
     * ShareClickListener uses this as the share title.
     */
    String shareSource;

    /**
     * Receives pin-top clicks from BuyClickListener and uncollect requests from
     * DeleteProductClickListener.
     */
    ProductActionListener listener;

    /**
     * Only matters for rows whose seller is the logged-in user; see getView.
     */
    private boolean editable = false;


    public LiveProductAdapter(Context context, List<ProductData> products) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.products = products;
        this.context = context;
        int itemWidth = UiUtils.getScreenWidth(context) / 3;
    }

    public void setShareSource(String source) {
        shareSource = source;
    }

    public void setEditable(boolean isEditable) {
        editable = isEditable;
    }

    public static void setShowImages(boolean show) {
        showImages = show;
    }

    public void appendProducts(List<ProductData> products) {
        // Turns the static image switch back on even when nothing is appended.
        showImages = true;
        // A null or empty list is ignored and no refresh is sent. this.products must be non-null
        // and mutable.
        if (products != null && products.size() > 0) {
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }

    /**
     * Needs a non-null, mutable list.
     */
    public void clearProducts() {
        this.products.clear();
        notifyDataSetChanged();
    }

    /**
     * This adapter's own. currentProduct and collectButton must both be non-null before
     * updateCollectState runs.
     */
    public ProductData currentProduct;

    public TextView collectButton;

    /**
     * Sets the flag, moves collectedNum by one, then redraws the text and the icon. For example,
     * collecting at 0 gives 1 and the label gains "(1)", while uncollecting from 1 gives 0 and
     * shows the plain label. The count is not clamped, so a value of zero or below also shows the
     * plain label.
     */
    public void updateCollectState(boolean isCollected) {
        currentProduct.isCollected = isCollected;
        if (!isCollected) {
            currentProduct.collectedNum--;
        } else {
            currentProduct.collectedNum++;
        }

        String collectCount = currentProduct.collectedNum > 0 ? ("收藏(" + currentProduct.collectedNum + ")") : "收藏";
        collectButton.setText(collectCount);
        if (currentProduct.isCollected == true) {

            Drawable drableDrawable = context.getResources().getDrawable(R.drawable.product_remove_collect_selector);
            // setCompoundDrawables needs drawables that already have bounds, so the bounds are
            // first set to the drawable's minimum size.
            drableDrawable.setBounds(0, 0, drableDrawable.getMinimumWidth(), drableDrawable.getMinimumHeight());
            collectButton.setCompoundDrawables(drableDrawable, null, null, null);
        } else {
            Drawable drable = context.getResources().getDrawable(R.drawable.product_add_collect_selector);
            drable.setBounds(0, 0, drable.getMinimumWidth(), drable.getMinimumHeight());
            collectButton.setCompoundDrawables(drable, null, null, null);
        }
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for positions outside the list; only a null list returns null.
        return products == null ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        ProductViewHolder viewHolder = null;
        // The binding below needs a non-null item, so the position must be below the list size,
        // which getCount ensures for list views.
        ProductData item = position < products.size() ? products.get(position) : null;

        if (null == convertView) {
            // Views are looked up once per inflated row. Recycled rows reuse the holder stored in
            // the tag, so each bind must reset every view it changes.
            convertView = inflater.inflate(R.layout.product_live_item, null);
            viewHolder = new ProductViewHolder();
            viewHolder.container = convertView.findViewById(R.id.top_divider);

            // The holder field names differ from the layout ids. threeImageRow and twoImageRow are
            // the containers shown below for three or more images and for one or two images.
            viewHolder.threeImageRow = convertView.findViewById(R.id.divider);
            viewHolder.coverImage = (WdImageView) convertView.findViewById(R.id.product_image);
            viewHolder.imageSecond = (WdImageView) convertView.findViewById(R.id.product_second_image);
            viewHolder.imageThird = (WdImageView) convertView.findViewById(R.id.product_third_image);
            viewHolder.twoImageRow = convertView.findViewById(R.id.product_badge_container);
            viewHolder.imageFour = (WdImageView) convertView.findViewById(R.id.product_four_image);
            viewHolder.imageFive = (WdImageView) convertView.findViewById(R.id.product_five_image);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.product_title);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.product_price);
            viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.product_original_price);
            viewHolder.referencePriceText = (TextView) convertView.findViewById(R.id.product_sales);
            viewHolder.shopText = (TextView) convertView.findViewById(R.id.shop_location_text);
            viewHolder.shopIcon = (WdImageView) convertView.findViewById(R.id.national_flag_image);
            viewHolder.footer = convertView.findViewById(R.id.product_footer);
            viewHolder.stockText = (TextView) convertView.findViewById(R.id.buy_text);
            viewHolder.deleteText = (TextView) convertView.findViewById(R.id.delete_text);
            viewHolder.shareText = (TextView) convertView.findViewById(R.id.share_text);
            viewHolder.collectCountText = (TextView) convertView.findViewById(R.id.collect_text);
            viewHolder.buyNowText = (TextView) convertView.findViewById(R.id.buy_now_text);
            viewHolder.actionBar = convertView.findViewById(R.id.product_footer_container);
            viewHolder.pinTopText = (TextView) convertView.findViewById(R.id.btn_add_cart);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        if (showImages) {


            // Both rows are hidden first, so a recycled row shows neither when imgs is null or
            // empty.
            viewHolder.threeImageRow.setVisibility(View.GONE);
            viewHolder.twoImageRow.setVisibility(View.GONE);
            if (item.imgs != null) {

                // contentWidth is the screen width less 80px. On a 1080px screen it is 1000, which
                // gives a pair height of 500 and, by integer division, a triple height of 333.
                int contentWidth = UiUtils.getScreenWidth(context) - 80;
                // One or two images use the large pair layout, and three or more show only the
                // first three. A null or empty list shows neither layout.
                if (item.imgs.size() < 3 && item.imgs.size() > 0) {
                    viewHolder.threeImageRow.setVisibility(View.GONE);
                    viewHolder.twoImageRow.setVisibility(View.VISIBLE);
                    // Both pair images are given one shared params object, so they get the same
                    // height.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.imageFour.getLayoutParams();
                    lp.height = contentWidth / 2;
                    viewHolder.imageFour.setLayoutParams(lp);
                    viewHolder.imageFive.setLayoutParams(lp);
                    if (item.imgs.size() == 1) {
                        viewHolder.imageFour.loadImage(item.imgs.get(0));
                        viewHolder.imageFour.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the second slot's space in the layout.
                        viewHolder.imageFive.setVisibility(View.INVISIBLE);

                    } else if (item.imgs.size() == 2) {
                        viewHolder.imageFour.loadImage(item.imgs.get(0));
                        viewHolder.imageFive.loadImage(item.imgs.get(1));
                        viewHolder.imageFour.setVisibility(View.VISIBLE);
                        viewHolder.imageFive.setVisibility(View.VISIBLE);
                    }

                } else if (item.imgs.size() >= 3) {
                    viewHolder.twoImageRow.setVisibility(View.GONE);
                    viewHolder.threeImageRow.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.coverImage.getLayoutParams();
                    lp.height = contentWidth / 3;
                    viewHolder.coverImage.setLayoutParams(lp);
                    viewHolder.imageSecond.setLayoutParams(lp);
                    viewHolder.imageThird.setLayoutParams(lp);
                    viewHolder.coverImage.loadImage(item.imgs.get(0));
                    viewHolder.imageSecond.loadImage(item.imgs.get(1));
                    viewHolder.imageThird.loadImage(item.imgs.get(2));
                }

            }
            // The flag loads only when images are shown; its visibility is set further down from
            // shopLocation.
            viewHolder.shopIcon.loadImage(item.nationalFlag);

        }

        viewHolder.titleText.setText(item.itemName);
        viewHolder.priceText.setText(item.price);
        viewHolder.originalPriceText.setText(item.discount);
        viewHolder.originalPriceText.setVisibility(TextUtils.isEmpty(item.discount) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.referencePrice)) {

            viewHolder.referencePriceText.setVisibility(View.VISIBLE);
            viewHolder.referencePriceText.setText(item.referencePrice);
            // Adds strike-through to the paint's existing flags.
            viewHolder.referencePriceText.getPaint().setFlags(viewHolder.referencePriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else {
            viewHolder.referencePriceText.setVisibility(View.GONE);
        }
        viewHolder.shopText.setText(item.shopLocation);
        viewHolder.shopText.setVisibility(TextUtils.isEmpty(item.shopLocation) ? View.GONE : View.VISIBLE);
        viewHolder.shopIcon.setVisibility(TextUtils.isEmpty(item.shopLocation) ? View.GONE : View.VISIBLE);
        // The footer's visibility follows referencePrice, not stock or price.
        viewHolder.footer.setVisibility(TextUtils.isEmpty(item.referencePrice) ? View.GONE : View.VISIBLE);
        viewHolder.deleteText.setOnClickListener(new DeleteProductClickListener(this, item));

        FenvolinUserInfo ui = AuthorityUtils.getUserInfo(context);
        // Editing controls show only when isLoggedIn() is true, the seller ID matches the user's
        // wdUserID, and editable is set. sellerID must be non-null.
        if (AuthorityUtils.isLoggedIn() && item.sellerID.equals(ui.wdUserID)) {
            if (editable) {
                viewHolder.deleteText.setVisibility(View.VISIBLE);
                viewHolder.buyNowText.setVisibility(View.GONE);
                viewHolder.pinTopText.setVisibility(View.VISIBLE);
                viewHolder.collectCountText.setVisibility(View.GONE);
                viewHolder.shareText.setVisibility(View.GONE);
            } else {

                viewHolder.deleteText.setVisibility(View.GONE);
                viewHolder.buyNowText.setVisibility(View.VISIBLE);
                viewHolder.pinTopText.setVisibility(View.GONE);
                viewHolder.collectCountText.setVisibility(View.VISIBLE);
                viewHolder.shareText.setVisibility(View.VISIBLE);
            }

        } else {
            viewHolder.deleteText.setVisibility(View.GONE);
            viewHolder.buyNowText.setVisibility(View.VISIBLE);
            viewHolder.pinTopText.setVisibility(View.GONE);
            viewHolder.collectCountText.setVisibility(View.VISIBLE);
            viewHolder.shareText.setVisibility(View.VISIBLE);
        }

        if (position == 0) {

            // The first row's pin-to-top text is lighter grey than the rest.
            viewHolder.pinTopText.setTextColor(Color.parseColor("#cccccc"));
        } else {

            viewHolder.pinTopText.setTextColor(Color.parseColor("#666666"));
        }
        // BuyClickListener passes this row's position on to onProductPositionClick.
        viewHolder.pinTopText.setOnClickListener(new BuyClickListener(this, item, position));
        if (item.stock > 0) {
            String count = item.stock < 1 ? "0" : ("" + item.stock);
            String stockText = "仅剩" + count + "件";
            // size is the digit count of the stock. For stock 12 the span runs from index 2 to 4
            // and covers "12".
            final int size = TextUtils.isEmpty(count) ? 0 : count.length();
            SpannableStringBuilder style = new SpannableStringBuilder(stockText);
            if (size > 0) {
                // colors the count that follows the two-character prefix
                style.setSpan(new ForegroundColorSpan(Color.RED), 2, 2 + size,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            viewHolder.stockText.setText(style);
        } else {
            // Zero or negative stock shows a fixed text in place of a count.
            viewHolder.stockText.setText("已售罄");
        }
        viewHolder.shareText.setOnClickListener(new ShareClickListener(this, item));
        // Makes the same icon choice as updateCollectState, here taken from the row item's own
        // flag.
        if (item.isCollected == true) {

            Drawable drableDrawable = context.getResources().getDrawable(R.drawable.product_remove_collect_selector);
            drableDrawable.setBounds(0, 0, drableDrawable.getMinimumWidth(), drableDrawable.getMinimumHeight());
            viewHolder.collectCountText.setCompoundDrawables(drableDrawable, null, null, null);
        } else {
            Drawable drable = context.getResources().getDrawable(R.drawable.product_add_collect_selector);
            drable.setBounds(0, 0, drable.getMinimumWidth(), drable.getMinimumHeight());
            viewHolder.collectCountText.setCompoundDrawables(drable, null, null, null);
        }
        viewHolder.collectCountText.setText(item.collectedNum > 0 ? ("收藏(" + item.collectedNum + ")") : "收藏");
        viewHolder.collectCountText.setOnClickListener(new CollectClickListener(this, viewHolder, item));

        viewHolder.buyNowText.setOnClickListener(new BuyNowClickListener(this, item));
        return convertView;
    }

    /**
     * The row handlers read this field at click time, so it can be set after rows are bound.
     */
    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }
}
