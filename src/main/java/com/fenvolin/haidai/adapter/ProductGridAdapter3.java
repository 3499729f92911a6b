/*
 * Lays products out two per row, with a group header above the row where a new group begins. Each
 * list row takes the next product on the left and the one after it on the right, unless the right
 * product belongs to a different group. In that case getView records the row in rightPlaceholders,
 * leaves the right cell blank and calls notifyDataSetChanged. Every later row's left index is
 * shifted back by the number of placeholders before it, and getCount adds them, so the next group
 * starts at the left of a fresh row. Clicks on either cell go to LeftProductClickListener or
 * RightProductClickListener, which read context and groupName from this adapter.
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
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductGridAdapter3 extends BaseAdapter{
    private LayoutInflater inflater;
    private List<ProductData> products;
    private final Logger2 logger = LoggerFactory2.getLogger("ShopNormalProductAdapter");
    Context context;
    /**
     * Group of the last bound row whose left product started a group. getView writes it, and the
     * click listeners read it for tracking at the moment of the click.
     */
    String groupName = "";
    /**
     * Never reassigned here, so isGroupStart answers from group names alone.
     */
    private boolean showGroupHeaders = true;

    // 记录右侧为占位的行，key为 行号+"_right"
    private Map<String, String> rightPlaceholders = new HashMap<>();

    /**
     * Appends to the shared list and refreshes even when nothing was added. Placeholders already
     * recorded stay keyed to their rows, because appending leaves earlier products at the same
     * indices.
     */
    public void addProducts(List<ProductData> items) {
        if (items != null && items.size() > 0) {
            products.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Placeholder keys are row numbers tied to the old product order, so they are dropped together
     * with the products.
     */
    public void clear() {
        products.clear();
        rightPlaceholders.clear();
        notifyDataSetChanged();
    }

    public int getProductCount(){
        return products == null ? 0 : products.size();
    }

    public ProductGridAdapter3(Context context, List<ProductData> pro) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        products = pro;
    }

    @Override
    public int getCount() {
        // Rows are ceil(n/2) plus every placeholder recorded in rows 0 through n. Example: 5
        // products with one placeholder at row 1 give 2 + 1 + 1 = 4 rows; a row whose left index
        // comes out at or past the end is rendered fully hidden by getView.
        return products == null ? 0 : products.size()/2 + products.size() % 2 + countPlaceholders(products.size());
    }

    @Override
    public Object getItem(int pos) {
        ProductData item = null;
        if (products != null && pos < products.size() && products != null) {
            item = products.get(pos);
        }

        return item;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first bind inflates the two-cell row against parent without attaching it and caches
        // every child in a ProductViewHolder7 tag. Later binds reuse that holder, so each branch
        // below must reset every view it may have changed.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_waterfall_recommend, parent, false);
            ProductViewHolder7 holder = new ProductViewHolder7();

            holder.groupHeader = convertView.findViewById(R.id.group_header);
            holder.groupNameView = (TextView) convertView.findViewById(R.id.group_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.today_recommend);

            holder.leftItem = convertView.findViewById(R.id.left_item);
            holder.leftImage = (WdImageView) convertView.findViewById(R.id.left_image);
            holder.leftTitle = (TextView) convertView.findViewById(R.id.left_title);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.left_price);
            holder.leftOriginalPrice = (TextView) convertView.findViewById(R.id.left_originalprice);
            holder.leftSoldCount = (TextView) convertView.findViewById(R.id.left_sold_count);
            holder.leftSoldBadge = convertView.findViewById(R.id.left_sold_badge);
            holder.leftTag = (TextView) convertView.findViewById(R.id.left_tag);

            holder.rightItem = convertView.findViewById(R.id.right_item);
            holder.rightImage = (WdImageView) convertView.findViewById(R.id.right_image);
            holder.rightTitle = (TextView) convertView.findViewById(R.id.right_title);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.right_price);
            holder.rightOriginalPrice = (TextView) convertView.findViewById(R.id.right_originalprice);
            holder.rightSoldCount = (TextView) convertView.findViewById(R.id.right_sold_count);
            holder.rightSoldBadge = convertView.findViewById(R.id.right_sold_badge);

            convertView.setTag(holder);
        }

        ProductViewHolder7 holder = (ProductViewHolder7) convertView.getTag();

        // 计算左侧位置，计算方法为每两项占一个位置，如果右侧是占位模式，则左侧位置是原来位置*2减去前面所有占位数
        int p;
        // The left product index is twice the row number minus the placeholders in earlier rows,
        // clamped at 0. Example: with groups A1 A2 A3 B1 B2 and a placeholder at row 1, row 2
        // gives 4 - 1 = 3, which is B1. For row 0, countPlaceholders(-1) is 0.
        if (position*2-countPlaceholders(position-1) < 0) {
            p = 0;
        } else {
            p = position*2-countPlaceholders(position-1);
        }
        // Past the last product, the whole row is hidden, including the header.
        if (p < products.size()) {
            // 设置左侧数据
            ProductData product = products.get(p);
            String groupName = product.group_name;

            holder.leftItem.setVisibility(View.VISIBLE);
            // The flag text is put in front of the item name and colored red; a 2-character flag
            // colors indices 0 and 1 only, and an empty flag leaves the title uncolored.
            String title = (TextUtils.isEmpty(product.flag) ? "" : product.flag) + product.itemName;
            int red = TextUtils.isEmpty(product.flag) ? 0 : product.flag.length();
            SpannableStringBuilder span1 = new SpannableStringBuilder(title);
            if (red > 0) {
                span1.setSpan(new ForegroundColorSpan(Color.RED), 0, red, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }   //flag部分显示为红色
            holder.leftTitle.setText(span1);

            // On sale, the promotion price shows in the accent color above the regular price;
            // otherwise the regular price shows above the reference price. In both cases the
            // second price is struck through below.
            if (product.isSale) {
                holder.leftPrice.setText(product.pricePromotion);
                holder.leftPrice.setTextColor(context.getResources().getColor(R.color.bg_filter_text));
                holder.leftOriginalPrice.setText(product.price);
            } else {
                holder.leftPrice.setText(product.price);
                holder.leftPrice.setTextColor(context.getResources().getColor(R.color.bg_bottom_tab_item_text));
                holder.leftOriginalPrice.setText(product.referencePrice);
            }
            // OR-ing the flag keeps the other paint flags, and setting it again on a recycled view
            // changes nothing.
            holder.leftOriginalPrice.getPaint().setFlags(holder.leftOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.leftImage.load(product.imgHead);
            // The image height is half the screen width minus 60; if UiUtils reports 1080, that is
            // 480. The cast requires the image's parent to be a FrameLayout.
            int h = UiUtils.getScreenWidth(context)/2 - 60;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.leftImage.getLayoutParams();
            params.height = h;
            holder.leftImage.setLayoutParams(params);

            // A new listener on every bind ties the click to this product, not to whatever the
            // recycled view showed before.
            holder.leftItem.setOnClickListener(new LeftProductClickListener(this, product));

            if (null != holder.leftSoldCount) {
                holder.leftSoldCount.setText(String.format(context.getString(R.string.productdetail_sold_number), product.soldNum + ""));
                holder.leftSoldCount.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
            }

            if (null != holder.leftCollectedCount) {
                holder.leftCollectedCount.setText(String.format(context.getString(R.string.productdetail_collect_number), product.collectedNum + ""));
                holder.leftCollectedCount.setVisibility(product.collectedNum > 0 ? View.VISIBLE : View.GONE);
            }

            holder.leftSoldBadge.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);

            // The header is visible only on the first row of a group, but its name text is set on
            // every row that has a group. Rows without a group name never show a header.
            if(!TextUtils.isEmpty(product.group_name)) {
                holder.groupHeader.setVisibility(isGroupStart(p) ? View.VISIBLE : View.GONE);
                if(isGroupStart(p)) {
                    // Only a row that starts a group updates the field that click tracking reads.
                    this.groupName = product.group_name;
                }
                holder.groupNameView.setText(product.group_name);
            } else {
                holder.groupHeader.setVisibility(View.GONE);
            }

            // 设置右侧数据
            ProductData rightProduct;
            // The right product is the next index. Beyond the list, an empty ProductData stands
            // in, and the check below keeps it from being drawn.
            p = p+1;
            //如果右侧无数据还是占位
            if(p < getProductCount()){
                rightProduct = products.get(p);
            }else{
                rightProduct = new ProductData();
            }

            // A row already marked as a placeholder keeps its right cell blank on later binds,
            // without comparing groups again.
            if ( p < getProductCount() && !rightPlaceholders.containsKey(position+"_right")) {
                // Compares with the left product's group name (the local variable, not the field);
                // TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(rightProduct.group_name, groupName)) {
                    holder.rightItem.setVisibility(View.VISIBLE);
                    String rightTitle = (TextUtils.isEmpty(rightProduct.flag) ? "" : rightProduct.flag) + rightProduct.itemName;

                    int redNum = TextUtils.isEmpty(rightProduct.flag) ? 0 : rightProduct.flag.length();
                    SpannableStringBuilder span2 = new SpannableStringBuilder(rightTitle);
                    if (redNum > 0) {
                        span2.setSpan(new ForegroundColorSpan(Color.RED), 0, redNum, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }   //flag部分显示为红色
                    holder.rightTitle.setText(span2);
                    if (rightProduct.isSale) {
                        holder.rightPrice.setText(rightProduct.pricePromotion);
                        holder.rightPrice.setTextColor(context.getResources().getColor(R.color.bg_filter_text));
                        holder.rightOriginalPrice.setText(rightProduct.price);
                    } else {
                        holder.rightPrice.setText(rightProduct.price);
                        holder.rightPrice.setTextColor(context.getResources().getColor(R.color.bg_bottom_tab_item_text));
                        holder.rightOriginalPrice.setText(rightProduct.referencePrice);
                    }
                    holder.rightOriginalPrice.getPaint().setFlags(holder.rightOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.rightImage.load(rightProduct.imgHead);
                    int h2 = UiUtils.getScreenWidth(context)/2 - 60;
                    FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams)holder.rightImage.getLayoutParams();
                    params2.height = h2;
                    holder.rightImage.setLayoutParams(params2);

                    holder.rightItem.setOnClickListener(new RightProductClickListener(this, rightProduct));

                    if (null != holder.rightSoldCount) {
                        holder.rightSoldCount.setText(String.format(context.getString(R.string.productdetail_sold_number), rightProduct.soldNum + ""));
                        holder.rightSoldCount.setVisibility(rightProduct.soldNum > 0 ? View.VISIBLE : View.GONE);
                    }

                    if (null != holder.rightCollectedCount) {
                        holder.rightCollectedCount.setText(String.format(context.getString(R.string.productdetail_collect_number), rightProduct.collectedNum + ""));
                        holder.rightCollectedCount.setVisibility(rightProduct.collectedNum > 0 ? View.VISIBLE : View.GONE);
                    }

                    holder.rightSoldBadge.setVisibility(rightProduct.soldNum > 0 ? View.VISIBLE : View.GONE);
                } else {
                    // 右侧属于另一分组，改为占位
                    rightPlaceholders.put(position+"_right", "kong");
                    notifyDataSetChanged();

                    // The cell is made non-clickable and INVISIBLE rather than GONE, so its space
                    // stays in the layout.
                    holder.rightItem.setClickable(false);
                    holder.rightItem.setVisibility(View.INVISIBLE);
                }
            } else {
                //默认填充一个占位符
                holder.rightItem.setVisibility(View.INVISIBLE);
            }
        } else {
            // All three parts are hidden, so a recycled view shows nothing from its earlier
            // product.
            holder.leftItem.setVisibility(View.GONE);
            holder.rightItem.setVisibility(View.GONE);
            holder.groupHeader.setVisibility(View.GONE);
        }

        return convertView;
    }

    // 计算第0行到position行的占位数
    private int countPlaceholders(int position) {
        // Counts placeholder rows from 0 through position inclusive; a negative position gives 0.
        // With placeholders at rows 1 and 4, countPlaceholders(3) is 1.
        int rst = 0;
        for (int i = 0; i <= position; i++) {
            if (rightPlaceholders.containsKey(i+"_right")) {
                rst++;
            }
        }
        return rst;
    }

    private boolean isGroupStart(int position) {
        // Product index 0 always starts a group; any other index starts one when its group name
        // differs from the previous product's. The product at position must have a non-null group
        // name.
        if(showGroupHeaders) {
            if(position == 0) {
                return true;
            } else {
                return !products.get(position).group_name.equals(products.get(position-1).group_name);
            }
        }
        return false;
    }
}
