/*
 * Shows products two per row in a plain list so they look like a two-column grid. The adapter
 * keeps its own product list, replaced by setProducts, extended by appendProducts and emptied by
 * clearProducts, each followed by a redraw. getView maps row n to products 2n and 2n + 1 and binds
 * each into one half of the row through a ProductViewHolder8: name with a red flag prefix, price
 * with a struck-through comparison price, image, shop location, sold count and an optional shade.
 * Each half gets a click listener that opens the product detail screen; the right half is hidden
 * when the last row has only one product.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 * 采用ListView实现双列表，每行显示两个商品
 */
public class ProductGridAdapter4 extends BaseAdapter {

    /**
     * Elements are copied in by setProducts and appendProducts, so later changes to a caller's
     * list only show after one of them is called again.
     */
    private List<ProductData> products = new ArrayList<ProductData>();
    /**
     * Read once in the constructor and applied to each newly inflated row.
     */
    private int backgroundColor;
    /**
     * When true, flag and shop-location views are hidden for every product; this class never sets
     * it to true.
     */
    private boolean hideShopInfo = false;
    private LayoutInflater inflater;
    final Context context;
    /**
     * Fallback request id that the click listeners pass to the detail screen when a product has no
     * reqID; package-private so they can read it.
     */
    String reqId;


    public ProductGridAdapter4(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        backgroundColor = this.context.getResources().getColor(R.color.gray);
    }


