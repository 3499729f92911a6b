/*
 * Supplies RecyclerView rows for a list of ShopCouponBean coupons. onCreateViewHolder inflates
 * ht_coupon_item into a TextViewHolder, and onBindViewHolder fills that holder from the coupon at
 * the same position: the reduce amount, the full threshold, the start-to-end time range, and a
 * status label with a matching row opacity. The list is kept as the same object the caller passed
 * in, so the caller must notify the adapter after changing it. A click listener set through
 * setListener is attached only to rows bound after it is set.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.ShopCouponBean;

import java.util.List;

//RecyclerView adapter
public class CouponAdapter2 extends RecyclerView.Adapter{
    private List<ShopCouponBean> coupons;
    OnItemClickListener listener;

    private LayoutInflater inflater;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCouponViewHolder is the only place holders are made.
        bindCoupon((TextViewHolder)holder, position);
    }

    public CouponAdapter2(Context context, List<ShopCouponBean> coupons) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.coupons = coupons;
    }

    public TextViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding the row to it yet.
        View view = inflater.inflate(R.layout.ht_coupon_item, parent, false);
        return new TextViewHolder(view);
    }

    public void bindCoupon(TextViewHolder holder, int position) {
        ShopCouponBean coupon = coupons.get(position);
        holder.firstText.setText("" + coupon.reduce);
        holder.secondText.setText("满" + coupon.full + "元可用");
        holder.thirdText.setText(coupon.start_time + "-" + coupon.end_time);
        // Statuses 0, 1 and 2 map to opacity 1.0, 0.6 and 0.3. Any other value leaves a recycled
        // holder with the label and alpha it had before.
        if (coupon.coupon_status == 0) { // 可领取
            holder.fourthText.setText("领取");
            holder.itemView.setAlpha(1.0f);
        } else if (coupon.coupon_status == 1) { // 已领取
            holder.fourthText.setText("已领取");
            holder.itemView.setAlpha(0.6f);
        } else if (coupon.coupon_status == 2) { // 已领完
            holder.fourthText.setText("已领完");
            holder.itemView.setAlpha(0.3f);
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(new HolderClickListener(this, holder, position));
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return coupons != null ? coupons.size() : 0 ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
