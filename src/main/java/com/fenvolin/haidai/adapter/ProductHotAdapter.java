/*
 * Turns a list of ProductData into rows for a list widget, inflating product_item once per
 * recycled row and caching its child views in a ProductViewHolder2 stored as the row's tag. The
 * caller's list is kept by reference, so appendProducts and clearProducts change that same list in
 * place and then call notifyDataSetChanged, which makes the widget query getCount and getView
 * again. getView decides whether to show a group header by comparing each item's group_name with
 * the one before it. It also rewrites out-of-range image ratios on the ProductData objects
 * themselves.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductHotAdapter extends BaseAdapter {
    private final Logger2 logger = LoggerFactory2.getLogger("ProductHotAdapter");

    private LayoutInflater inflater;
    private List<ProductData> products;
    private String groupName;
    private Context context;

    public ProductHotAdapter(Context context, List<ProductData> products) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty ArrayList, so later calls can read the field without null
        // checks.
        this.products = products == null ? new ArrayList<ProductData>() : products;
        // Reads the parameter rather than the field, giving an empty string when no products were
        // passed.
        groupName = products == null || products.size() < 1 ? "" : products.get(0).group_name;
    }

    /**
     * A null or empty batch adds nothing, but the widget is still notified.
     */
    public void appendProducts(List<ProductData> productsNew) {
        if (productsNew != null && productsNew.size() > 0) {
            if (products == null) {
                products = new ArrayList<ProductData>();
            }
            products.addAll(productsNew);
        }
        notifyDataSetChanged();
    }

    public void clearProducts() {
        if (products == null) {
            products = new ArrayList<ProductData>();
        }
        products.clear();
        notifyDataSetChanged();
    }

    public List<ProductData> getProducts() {
        return products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to size-1 return null instead of throwing.
        return (products == null || position >= products.size() || position < 0 || products == null) ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Items are only appended at the end or all cleared, so an existing row keeps its id until
        // the next clear.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Unlike getItem, this has no range check, so position must be below getCount.
        ProductData product = products.get(position);

        ProductViewHolder2 viewHolder;
        // Child views are looked up only when a new row is inflated; a recycled row gets them back
        // from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_item, null);

            viewHolder = new ProductViewHolder2();
            viewHolder.groupHeader = convertView.findViewById(R.id.group_header);
            viewHolder.flagContainer = convertView.findViewById(R.id.flag_container);
            viewHolder.flagText = (TextView) convertView.findViewById(R.id.txt_flag);
            viewHolder.groupTitle = (TextView) convertView.findViewById(R.id.group_name);

            viewHolder.productImage = (WdImageView) convertView.findViewById(R.id.product_image_content);

            viewHolder.itemNameText = (TextView) convertView.findViewById(R.id.txt_item_name);
            viewHolder.itemCommentText = (TextView) convertView.findViewById(R.id.txt_item_comment);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.txt_item_price);
            viewHolder.discountText = (TextView) convertView.findViewById(R.id.txt_promotion_price);
            viewHolder.referencePriceText = (TextView) convertView.findViewById(R.id.item_reference_price);

            viewHolder.shopLocationText = (TextView) convertView.findViewById(R.id.txt_country);
            viewHolder.nationalFlagImage = (WdImageView) convertView.findViewById(R.id.img_flag);

            viewHolder.dividerView = convertView.findViewById(R.id.divider);
            viewHolder.extraText = (TextView) convertView.findViewById(R.id.extra_text);
            viewHolder.extraView = convertView.findViewById(R.id.extra);

            // 销量信息
            viewHolder.salesContainer = convertView.findViewById(R.id.sale_info);
            viewHolder.soldNumText = (TextView) convertView.findViewById(R.id.sale_num);
            viewHolder.collectedNumText = (TextView) convertView.findViewById(R.id.like_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder2) convertView.getTag();
        }

        // Rows after the first with an empty group_name never show a header. Position 0 always
        // does, titled 热门海淘 when its group_name is empty. For example, group names A, A, B give
        // headers at positions 0 and 2.
        if (TextUtils.isEmpty(product.group_name) && position != 0) {
            viewHolder.groupHeader.setVisibility(View.GONE);
        } else {
            viewHolder.groupHeader.setVisibility(shouldShowGroupHeader(position) ? View.VISIBLE : View.GONE);
            viewHolder.groupTitle.setText(TextUtils.isEmpty(product.group_name) ? "热门海淘" : product.group_name);
        }

        // A null flag shows as the text "null", but isEmpty then hides its container.
        viewHolder.flagText.setText(product.flag + "");
        viewHolder.flagContainer.setVisibility(TextUtils.isEmpty(product.flag) ? View.GONE : View.VISIBLE);

        // Guarded in case the layout has no such view; the other lookups are used without a check.
        if (viewHolder.itemNameText != null) {
            viewHolder.itemNameText.setText(product.itemName);
            viewHolder.itemNameText.setVisibility(TextUtils.isEmpty(product.itemName) ? View.GONE : View.VISIBLE);
        }
        viewHolder.itemCommentText.setText(product.itemComment);
        viewHolder.itemCommentText.setVisibility(TextUtils.isEmpty(product.itemComment) ? View.GONE : View.VISIBLE);
        viewHolder.priceText.setText(product.price);
        viewHolder.priceText.setVisibility(TextUtils.isEmpty(product.price) ? View.GONE : View.VISIBLE);
        viewHolder.discountText.setText(product.discount);
        viewHolder.discountText.setVisibility(TextUtils.isEmpty(product.discount) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(product.referencePrice)) {
            viewHolder.referencePriceText.setVisibility(View.VISIBLE);
            viewHolder.referencePriceText.setText(product.referencePrice);
            // ORs in the strike-through flag so the paint's other flags stay as they are.
            viewHolder.referencePriceText.getPaint().setFlags(viewHolder.referencePriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.referencePriceText.setVisibility(View.GONE);
        }

        if (viewHolder.nationalFlagImage != null) {
            viewHolder.nationalFlagImage.loadImage(product.nationalFlag);
            // Visibility follows shopLocation, not whether nationalFlag is set.
            viewHolder.nationalFlagImage.setVisibility(TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE);
        }
        viewHolder.shopLocationText.setText(product.shopLocation);
        viewHolder.shopLocationText.setVisibility(TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE);

        // Hidden on every row, including recycled ones.
        viewHolder.dividerView.setVisibility(View.GONE);

        // Ratios outside 0.1–0.8 (an unset one included) are written back as 0.8 on the shared
        // ProductData, as NormalProductAdapter does.
        if (product.imageRatio > 0.8 || product.imageRatio < 0.1) {
            product.imageRatio = 0.8;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.productImage.getLayoutParams();
        // The height is the screen width minus 32 dp (as converted by UiUtils), scaled by the
        // clamped ratio. For example, if the width is 1080 and the 32 dp come to 96 px, a ratio of
        // 0.5 gives (1080 - 96) * 0.5 = 492.
        layoutParams.height = (int) ((UiUtils.getScreenWidth(AppUtils.getContext()) - UiUtils.dpToPx(AppUtils.getContext(), 32.0F)) * product.imageRatio);
        viewHolder.productImage.setLayoutParams(layoutParams);

        viewHolder.productImage.loadImage(product.imgHead);

        // 销量信息
        if (product.soldNum > 0 || product.collectedNum > 0) {
            if (viewHolder.salesContainer != null) {

                viewHolder.salesContainer.setVisibility(View.VISIBLE);

                // 销量
                viewHolder.soldNumText.setText(String.format(context.getResources().getString(R.string.format_sold_num), product.soldNum));
                viewHolder.soldNumText.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);

                // 收藏量
                viewHolder.collectedNumText.setText(String.format(context.getResources().getString(R.string.format_collected_num), product.collectedNum));
                viewHolder.collectedNumText.setVisibility(product.collectedNum > 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            // Hiding the container on every such row stops a recycled row from keeping the
            // previous product's counts.
            if (viewHolder.salesContainer != null) {
                viewHolder.salesContainer.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Called from getView only for position 0 or a row whose group_name is non-empty, so the
     * receiver of equals below is never null. A null group_name on the previous row makes equals
     * return false, so a header is shown.
     */
    private boolean shouldShowGroupHeader(int position) {
        if (position == 0) {
            return true;
        }
        return !products.get(position).group_name.equals(products.get(position - 1).group_name);

    }
}
