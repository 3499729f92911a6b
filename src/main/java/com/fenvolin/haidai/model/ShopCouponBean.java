package com.fenvolin.haidai.model;

import java.io.Serializable;

/**
 * One coupon of a shop, as the coupon lists answer it: money off (reduce) above a spend (full),
 * valid from start_time to end_time; coupon_status 0 can be fetched, 1 fetched (at most
 * max_fetch_count each), 2 all gone.
 */
public class ShopCouponBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String coupon_id;
    public String seller_id;
    public String shop_name;
    public String req_id;
    public long full;
    public long reduce;
    public String start_time;
    public String end_time;
    public int coupon_status;
    public int max_fetch_count;
}
