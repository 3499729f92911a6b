/*
 * Builds the rows of a shop list from ShopDetailData items. A row shows the logo, name,
 * good-seller badge, a flow of tags, a note, collected and sold counts, location and flag, a
 * collect toggle, a three-column grid of latest products, and an overlay for shops with a positive
 * status. Rows are recycled through ShopViewHolder2 tags, and each bind creates new click
 * listeners: ShopCollectClickListener toggles collection in place, ShopItemClickListener reports
 * the row position, and ShopProductItemClickListener opens a product. Events go to the
 * ShopListener set through setListener, and refreshImages decides whether images and the product
 * grid are rebuilt.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.FlowLayout;
import com.fenvolin.haidai.widget.InnerNoScrollGridView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

/**
 * 店铺列表适配器
 */
public class ShopAdapter extends BaseAdapter {
    private final Logger2 logger = LoggerFactory2.getLogger("ShopAdapter");
    /**
     * Package-visible so ProductGridAdapter2 can inflate its tiles with it.
     */
    LayoutInflater inflater;
    private List<ShopDetailData> shops;
    /**
     * Package-visible for the listener classes, which read resources and start activities through
     * it.
     */
    Context context;
    /**
     * 是否显示收藏按钮
     */
    private boolean showCollectButton = false;
    /**
     * 是否需要刷新网络图片
     */
    private boolean refreshImages = true;

    /**
     * Read directly by ShopCollectClickListener and ShopItemClickListener, which skip their
     * callbacks when it is null.
     */
    ShopListener listener;

