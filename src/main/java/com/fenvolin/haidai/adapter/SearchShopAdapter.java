/*
 * Binds shop search results to list rows, each with a logo, name, tag, location with flag, and a
 * collect button whose look follows the shop's isCollected flag. getView gives each row a
 * CollectClickListener2 and an ItemClickListener that call back into this adapter. The collect
 * listener stores the tapped button and shop in collectButton and currentShop, which setCollected
 * then restyles. Results are added page by page with appendShops and reset with clear; both change
 * the caller's list in place.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class SearchShopAdapter extends BaseAdapter {
    private final Logger logger = LoggerFactory.getLogger("SearchShopAdapter");
    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list, not a copy. It must be non-null and mutable for appendShops and clear.
     */
    private List<ShopDetailData> shops;
    private final int normalViewType = 0;
    private final int headerViewType = 1;

    /**
     * This adapter's own, held no longer than the adapter. They are set on each collect click, so
     * setCollected acts on the last clicked row and needs a prior click.
     */
    public TextView collectButton;
    public ShopDetailData currentShop;
    /**
     * Null until setListener is called; both click listeners check it before calling.
     */
    SearchShopListener listener;

    public SearchShopAdapter(Context context, List<ShopDetailData> shops) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.shops = shops;
    }

    /**
     * Updates the model flag and the stored button together, using the same styling as getView.
     * For example, setCollected(true) sets the collected text, the star icon and the disabled
     * background. The button is restyled directly without notifyDataSetChanged, and a later
     * getView redraws from isCollected, so the flag and the button must agree.
     */
    public void setCollected(boolean collect) {
        currentShop.isCollected = collect;

        if (!collect) {
            collectButton.setText(R.string.shop_cancel_collect);
            collectButton.setTextColor(context.getResources().getColor(R.color.collect_text_normal));
            Drawable left = context.getResources().getDrawable(R.drawable.unstar);
            // setCompoundDrawables draws nothing without bounds. Using the drawable's minimum size
            // shows the icon at its natural size.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            collectButton.setCompoundDrawables(left, null, null, null);
            collectButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_collect));
        } else {
            collectButton.setText(R.string.shop_collected);
            collectButton.setTextColor(context.getResources().getColor(R.color.collect_text_disable));
            Drawable left = context.getResources().getDrawable(R.drawable.star);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            collectButton.setCompoundDrawables(left, null, null, null);
            collectButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_collect_disable));
        }
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows.
        return this.shops == null ? 0 : this.shops.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the list's size return null instead of throwing.
        return (this.shops != null && position < this.shops.size() && this.shops != null) ? this.shops.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift after appendShops or clear.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchShopViewHolder viewHolder;
        // Only a new row is inflated and its views looked up. A recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shoper, null);
            viewHolder = new SearchShopViewHolder(this);
            viewHolder.logoImage = (WdImageView) convertView.findViewById(R.id.shop_logo);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.shop_name);
            viewHolder.nationalFlag = (WdImageView) convertView.findViewById(R.id.national_flag);
            viewHolder.locationText = (TextView) convertView.findViewById(R.id.shop_location);
            viewHolder.collectButton = (TextView) convertView.findViewById(R.id.btn_collect);
            viewHolder.headerLabel = (TextView) convertView.findViewById(R.id.shop_header_txt);
            viewHolder.tagText = (TextView) convertView.findViewById(R.id.tvsupertag);
            viewHolder.tagIcon = (ImageView) convertView.findViewById(R.id.supertagicon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchShopViewHolder) convertView.getTag();
        }

        // Only position 0 shows the header label. Every other row hides it, because a recycled row
        // may have been row 0.
        if (position == 0) {
            viewHolder.headerLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.headerLabel.setVisibility(View.GONE);
        }

        // shops.get is used directly, so position must be within the list.
        ShopDetailData shop = shops.get(position);
        viewHolder.logoImage.load(shop.shopLogo);
        viewHolder.nameText.setText(shop.shopName);
        // A null tag becomes empty text. The icon hides only for a null or empty tag, so a tag of
        // spaces still shows the icon.
        viewHolder.tagText.setText((shop.userTag == null) ? "" : shop.userTag);
        viewHolder.tagIcon.setVisibility(TextUtils.isEmpty(shop.userTag) ? View.GONE : View.VISIBLE);

        // A location of only spaces counts as missing. INVISIBLE rather than GONE keeps the space
        // these views take in the layout.
        if (shop.shopLocation == null || shop.shopLocation.trim().length() <= 0) {
            viewHolder.locationText.setVisibility(View.INVISIBLE);
            viewHolder.nationalFlag.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.locationText.setText(shop.shopLocation);
            viewHolder.locationText.setVisibility(View.VISIBLE);
            viewHolder.nationalFlag.setVisibility(View.VISIBLE);

            // 设置国家国旗图片
            viewHolder.nationalFlag.load(shop.nationalFlag);
        }
        // Must match the styling in setCollected, because each rebind redraws the button from
        // isCollected.
        if (shop.isCollected) {
            viewHolder.collectButton.setText(R.string.shop_collected);
            viewHolder.collectButton.setTextColor(context.getResources().getColor(R.color.collect_text_disable));
            Drawable left = context.getResources().getDrawable(R.drawable.star);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            viewHolder.collectButton.setCompoundDrawables(left, null, null, null);
            viewHolder.collectButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_collect_disable));
        } else {
            viewHolder.collectButton.setText(R.string.shop_cancel_collect);
            viewHolder.collectButton.setTextColor(context.getResources().getColor(R.color.collect_text_normal));
            Drawable left = context.getResources().getDrawable(R.drawable.unstar);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            viewHolder.collectButton.setCompoundDrawables(left, null, null, null);
            viewHolder.collectButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_collect));
        }
        // New listeners are attached on every bind. The collect listener gets this row's holder
        // and shop, and the row listener gets this position.
        viewHolder.collectButton.setOnClickListener(new CollectClickListener2(this, viewHolder, shop));
        convertView.setOnClickListener(new ItemClickListener(this, position));

        return convertView;
    }

    public void setListener(SearchShopListener listener) {
        this.listener = listener;
    }

    public void appendShops(List<ShopDetailData> shops) {
        // A null or empty page is ignored; otherwise the shops are appended and the list redraws.
        if (shops != null && shops.size() > 0) {
            this.shops.addAll(shops);
            this.notifyDataSetChanged();
        }
    }

    public void clear() {
        this.shops.clear();
        this.notifyDataSetChanged();
    }
}
