/*
 * Binds shop summaries (logo, flag, name, location and recommendation note) to seller cards. Each
 * card's container width comes from getItemWidth: two thirds of the screen when there are several
 * shops, so part of the next card shows, and the full screen for a single shop. The constructor
 * swaps a null list for an empty one, so the shop list is never null afterwards.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卖家列表Adapter
 */
public class ShopListAdapter extends BaseAdapter {

    private final Logger2 logger = LoggerFactory2.getLogger("HomeGoodSellerAdapter");
    private LayoutInflater inflater;
    private List<ShopDetailData> shops;
    private Context context;


    public ShopListAdapter(Context context, List<ShopDetailData> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // A null list becomes an empty ArrayList, so getCount returns 0 instead of failing.
        shops = data == null ? new ArrayList<ShopDetailData>() : data;
    }

    @Override
    public int getCount() {
        return shops == null ? 0 : shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops == null ? null : shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShopViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated with no parent; its container width is set explicitly below.
            convertView = inflater.inflate(R.layout.item_category_goods_seller_layout, null);
            holder = new ShopViewHolder(this);
            holder.container = convertView.findViewById(R.id.container);
            holder.shopLogo = (WdImageView) convertView.findViewById(R.id.img_store_logo);
            holder.shopName = (TextView) convertView.findViewById(R.id.text_store_name);
            holder.flagImage = (WdImageView) convertView.findViewById(R.id.img_store_location);
            holder.locationText = (TextView) convertView.findViewById(R.id.text_store_location);
            holder.recommendNote = (TextView) convertView.findViewById(R.id.text_shop_introduction);

            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }

        ShopDetailData shop = shops.get(position);


        holder.shopLogo.loadUrl(shop.shopLogo);
        // Each bound position and its logo URL are logged at debug level.
        logger.debug("position:" + position + ", shopImgUrl:" + shop.shopLogo);
        holder.flagImage.loadUrl(shop.nationalFlag);
        //设置卖家信息布局条目宽度
        int itemWidth = getItemWidth();
        // This cast needs the container's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
        params.width = itemWidth;
        holder.container.setLayoutParams(params);
        holder.shopName.setText(shop.shopName);
        holder.locationText.setText(shop.shopLocation);
        //推荐理由
        holder.recommendNote.setText(shop.recommendNote);
        return convertView;
    }

    /**
     * The width follows the shop count: with a 1080-pixel screen, several shops give 1080*2/3 =
     * 720, one shop gives 1080, and none gives 0.
     */
    public int getItemWidth(){
        if(shops.size()>1){
            // Inside this branch the size is already above 1, so the expression always yields two
            // thirds of the screen width.
            return shops.size() < 1?0: (shops.size()>1?
                    UiUtils.getScreenWidth(context)*2/3: UiUtils.getScreenWidth(context));
        }else if(shops.size()<1){
            return 0;
        }else{
            //有数据且没有item.size()<1
            return UiUtils.getScreenWidth(context);

        }

    }

}
