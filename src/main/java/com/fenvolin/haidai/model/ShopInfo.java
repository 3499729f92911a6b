package com.fenvolin.haidai.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop as the shop lists and the shop's dynamic page show it.
 */
public class ShopInfo implements Serializable {

    public String sellerId;
    public String shopId;
    public String reqId;
    /** 1 normal, 2 hidden; 0 when unknown. */
    public int status;
    public String name;
    public String shopName;
    public String shopDesc;
    public String logo;
    public List<String> tags;
    /** The posts count as shown, e.g. "12 posts". */
    public String feedsSum;
    public String shareUrl;
    public int likeCount;
    public boolean liked;
}
