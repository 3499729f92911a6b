/*
 * Shows recommended products as square image tiles with a price, sizing each tile from the screen
 * width so that three fit across. Rows are recycled through a ProductRecommendViewHolder kept in
 * the view tag. The product list is held by reference as given, and a null list means no items.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class ProductRecommendAdapter extends BaseAdapter {
    private final Logger2 logger = LoggerFactory2.getLogger("ProductRecommendAdapter");

    private final Context context;
    /**
     * The divisor that splits the usable width into equal tiles.
     */
    private final int columnCount = 3;

    private LayoutInflater inflater;
    private List<ProductData> products;

    public ProductRecommendAdapter(Context context, List<ProductData> products) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions at or past the end of the list.
        return products == null || position >= products.size() || products == null ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductRecommendViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_recommend_item, null);

            viewHolder = new ProductRecommendViewHolder(this);
            viewHolder.container = convertView.findViewById(R.id.product_item_container);
            viewHolder.productImage = (WdImageView) convertView.findViewById(R.id.recommend_image);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.recommend_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductRecommendViewHolder) convertView.getTag();
        }
        // Reads the list directly, so the position must be within the current size.
        ProductData data = products.get(position);
        viewHolder.productImage.load(data.imgHead);//设置图片
        viewHolder.priceText.setText(data.price);
        
        // The usable width is the screen minus 48dp, split three ways. For a 1080 px screen where
        // 48dp converts to 144 px, each tile is 312 px square.
        int itemSize = (UiUtils.getScreenWidth(context) - UiUtils.dip2px(context, 48f))/columnCount;
        
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.productImage.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        viewHolder.productImage.setLayoutParams(params);
        
        // Width -1 is MATCH_PARENT. The height is the tile size minus 10dp, so in the example
        // above the row is 312 - 30 = 282 px tall, shorter than the image.
        convertView.setLayoutParams(new AbsListView.LayoutParams(-1, itemSize - UiUtils.dip2px(context, 10f)));
        
        return convertView;
    }
}
