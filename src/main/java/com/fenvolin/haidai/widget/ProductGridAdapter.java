/*
 * Supplies product cells for a shop card's grid. Each cell shows the product's head image and
 * price, with the image forced square at one third of the screen width. Cells are inflated with
 * the owning ShopPagerAdapter's inflater, and a null product list gives an empty grid.
 */
package com.fenvolin.haidai.widget;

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

/**
 *商品图片列表的adapter，嵌入ShopPagerAdapter
 */
class ProductGridAdapter extends BaseAdapter{
    final ShopPagerAdapter pagerAdapter;
    private Context context;
    private List<ProductData> products;

    /**
     * The raw List is assigned unchecked, so its elements must be ProductData or the cast in
     * getView fails.
     */
    public ProductGridAdapter(ShopPagerAdapter adapter, Context context,List products){
        this.pagerAdapter=adapter;
        this.context=context;
        this.products=products;
    }

    @Override
    public int getCount() {
        return products==null?0:products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position when the list is null; ProductItemClickListener checks
        // for null before navigating.
        return (products==null?null:products.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        // Recycled cells reuse the ProductViewHolder stored in their tag, which skips inflation
        // and the findViewById lookups.
        if (convertView==null){
            convertView=pagerAdapter.inflater.inflate(R.layout.g_hot_item_pic, null);
            holder=new ProductViewHolder(this);
            holder.image=(WdImageView)convertView.findViewById(R.id.product_image);
            holder.priceText=(TextView)convertView.findViewById(R.id.product_price);
            convertView.setTag(holder);
        }else{
            holder=(ProductViewHolder)convertView.getTag();
        }
        ProductData productData=products.get(position);
        holder.image.load(productData.imgHead);
        holder.priceText.setText(productData.price);

        //动态设置图片的大小
        RelativeLayout.LayoutParams relativeLayout=(RelativeLayout.LayoutParams)holder.image.getLayoutParams();
        // Width and height both become one third of the screen width through integer division; for
        // example, 1080 px gives 360 px. The image must have RelativeLayout params for the cast
        // above.
        relativeLayout.height=relativeLayout.width=(UiUtils.getScreenWidth(context)/3);
        holder.image.setLayoutParams(relativeLayout);
        return convertView;
    }
}