    public void setProducts(List<ProductData> products){
        // Null or empty input leaves the current products in place, so this cannot clear the list;
        // clearProducts does that.
        if(products != null && products.size() > 0){
            this.products.clear();
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }

    public void appendProducts(List<ProductData> products){
        if(products != null && products.size() > 0){
            // Adds to the end without clearing; if the count was odd, the old last row gains a
            // right product on redraw.
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }

    public void clearProducts(){
        products.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rows needed at two products per row, rounding up: 5 products give 5 / 2 + 5 % 2 = 2 + 1
        // = 3 rows.
        return products == null ? 0 : products.size() / 2 + products.size() % 2;
    }

    @Override
    public Object getItem(int position) {
        // Looks up the flat product list at the given position; positions at or past the end give
        // null.
        return products != null && position < products.size() ? products.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getProductCount(){
        // Number of products, whereas getCount gives the number of rows.
        return products == null ? 0 : products.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder8 holder;
        // Only a new row performs the many child lookups; the holder in the tag lets recycled rows
        // skip them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_dub_item2, null);
            // Set only on inflation, so recycled rows keep the color they were created with.
            convertView.setBackgroundColor(backgroundColor);
            holder = new ProductViewHolder8(this);
            holder.leftExtraName = (TextView)convertView.findViewById(R.id.tv_product_name1);
            holder.leftItem = convertView.findViewById(R.id.fr_shop_product);
            holder.leftImage = (WdImageView)convertView.findViewById(R.id.iv_product_Image1);
            holder.leftName = (TextView)convertView.findViewById(R.id.tv_product_name);
            holder.leftPrice = (TextView)convertView.findViewById(R.id.tv_product_price);
            holder.leftOldPrice = (TextView)convertView.findViewById(R.id.tv_product_old_price);
            holder.leftShade = convertView.findViewById(R.id.fram_shade);

            holder.leftLocationView = convertView.findViewById(R.id.ll_product_location_view);
            holder.leftFlag = (WdImageView)convertView.findViewById(R.id.iv_shop_location_flag1);
            holder.leftLocation = (TextView)convertView.findViewById(R.id.tv_product_location1);
            holder.leftSoldCount = (TextView)convertView.findViewById(R.id.tv_sell_number_left);
            holder.leftSoldLine = convertView.findViewById(R.id.v_sell_number_left_line);

            holder.rightExtraName = (TextView)convertView.findViewById(R.id.tv_product_name2);
            holder.rightItem = convertView.findViewById(R.id.fr_shop_product2);
            holder.rightImage = (WdImageView)convertView.findViewById(R.id.iv_product_Image2);
            holder.rightName = (TextView)convertView.findViewById(R.id.tv_product_name_price_right);
            holder.rightPrice = (TextView)convertView.findViewById(R.id.tv_product_price_right);
            holder.rightOldPrice = (TextView)convertView.findViewById(R.id.tv_product_old_price_right);
            holder.rightShade = convertView.findViewById(R.id.fram_shade_right);
            holder.rightLocationView = convertView.findViewById(R.id.ll_product_location_view2);
            holder.rightFlag = (WdImageView)convertView.findViewById(R.id.iv_shop_location_flag2);
            holder.rightLocation = (TextView)convertView.findViewById(R.id.tv_product_location2);
            holder.rightSoldCount = (TextView)convertView.findViewById(R.id.tv_sell_number_right);
            holder.rightSoldLine = convertView.findViewById(R.id.v_sell_number_right_line);

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder8)convertView.getTag();
        }

        //左侧items
        int itemPosition = position * 2;
        // Row 2 covers products 4 and 5; since getCount rounds up, every row has at least its left
        // product.
        if(itemPosition < this.getProductCount()){
            final ProductData product = products.get(itemPosition);

            holder.leftItem.setVisibility(View.VISIBLE);
            // The flag text, if present, is put in front of the name, and the short name is
            // preferred over the full name.
            String headName = TextUtils.isEmpty(product.flag) ? "" : product.flag;
            String tailName = TextUtils.isEmpty(product.itemShortName) ? product.itemName : product.itemShortName;
            String text = CodecUtils.removeWhitespace(headName + tailName);
            int headLen = TextUtils.isEmpty(product.flag) ? 0 : product.flag.length() ;
            SpannableStringBuilder style=new SpannableStringBuilder(text);

            // Colors the flag prefix red; flag "NEW" and name "Bag" give "NEWBag" with characters
            // 0 to 3 in red.
            if(headLen > 0){
                style.setSpan(new ForegroundColorSpan(Color.RED),0,headLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.leftName.setText(style);

            //价格
            if(product.isSale){
                // On sale, the promotion price is the main price against the regular price;
                // otherwise the regular price is shown against the reference price.
                holder.leftPrice.setText(product.pricePromotion);
                if(!TextUtils.isEmpty(product.price)){
                    holder.leftOldPrice.setVisibility(View.VISIBLE);
                    holder.leftOldPrice.setText(product.price);
                    // OR-ing adds strike-through while keeping the paint's other flags; every
                    // visible old price is struck, so the flag never needs clearing.
                    holder.leftOldPrice.getPaint().setFlags(holder.leftOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // GONE leaves no gap when there is nothing to compare with.
                    holder.leftOldPrice.setVisibility(View.GONE);
                }
            } else {
                holder.leftPrice.setText(product.price);
                if(!TextUtils.isEmpty(product.referencePrice)){
                    holder.leftOldPrice.setVisibility(View.VISIBLE);
                    holder.leftOldPrice.setText(product.referencePrice);
                    holder.leftOldPrice.getPaint().setFlags(holder.leftOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.leftOldPrice.setVisibility(View.GONE);
                }
            }

            //产品图
            holder.leftImage.load(product.imgHead);

            //国家logo
            holder.leftFlag.load(product.nationalFlag);
            holder.leftLocation.setText(product.shopLocation);
            // Flag and location container show only when shop info isn't hidden and a location
            // exists.
            holder.leftFlag.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE));
            holder.leftLocationView.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE));

            // Half the screen width minus 60 px; a 1080 px screen gives 540 - 60 = 480 px.
            int height = UiUtils.getScreenWidth(context) / 2 - 60;
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) (holder.leftImage.getLayoutParams());
            lps.height = height;
            holder.leftImage.setLayoutParams(lps);

            // A new listener per bind makes a recycled row open the product it now shows, not an
            // earlier one.
            holder.leftItem.setOnClickListener(new LeftProductClickListener2(this, product));

            if(product.status > 0){
                // A positive status draws a shade over the item; measure(0, 0) uses unspecified
                // specs so the item reports its natural height, which the shade copies.
                holder.leftItem.measure(0,0);
                int heightShade = holder.leftItem.getMeasuredHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.leftShade.getLayoutParams();
                params.height = heightShade;
                holder.leftShade.setLayoutParams(params);
                holder.leftShade.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly because a recycled row may still carry a shade from its
                // previous product.
                holder.leftShade.setVisibility(View.GONE);
            }

            //位置
            holder.leftLocation.setText(product.shopLocation);
            // An empty location hides this text with INVISIBLE, keeping its space, whereas the
            // flag uses GONE.
            holder.leftLocation.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.INVISIBLE : View.VISIBLE));
            holder.rightLocationView.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE));

            //已售
            if (holder.leftSoldCount != null) {
                // The count is formatted into a resource string and shown only when above zero;
                // the line below follows the same rule.
                holder.leftSoldCount.setText(String.format(context.getString(R.string.product_detail_sell_count), product.soldNum));
                holder.leftSoldCount.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
            }
            //已收藏
            if (holder.leftCollectedCount != null) {
                holder.leftCollectedCount.setText(String.format(context.getString(R.string.product_detail_like_count), product.collectedNum));
                holder.leftCollectedCount.setVisibility(product.collectedNum > 0 ? View.VISIBLE : View.GONE);
            }
            holder.leftSoldLine.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
        }


        //右侧items
        int itemPosition2 = itemPosition + 1;
        // On the last row of an odd list this index equals the product count, so the right half is
        // skipped and hidden below.
        if(itemPosition2 < this.getProductCount()){
            final ProductData product = products.get(itemPosition2);
            // Made visible again because a recycled row may have hidden this half for an odd final
            // product.
            holder.rightItem.setVisibility(View.VISIBLE);
            // Same name, price, image, location and shade rules as the left half, applied to the
            // second product.
            String headName = TextUtils.isEmpty(product.flag)?"":product.flag;
            String tailName = TextUtils.isEmpty(product.itemShortName)?product.itemName:product.itemShortName;
            String text = CodecUtils.removeWhitespace(headName + tailName);
            int headLen = TextUtils.isEmpty(product.flag)?0:product.flag.length() ;
            SpannableStringBuilder style=new SpannableStringBuilder(text);
            if(headLen > 0){
                style.setSpan(new ForegroundColorSpan(Color.RED),0,headLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            holder.rightName.setText(style);

            if(product.isSale){
                holder.rightPrice.setText(product.pricePromotion);
                if(!TextUtils.isEmpty(product.price)){
                    holder.rightOldPrice.setVisibility(View.VISIBLE);
                    holder.rightOldPrice.setText(product.price);
                    holder.rightOldPrice.getPaint().setFlags(holder.rightOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.rightOldPrice.setVisibility(View.GONE);
                }
            } else {
                holder.rightPrice.setText(product.price);
                if(!TextUtils.isEmpty(product.referencePrice)){
                    holder.rightOldPrice.setVisibility(View.VISIBLE);
                    holder.rightOldPrice.setText(product.referencePrice);
                    holder.rightOldPrice.getPaint().setFlags(holder.rightOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.rightOldPrice.setVisibility(View.GONE);
                }
            }

            holder.rightImage.load(product.imgHead);

            //国家logo
            holder.rightFlag.load(product.nationalFlag);
            holder.rightLocation.setText(product.shopLocation);
            holder.rightFlag.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE));
            holder.rightLocationView.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE));

            // Same height rule as the left image, so both images in a row match.
            int height = UiUtils.getScreenWidth(context) / 2 - 60;
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) (holder.rightImage.getLayoutParams());
            lps.height = height;
            holder.rightImage.setLayoutParams(lps);

            holder.rightItem.setOnClickListener(new RightProductClickListener2(this, product));

            if(product.status > 0){
                holder.rightItem.measure(0,0);
                int heightShade = holder.rightItem.getMeasuredHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.rightShade.getLayoutParams();
                params.height = heightShade;
                holder.rightShade.setLayoutParams(params);
                holder.rightShade.setVisibility(View.VISIBLE);
            } else {
                holder.rightShade.setVisibility(View.GONE);
            }

            //位置
            holder.rightLocation.setText(product.shopLocation);
            holder.rightLocation.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.INVISIBLE : View.VISIBLE));

            //已售
            if (holder.rightSoldCount != null) {
                holder.rightSoldCount.setText(String.format(context.getString(R.string.product_detail_sell_count), product.soldNum));
                holder.rightSoldCount.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
            }
            //已收藏
            if (holder.rightCollectedCount != null) {
                holder.rightCollectedCount.setText(String.format(context.getString(R.string.product_detail_like_count), product.collectedNum));
                holder.rightCollectedCount.setVisibility(product.collectedNum > 0 ? View.VISIBLE : View.GONE);
            }

            holder.rightSoldLine.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
        } else {
            // INVISIBLE keeps the right half's space, unlike GONE; its shade is hidden too so none
            // from an earlier bind remains.
            holder.rightItem.setVisibility(View.INVISIBLE);
            holder.rightShade.setVisibility(View.GONE);
        }

        return convertView;
    }

}
