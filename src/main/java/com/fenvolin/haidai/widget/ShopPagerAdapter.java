/*
 * Pages through shop cards, each built in instantiateItem from one ShopDetailData entry. A card
 * shows the shop's name and logo, an optional location with flag, a badge, a recommendation tag
 * and note, and a three-column grid of latest products. Tapping the card opens the shop, and
 * tapping a grid cell opens the product. After binding, each card is measured and the ViewPager's
 * height is raised to the tallest card seen so far, so the pager never shrinks. The context and
 * inflater are package-visible so the grid adapter and click listeners can use them.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

/**
 * 可滑动的店铺PagerAdapter
 *
 */
public class ShopPagerAdapter extends PagerAdapter {
    private final Logger2 logger = LoggerFactory2.getLogger("LiveViewpagerAdapter");

    Context context;
    private List<ShopDetailData> shopDetails;
    private ViewPager viewPager;
    /**
     * Running maximum of measured card heights; it starts at 0, only grows, and is not lowered
     * when pages are destroyed.
     */
    private int maxItemHeight = 0;
    private static int instanceCount = 0;
    LayoutInflater inflater;


    /**
     *
     * @param viewPager，因为要动态修改ViewPager的高度，根据ViewPager中的各个child的高度来选择一个最大值设定为ViePager的高度
     */
    public ShopPagerAdapter(Context context, List<ShopDetailData> shopDetails, ViewPager viewPager){
        this.shopDetails=shopDetails;
        this.context=context;
        this.viewPager=viewPager;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shopDetails==null?0:shopDetails.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own root view, as returned by instantiateItem.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        logger.debug("instantiateItem, position:" + position + ", data size:" + shopDetails.size());
        ShopViewHolder holder=null;
        View view=null;
        if (view==null){
            // Each call inflates a fresh card, fills the holder and attaches the card to the
            // container, which must be a ViewPager for the cast.
            view=LayoutInflater.from(context).inflate(R.layout.vip_hot_item, container, false);
            holder=new ShopViewHolder();
            holder.rootView=view.findViewById(R.id.live_shop_card_root);
            holder.shopLogo=(WdImageView)view.findViewById(R.id.live_shop_card_logo_image);
            holder.shopName=(TextView)view.findViewById(R.id.live_shop_card_name_text);
            holder.sellerBadge=(ImageView)view.findViewById(R.id.live_shop_card_good_seller_badge);
            holder.recommendNote=(TextView)view.findViewById(R.id.live_shop_card_recomment_note_text);
            holder.itemGrid=(InnerNoScrollGridView)view.findViewById(R.id.live_shop_card_product_grid);
            holder.location=(TextView)view.findViewById(R.id.live_shop_card_location);
            holder.nationalFlag=(WdImageView)view.findViewById(R.id.live_shop_card_location_national_flag);
            holder.recommendTag=(TextView)view.findViewById(R.id.livecard_recommend_tag_text);
            view.setTag(holder);
            ((ViewPager)container).addView(view);
        }else{
            holder=(ShopViewHolder)view.getTag();
        }
        ShopDetailData shopData=shopDetails.get(position);
        holder.shopName.setText(shopData.shopName);

        //如果地点是空的就隐藏国旗以及地点
        if (shopData.shopLocation!=null && shopData.shopLocation.trim().length()>0){
            holder.location.setText(shopData.shopLocation);
            holder.location.setVisibility(View.VISIBLE);
            holder.nationalFlag.setVisibility(View.VISIBLE);
            holder.nationalFlag.load(shopData.nationalFlag);
        }else{
            holder.location.setVisibility(View.INVISIBLE);
            holder.nationalFlag.setVisibility(View.INVISIBLE);
        }
        if (shopData.isGoodSeller){
            holder.sellerBadge.setVisibility(View.VISIBLE);
        }else{
            holder.sellerBadge.setVisibility(View.GONE);
        }
        if (shopData.recommendFlag!=null&& !TextUtils.isEmpty(shopData.recommendFlag)){
            holder.recommendTag.setText(shopData.recommendFlag);
            holder.recommendTag.setVisibility(View.VISIBLE);
        }else{
            holder.recommendTag.setVisibility(View.GONE);
        }
        holder.recommendNote.setText(shopData.recommendNote);
        if (TextUtils.isEmpty(shopData.recommendNote)){
            holder.recommendNote.setVisibility(View.GONE);
        }else{
            holder.recommendNote.setVisibility(View.VISIBLE);
        }
        holder.shopLogo.load(shopData.shopLogo);

        // A new grid adapter and item listener are created for every page, each tied to that
        // page's itemLastest list.
        ProductGridAdapter productAdapter=new ProductGridAdapter(this, context ,shopData.itemLastest);
        holder.itemGrid.setAdapter(productAdapter);
        holder.itemGrid.setOnItemClickListener(new ProductItemClickListener(this, productAdapter));

        //设置商品行图片的间距大小
        if (shopData.itemLastest!=null && shopData.itemLastest.size()>0){
            holder.itemGrid.setVisibility(View.VISIBLE);
            holder.itemGrid.setNumColumns(3);
            holder.itemGrid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.itemGrid.setPadding(UiUtils.dpToPx(context, 10.0F), UiUtils.dpToPx(context, 5.0F), UiUtils.dpToPx(context, 10.0F), 0);
        }
        else{
            holder.itemGrid.setVisibility(View.GONE);
        }
        view.setOnClickListener(new ShopCardClickListener(this, shopData));
        // measure(0,0) passes UNSPECIFIED for both dimensions, so the card reports its natural
        // height.
        holder.rootView.measure(0,0);
        // Keeps the tallest height seen; for example, cards measuring 400, 520 and 480 px leave
        // the pager at 400, then 520, then 520.
        maxItemHeight=holder.rootView.getMeasuredHeight()>maxItemHeight?holder.rootView.getMeasuredHeight():maxItemHeight;
        // The pager's layout params must be LinearLayout.LayoutParams, or this cast fails.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)viewPager.getLayoutParams();
        layoutParams.height=maxItemHeight;
        viewPager.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Removes the page's root view from the pager; maxItemHeight is left unchanged.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }


}
