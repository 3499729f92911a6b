/*
 * Feeds a list with rows that each show two products side by side, so row n holds products 2n and
 * 2n+1. getView fills both cells from a recycled ProductViewHolder5 and attaches a left or right
 * click listener. Outside edit mode a tap opens ProductDetailActivity; in edit mode it toggles the
 * product in selectedProducts and tells the hosting CollectProductActivity whether any selection
 * remains. deleteSelected confirms through a dialog whose listener drives the delete, and
 * pendingProducts holds products that restorePendingProducts puts back or clearPendingProducts
 * discards.
 */
package com.fenvolin.haidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.CollectProductActivity;
import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.utils.CodecUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductTwoColsAdapter extends BaseAdapter {

    /**
     * Besides inflating and reading resources, this is cast to CollectProductActivity in
     * toggleSelection and to Activity in deleteSelected, so it must be such an activity when those
     * run.
     */
    final Context context;
    /**
     * Package-private so the click listeners can read it directly when deciding between opening a
     * product and toggling it.
     */
    boolean editMode = false;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored by reference, so setEditMode(false) and toggleSelection change
     * the caller's list as well.
     */
    List<ProductData> selectedProducts;
    /**
     * Products held back so that restorePendingProducts can re-add them or clearPendingProducts
     * can drop them.
     */
    List<ProductData> pendingProducts;
    /**
     * Also the caller's list held by reference; addProducts and clearProducts mutate it in place.
     */
    List<ProductData> products;
    private int backgroundColor;

    private boolean hideShopInfo = false;
    private Handler handler;

    /**
     * Sent as reqID to the detail screen when a product has no reqID of its own.
     */
    private String defaultReqId;

    public ProductTwoColsAdapter(Context context, List<ProductData> products, List<ProductData> selectedProducts) {
        this.inflater = LayoutInflater.from(context);
        this.products = products;
        this.context = context;
        this.backgroundColor = this.context.getResources().getColor(R.color.bg_main);
        this.selectedProducts = selectedProducts;
        pendingProducts = new ArrayList<ProductData>();
    }

    /**
     * Leaving edit mode empties the selection, so re-entering starts with nothing selected; the
     * redraw shows or hides every checkbox.
     */
    public void setEditMode(boolean showSelection) {
        this.editMode = showSelection;
        if (!showSelection) {
            this.selectedProducts.clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and triggers no redraw.
     */
    public void addProducts(List<ProductData> products) {
        if (products != null && products.size() > 0) {
            this.products.addAll(products);
            this.notifyDataSetChanged();
        }
    }

    public void clearProducts() {
        this.products.clear();
        this.notifyDataSetChanged();
    }

    // each row shows two products
    @Override
    public int getCount() {
        // Rows are the product count halved and rounded up, for example 5 products give 5/2 + 5%2
        // = 2 + 1 = 3 rows, with the last row's right cell empty.
        return products == null ? 0 : (products.size() / 2) + (products.size() % 2);
    }

    @Override
    public Object getItem(int position) {
        return (products != null && position < products.size() && products != null) ? products.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Counts products rather than rows; getView uses it to decide which cells of a row hold a
     * product.
     */
    public int getProductCount(){
        return products == null ? 0 : products.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder5 holder;
        // Views are looked up once per inflated row and kept in the holder via setTag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.two_cols_product_item, null);
            convertView.setBackgroundColor(backgroundColor);
            holder = new ProductViewHolder5(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            holder.itemLayout = convertView.findViewById(R.id.item_layout);
            holder.coverImage = (WdImageView) convertView.findViewById(R.id.cover_img);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
            holder.priceLayout = convertView.findViewById(R.id.price_layout);
            holder.locationLayout = convertView.findViewById(R.id.loaction_layout);
            holder.shopIcon = (WdImageView) convertView.findViewById(R.id.shop_flag_icon);
            holder.locationText = (TextView) convertView.findViewById(R.id.loaction_text);
            holder.soldText = (TextView) convertView.findViewById(R.id.sold_text);
            holder.footerLayout = convertView.findViewById(R.id.footer);
            holder.titleText2 = (TextView) convertView.findViewById(R.id.title_text2);

            holder.itemLayout2 = convertView.findViewById(R.id.item_layout2);
            holder.coverImage2 = (WdImageView) convertView.findViewById(R.id.cover_img2);
            holder.checkBox2 = (CheckBox) convertView.findViewById(R.id.checkbox2);
            holder.nameText2 = (TextView) convertView.findViewById(R.id.name_text2);
            holder.priceText2 = (TextView) convertView.findViewById(R.id.price_text2);
            holder.priceLayout2 = convertView.findViewById(R.id.price_layout2);
            holder.locationLayout2 = convertView.findViewById(R.id.loaction_layout2);
            holder.shopIcon2 = (WdImageView) convertView.findViewById(R.id.shop_flag_icon2);
            holder.locationText2 = (TextView) convertView.findViewById(R.id.loaction_text2);
            holder.soldText2 = (TextView) convertView.findViewById(R.id.sold_text2);
            holder.footerLayout2 = convertView.findViewById(R.id.footer2);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder5) convertView.getTag();
        }

        // The left cell of row 2 takes product 4 and the right cell takes product 5.
        int index = position * 2;
        int productNum = getProductCount();
        // For any row below getCount this index is below the product count, because 2 × (ceil(n/2)
        // − 1) < n.
        if(index < productNum){
            ProductData product = products.get(index);
            holder.itemLayout.setVisibility(View.VISIBLE);
            // The flag is placed in front of the name, and flagLen is taken from the flag so that
            // the red span covers it. For example, a two-character flag colours characters 0 to 2.
            String name = CodecUtils.removeWhitespace((TextUtils.isEmpty(product.flag)?"":product.flag) + product.itemName);
            int flagLen = TextUtils.isEmpty(product.flag)?0:product.flag.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(name);
            if(flagLen > 0){
                // 0xFFFF0000 is opaque red in ARGB.
                ssb.setSpan(new ForegroundColorSpan(0xFFFF0000),0,flagLen,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.nameText.setText(ssb);
            holder.priceText.setText(product.price);
            holder.coverImage.load(product.imgHead);
            holder.shopIcon.load(product.nationalFlag);
            holder.locationText.setText(product.shopLocation);
            // The shop icon is hidden when shop info is switched off or the product has no shop
            // location.
            holder.shopIcon.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE));

            holder.locationLayout.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE));
            // The cover is sized to half the screen width minus 60, as UiUtils reports the width;
            // for example, a width of 1080 gives a height of 480.
            int size = UiUtils.getScreenWidth(context) / 2 - 60;
            // The cast requires the cover image's parent to be a FrameLayout.
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) holder.coverImage.getLayoutParams();
            param.height = size;
            holder.coverImage.setLayoutParams(param);
            // The selected state is reset on every bind because rows are recycled; otherwise a
            // reused row could keep another product's highlight. toggleSelection later trusts this
            // state.
            if (!editMode) {
                holder.checkBox.setVisibility(View.GONE);
                holder.itemLayout.setSelected(false);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                if(selectedProducts.contains(product)){
                    holder.itemLayout.setSelected(true);
                }else{
                    holder.itemLayout.setSelected(false);
                }
            }
            // A new listener is made on each bind so that it holds the product now shown in this
            // cell, not the one from a recycled row.
            holder.itemLayout.setOnClickListener(new ProductLeftClickListener(this,product,holder));
            // For products whose status is above zero, measure(0, 0) measures the cell with
            // unspecified size, and priceLayout is stretched to that natural height and shown.
            if (product.status > 0) {
                holder.itemLayout.measure(0, 0);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.priceLayout.getLayoutParams();
                params.height = holder.itemLayout.getMeasuredHeight();
                holder.priceLayout.setLayoutParams(params);
                holder.priceLayout.setVisibility(View.VISIBLE);
            } else {
                holder.priceLayout.setVisibility(View.GONE);
            }

            holder.locationText.setText(product.shopLocation);
            // An empty location makes the text INVISIBLE, which keeps its space, while the
            // surrounding layout below becomes GONE.
            holder.locationText.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.INVISIBLE : View.VISIBLE));
            holder.locationLayout.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE));
            if (holder.soldText != null) {
                // The sold_param string is formatted with the sold count.
                holder.soldText.setText(String.format(context.getString(R.string.sold_param), product.soldNum));
                holder.soldText.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
            }
            if (holder.collectedText != null) {
                holder.collectedText.setText(String.format(context.getString(R.string.collected_param), product.collectedNum));
                holder.collectedText.setVisibility(product.collectedNum > 0 ? View.VISIBLE : View.GONE);
            }
            // The footer appears only when at least one unit has sold.
            holder.footerLayout.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
        }

        // The right cell repeats the left cell's binding for the next product.
        int index2 = index + 1;
        if(index2 < productNum){
            ProductData product = products.get(index2);
            holder.itemLayout2.setVisibility(View.VISIBLE);
            String name = CodecUtils.removeWhitespace((TextUtils.isEmpty(product.flag)?"":product.flag) + product.itemName);
            int flagLen = TextUtils.isEmpty(product.flag)?0:product.flag.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(name);
            if(flagLen > 0){
                ssb.setSpan(new ForegroundColorSpan(0xFFFF0000),0,flagLen,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.nameText2.setText(ssb);
            holder.priceText2.setText(product.price);
            holder.coverImage2.load(product.imgHead);
            holder.shopIcon2.load(product.nationalFlag);
            holder.locationText2.setText(product.shopLocation);
            holder.shopIcon2.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE));

            // Same cover height rule as the left cell, so both covers in a row match.
            int size = UiUtils.getScreenWidth(context) / 2 - 60;
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) holder.coverImage2.getLayoutParams();
            param.height = size;
            holder.coverImage2.setLayoutParams(param);
            // The right cell's selected state is recomputed for the same recycling reason as the
            // left cell.
            if (!editMode) {
                holder.checkBox2.setVisibility(View.GONE);
                holder.itemLayout2.setSelected(false);
            } else {
                holder.checkBox2.setVisibility(View.VISIBLE);
                if(selectedProducts.contains(product)){
                    holder.itemLayout2.setSelected(true);
                }else{
                    holder.itemLayout2.setSelected(false);
                }
            }
            holder.itemLayout2.setOnClickListener(new ProductRightClickListener(this,product,holder));
            if (product.status > 0) {
                holder.itemLayout2.measure(0, 0);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.priceLayout2.getLayoutParams();
                params.height = holder.itemLayout2.getMeasuredHeight();
                holder.priceLayout2.setLayoutParams(params);
                holder.priceLayout2.setVisibility(View.VISIBLE);
            } else {
                holder.priceLayout2.setVisibility(View.GONE);
            }

            holder.locationText2.setText(product.shopLocation);
            holder.locationText2.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.INVISIBLE : View.VISIBLE));
            holder.locationLayout2.setVisibility(hideShopInfo ? View.GONE : (TextUtils.isEmpty(product.shopLocation) ? View.GONE : View.VISIBLE));

            if (holder.soldText2 != null) {
                holder.soldText2.setText(String.format(context.getString(R.string.sold_param), product.soldNum));
                holder.soldText2.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
            }
            if (holder.collectedText2 != null) {
                holder.collectedText2.setText(String.format(context.getString(R.string.collected_param), product.collectedNum));
                holder.collectedText2.setVisibility(product.collectedNum > 0 ? View.VISIBLE : View.GONE);
            }
            holder.footerLayout2.setVisibility(product.soldNum > 0 ? View.VISIBLE : View.GONE);
        }else{
            holder.itemLayout2.setVisibility(View.INVISIBLE);
            holder.priceLayout2.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Opens the detail screen for one product, passing its itemID and its reqID or, if that is
     * empty, defaultReqId.
     */
    void openProductDetail(ProductData product){
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("reqID", TextUtils.isEmpty(product.reqID) ? defaultReqId : product.reqID);
        intent.putExtra("productID", product.itemID);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The view's selected state decides whether the product is added or removed, so a product is
     * added only while its cell is unselected; this relies on getView having synced that state
     * with selectedProducts. The host is then passed 210 while at least one product stays selected
     * and 211 when none remain.
     */
    final void toggleSelection(View v,ProductData product){
        if(v.isSelected()){
            this.selectedProducts.remove(product);
            v.setSelected(false);
        }else{
            this.selectedProducts.add(product);
            v.setSelected(true);
        }
        if (this.selectedProducts.size()
                > 0) {
            ((CollectProductActivity) context).onItemRemoved(210);
        } else {
            ((CollectProductActivity) context).onItemRemoved(211);
        }
    }

    /**
     * Must be called before deleteSelected, which uses the handler without a null check.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Does nothing outside edit mode. With an empty selection it shows a toast and stops;
     * otherwise it asks for confirmation with the selected count, for example "确认删除3件收藏商品?" for
     * three products, and leaves the button handling to the dialog listener.
     */
    public void deleteSelected() {
        if (editMode) {
            if (selectedProducts == null || selectedProducts.size() == 0) {
                Toast.makeText(context, "没有选择商品", Toast.LENGTH_SHORT).show();
                return;
            }
            handler.obtainMessage(104);
            BaseAlertDialog.newInstance().setTitle("提示").setMessage("确认删除" + selectedProducts.size() + "件收藏商品?").setNegativeText("取消").setPositiveText("确定").setOnButtonClickListener(new ProductTwoColsEditAdapter$3(this)).show((Activity) context);
        }
    }

    /**
     * Held products are appended at the end of the list, not at their former positions. The list
     * is redrawn first, and the pending list is then cleared, so a second call adds nothing.
     */
    public void restorePendingProducts() {
        this.products.addAll(pendingProducts);
        notifyDataSetChanged();
        pendingProducts.clear();
    }

    /**
     * Drops the held products without touching products or redrawing.
     */
    public void clearPendingProducts() {
        pendingProducts.clear();
    }
}
