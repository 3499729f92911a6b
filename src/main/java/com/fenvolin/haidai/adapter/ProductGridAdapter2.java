/*
 * Fills the grid of product tiles inside one shop row. Each tile shows a product image and price,
 * and its image is square with a side of one third of the screen width. It borrows the owning
 * ShopAdapter's inflater. ShopProductItemClickListener reads products back through getItem. A null
 * product list shows as an empty grid.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

class ProductGridAdapter2 extends BaseAdapter {
    private List<ProductData> products;
    private Context context;
    /**
     * Owning list adapter; its inflater builds the tiles.
     */
    final ShopAdapter shopAdapter;

    public ProductGridAdapter2(ShopAdapter shopAdapter, Context context, List<ProductData> products) {
        super();
        this.shopAdapter = shopAdapter;
        this.context = context;
        this.products = products;

    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list, but an out-of-range position still throws from
        // List.get.
        return products == null ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder6 holder;
        // New views get a holder stored as their tag, and recycled views reuse it, so findViewById
        // runs once per tile view.
        if (convertView == null) {
            convertView = shopAdapter.inflater.inflate(R.layout.ht_shop_product_grid_item, null);
            holder = new ProductViewHolder6(this);
            holder.image = (WdImageView)convertView.findViewById(R.id.imageView);
            holder.price = (TextView)convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder6)convertView.getTag();
        }

        ProductData product = products.get(position);
        holder.image.load(product.imgHead);
        holder.price.setText(product.price);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.image.getLayoutParams();
        // For example, on a screen 1080 pixels wide each image becomes 360 by 360. The cast
        // expects the image's parent in the tile layout to be a RelativeLayout.
        layoutParams.height = layoutParams.width = UiUtils.getScreenWidth(context) / 3;
        holder.image.setLayoutParams(layoutParams);
        return convertView;
    }
}
