/*
 * Shows ShopCouponBean entries as coupon rows with the reduce amount, shop name, a "满…可用"
 * condition built from full, start and end time, and a background and condition colour picked from
 * coupon_status. The list given to the constructor is kept as the data, grown by addCoupons and
 * emptied by clear, each followed by notifyDataSetChanged. Rows are recycled through a
 * CouponViewHolder stored as the view tag.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.ShopCouponBean;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private List<ShopCouponBean> coupons;
    private Context context;


    /**
     * Null context or list fails here at construction, which is why the other methods use coupons
     * without null checks.
     */
    public CouponAdapter(Context context, List<ShopCouponBean> list) {
        if (context == null || list == null) {
            throw new NullPointerException("context or list is null!");
        }
        this.context = context;
        this.coupons = list;

    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        // No range check, so an out-of-range position throws from List.get.
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (convertView == null) {
            holder = new CouponViewHolder();
            // Inflating against parent with attach set to false gives the row the parent's layout
            // params without adding it to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.mycoupon_item_view, parent, false);
            holder.valueText = (TextView) convertView.findViewById(R.id.coupon_content);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.coupon_shopname);
            holder.conditionText = (TextView) convertView.findViewById(R.id.coupon_condition);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.coupon_start);
            holder.endTimeText = (TextView) convertView.findViewById(R.id.coupon_end);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.coupon_view);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        ShopCouponBean bean = coupons.get(position);

        int coupon_status = bean.coupon_status;
        String start_time = bean.start_time;
        String end_time = bean.end_time;
        long full = bean.full;
        long reduce = bean.reduce;
        String shop_name = bean.shop_name;

        // Appending an empty string turns the long into text, e.g. reduce 20 shows "20".
        holder.valueText.setText(reduce + "");
        holder.shopNameText.setText(shop_name == null ? "" : shop_name);
        // e.g. full 100 shows "满100可用".
        holder.conditionText.setText("满" + full + "可用");
        holder.startTimeText.setText(start_time == null ? "" : start_time);
        holder.endTimeText.setText(end_time == null ? "" : end_time);

        // Status 0 and any value not listed both get the mycoupon_unuse background; 2 gets
        // mycoupon_expired and 4 gets mycoupon_used, each with its own condition colour. Every
        // branch sets both colour and background, so a recycled row never keeps the previous
        // coupon's look.
        switch (coupon_status) {
            case 0:
                holder.conditionText.setTextColor(Color.parseColor("#FA5C5D"));
                holder.background.setBackgroundResource(R.drawable.mycoupon_unuse);
                break;
            case 2:
                holder.conditionText.setTextColor(Color.parseColor("#FF9A9B"));
                holder.background.setBackgroundResource(R.drawable.mycoupon_expired);
                break;
            case 4:
                holder.conditionText.setTextColor(Color.parseColor("#999999"));
                holder.background.setBackgroundResource(R.drawable.mycoupon_used);
                break;
            default:
                holder.conditionText.setTextColor(Color.parseColor("#FA5C5D"));
                holder.background.setBackgroundResource(R.drawable.mycoupon_unuse);
                break;

        }
        return convertView;
    }

    /**
     * A null list is ignored with no redraw; an empty list still triggers notifyDataSetChanged.
     */
    public final void addCoupons(List<ShopCouponBean> list) {
        if (list != null) {
            coupons.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the very list passed to the constructor, so the caller's list is cleared too.
     */
    public final void clear() {
        coupons.clear();
        notifyDataSetChanged();
    }



}