    public ShopAdapter(Context context, List<ShopDetailData> shops) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.shops = shops;
    }

    public void addShops(List<ShopDetailData> newShops) {
        // Set before the empty check, so even an empty page marks images for reload.
        refreshImages = true;
        if (newShops != null && newShops.size() > 0) {
            shops.addAll(newShops);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空列表
     */
    public void clear() {
        shops.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shops == null ? 0 : shops.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing list or a position past the end.
        return (shops == null || position >= shops.size() || shops == null) ? null : shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopViewHolder2 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ht_shop_list_item, null);
            holder = new ShopViewHolder2(this);
            holder.logo = (WdImageView)convertView.findViewById(R.id.shop_icon);
            holder.name = (TextView)convertView.findViewById(R.id.shop_name);
            holder.sellerBadge = (ImageView)convertView.findViewById(R.id.goodSellerFlag);
            holder.tagLayout = (FlowLayout)convertView.findViewById(R.id.favorite);
            holder.note = (TextView)convertView.findViewById(R.id.shop_note);
            holder.collectButton = (TextView)convertView.findViewById(R.id.collect_button);
            holder.collectedCount = (TextView)convertView.findViewById(R.id.collected_count);
            holder.soldCount = (TextView)convertView.findViewById(R.id.sold_count);
            holder.productGrid = (InnerNoScrollGridView)convertView.findViewById(R.id.grid);
            holder.location = (TextView)convertView.findViewById(R.id.shop_location);
            holder.flag = (WdImageView)convertView.findViewById(R.id.globe_flag);
            holder.statusOverlay = convertView.findViewById(R.id.status_overlay);
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder2)convertView.getTag();
        }

        ShopDetailData itemData = shops.get(position);
        // 是否显示收藏按钮
        holder.collectButton.setVisibility(showCollectButton ? View.VISIBLE : View.GONE);
        // Restyles the button on every bind, because a recycled row may be showing the other
        // state.
        if (itemData.isCollected) {
            holder.collectButton.setText("\u5df2\u6536\u85cf");
            holder.collectButton.setTextColor(context.getResources().getColor(2131624005));
            holder.collectButton.setBackgroundResource(R.drawable.ht_shop_collected_bg);
        } else {
            holder.collectButton.setText("\u6536\u85cf");
            holder.collectButton.setTextColor(context.getResources().getColor(2131624000));
            holder.collectButton.setBackgroundResource(R.drawable.ht_shop_collect_bg);
        }
        // The listener receives this row's data and holder, so it can flip the button without a
        // full redraw.
        holder.collectButton.setOnClickListener(new ShopCollectClickListener(this, itemData, holder));
        holder.name.setText(itemData.shopName);
        // A null, empty or whitespace-only location hides both the location and the flag with
        // INVISIBLE, which keeps their space in the layout.
        if (itemData.shopLocation != null && itemData.shopLocation.trim().length() > 0) {
        	holder.location.setText(itemData.shopLocation);
        	holder.location.setVisibility(View.VISIBLE);
        	holder.flag.setVisibility(View.VISIBLE);
        	if (refreshImages) {
        		holder.flag.load(itemData.nationalFlag);
        	}
        } else {
            holder.location.setVisibility(View.INVISIBLE);
            holder.flag.setVisibility(View.INVISIBLE);
        }
        holder.sellerBadge.setVisibility(itemData.isGoodSeller ? View.VISIBLE : View.GONE);
        bindTags(itemData.shopTags, holder.tagLayout);
        holder.note.setText(itemData.recommendNote);
        holder.note.setVisibility(TextUtils.isEmpty(itemData.recommendNote) ? View.GONE : View.VISIBLE);
        // collectedNum is turned into a string before formatting, and a count of zero or less
        // hides the view.
        holder.collectedCount.setText(String.format(context.getString(R.string.ht_shop_collected_count), itemData.collectedNum + ""));
        holder.collectedCount.setVisibility(itemData.collectedNum > 0 ? View.VISIBLE : View.GONE);
        holder.soldCount.setText(String.format(context.getString(R.string.ht_shop_sold_count), itemData.soldNum));
        // soldNum is parsed as an integer here, so a non-numeric value throws
        // NumberFormatException.
        holder.soldCount.setVisibility(Integer.valueOf(itemData.soldNum) > 0 ? View.VISIBLE : View.GONE);
        if (refreshImages) {
            holder.logo.load(itemData.shopLogo);
            // A new grid adapter is made on each bind, and the click listener reads products from
            // that same adapter so taps match what is shown.
            ProductGridAdapter2 gridAdapter = new ProductGridAdapter2(this, context, itemData.itemLastest);
            holder.productGrid.setAdapter(gridAdapter);
            holder.productGrid.setOnItemClickListener(new ShopProductItemClickListener(this, gridAdapter));
            if (itemData.itemLastest != null && itemData.itemLastest.size() > 0) { // 有推荐的爆品
                holder.productGrid.setVisibility(View.VISIBLE);
                // Three columns match the tile side of one third of the screen width set in
                // ProductGridAdapter2.
                holder.productGrid.setNumColumns(3);
                holder.productGrid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Padding in dp is 10 left, 5 top, 10 right and 10 bottom, converted to pixels for
                // this screen.
                holder.productGrid.setPadding(UiUtils.dpToPx(context, 10.0F), UiUtils.dpToPx(context, 5.0F), UiUtils.dpToPx(context, 10.0F), UiUtils.dpToPx(context, 10.0F));
            } else { // 没有推荐的爆款
                holder.productGrid.setVisibility(View.GONE);
            }
        }
        // Any positive status shows the overlay, and zero or a negative status hides it.
        if (itemData.status > 0) {
            holder.statusOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.statusOverlay.setVisibility(View.GONE);
        }
        // Tapping the row reports its position through onItemRemoved.
        convertView.setOnClickListener(new ShopItemClickListener(this, position));
        return convertView;
    }

    public void setListener(ShopListener listener) {
        this.listener = listener;
    }

    /**
     * 添加店铺标签到列表
     */
    private void bindTags(List<String> shopTags, FlowLayout tagLayout){
        // A null or empty tag list hides the layout and leaves its earlier children in place.
        if (null == shopTags || shopTags.size() < 1) {
            tagLayout.setVisibility(View.GONE);
            return;
        }

        // Removes the tags a recycled row still holds before adding this shop's tags.
        tagLayout.removeAllViews();
        final int SHOP_TAGS_SIZE = shopTags.size();
        for(int i = 0; i < SHOP_TAGS_SIZE; i++ ){
            View tagItem = inflater.inflate(R.layout.ht_shop_tag_item ,null);
            TextView textView = (TextView) tagItem.findViewById(R.id.favorite_desction);
            textView.setText(shopTags.get(i));
            TextView centerView = (TextView)tagItem.findViewById(R.id.centerText);
            // The middle text shows after every tag but the last: with three tags, tags 0 and 1
            // show it and tag 2 hides it.
            if( i < SHOP_TAGS_SIZE - 1){
                centerView.setVisibility(View.VISIBLE);
            } else {
                centerView.setVisibility(View.GONE);
            }
            if(tagItem != null ){
                // measure(0, 0) measures with unspecified specs, giving the tag its natural size,
                // which the FlowLayout params then fix as its width and height.
                tagItem.measure(0, 0);
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(tagItem.getMeasuredWidth(), tagItem.getMeasuredHeight());
                layoutParams.setMargins(5,5,5,5);
                tagItem.setLayoutParams(layoutParams);
            }
            tagLayout.addView(tagItem);
        }
        tagLayout.setVisibility(View.VISIBLE);
    }
}
