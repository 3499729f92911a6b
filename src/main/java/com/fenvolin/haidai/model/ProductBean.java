/*
 * Serializable product record that fastjson fills from mostly snake_case keys, with nested SkuInfo
 * entries. The two image list getters repair their lists in place: a null list is replaced with a
 * new one and an empty list gets imgUrl added, so each returns at least one entry, the head image
 * URL, even when no detail images were sent.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ProductBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 4319899036841932189L;
    public boolean isSoldOut;
    @JSONField(name = "wfr_item_h5")
    public String wfrItemH5;
    @JSONField(name = "price")
    public String price;
    public ArrayList<SkuInfo> skuInfoList;
    public String reportUrl;
    @JSONField(name = "item_name")
    public String productName;
    @JSONField(name = "item_id")
    public String itemID;
    @JSONField(name = "reqID")
    public String requestID;
    public String endTime;
    public String beginTime;
    public int limit;
    public int stock;
    @JSONField(name = "is_collected")
    public boolean isCollected;
    public String groupName;
    @JSONField(name = "share_url")
    public String shareUrl;
    @JSONField(name = "item_comment")
    public String description;
    @JSONField(name = "sold_num")
    public int soldNum;
    @JSONField(name = "collected_num")
    public int collectedNum;
    @JSONField(name = "price_reference")
    public String referencePrice;
    @JSONField(name="img_head")
    public String imgUrl;
    @JSONField(name="img_head_source")
    public String imgHeadSource;
    public AtomicLong beginTimeInterval;
    public AtomicLong endTimeInterval;
    public long beginTimeIntervalValue;
    @JSONField(name = "price_promotion")
    public String pricePromotion;
    @JSONField(name = "is_sale")
    public boolean isSale;
    public ArrayList<String> imgDetailUrls = new ArrayList<>();
    @JSONField(name = "img_ratio")
    public double imgRatio;
    public ArrayList<String> imgDetailSmallUrls = new ArrayList<>();
    @JSONField(name = "seller_id")
    public String sellID;
    /**
     * Defaults to 9 when show_style is absent; cartType below likewise defaults to 1.
     */
    @JSONField(name = "show_style")
    public int showType = 9;
    @JSONField(name="item_short_name")
    public String itemShortName;
    @JSONField(name="item_tags")
    public List<String> itemTags;
    @JSONField(name = "flag")
    public String flag;
    @JSONField(name = "discount")
    public String discount;
    public String discountNum;
    public String msgPromotion;
    public List<TagBean> labelTags = new ArrayList<>();
    @JSONField(name = "price_range")
    public String priceRange;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "shop_location")
    public String shopLocation;
    @JSONField(name = "national_flag")
    public String nationalFlag;
    public int cartType=1;
    private String cartUrl;

    @JSONField(name="buy_url")
    public String buyUrl;

    /**
     * If imgUrl is also null, the returned list holds one null element. Because the added entry
     * stays in the field, later calls see a non-empty list and add nothing more.
     */
    public ArrayList<String> getImgDetailUrls() {
        if (imgDetailUrls == null) {
            imgDetailUrls = new ArrayList<>();
        }
        if (imgDetailUrls.size() < 1) {
            imgDetailUrls.add(imgUrl);
        }
        return imgDetailUrls;
    }

    /**
     * Same fallback for the small list, which also receives the full-size imgUrl.
     */
    public ArrayList<String> getSmallImgDetailUrls() {
        if (imgDetailSmallUrls == null) {
            imgDetailSmallUrls = new ArrayList<>();
        }
        if (imgDetailSmallUrls.size() < 1) {
            imgDetailSmallUrls.add(imgUrl);
        }
        return imgDetailSmallUrls;
    }

    /**
     * One SKU with stock, sold count, price and currency as strings; the JSON key sold fills
     * soldNum.
     */
    public static class SkuInfo implements Serializable {
        public String stock;
        @JSONField(name = "sold")
        public String soldNum;
        public String skuID;
        public String price;
        public String title;
        public String currency;

    }

}
