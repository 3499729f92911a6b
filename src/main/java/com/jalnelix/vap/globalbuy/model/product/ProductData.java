/*
 * Models one product as mapped from JSON through fastjson annotations, with nested SkuInfo
 * entries, image lists, price strings, sale times and flags. Most fields are plain public data,
 * and two helpers build image lists from them. getImgDetailUrls falls back to the head image when
 * there are no detail images, and it writes that fallback into imgDetail.
 * getProductDetailAllImages assembles a new list ordered as head image, then the v2 detail images,
 * then the notice image. toString dumps nearly every field, including status, which is declared at
 * the end.
 */
package com.jalnelix.vap.globalbuy.model.product;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.ProductImgBean;
import com.fenvolin.haidai.model.TagBean;
import com.fenvolin.haidai.model.UrlBean;
import com.jalnelix.vap.globalbuy.model.live.MeipaiVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品实体类
 */
public class ProductData implements Serializable {

    /**
     * A no-argument constructor, which lets reflection-based JSON mapping create instances.
     */
    public ProductData() {

    }

    /**
     * One entry in the sku list; the id and sold JSON keys map to skuID and soldNum, and all
     * values, price and stock included, stay strings. This soldNum differs from
     * ProductData.soldNum, which is an int from the sold_num key.
     */
    public static class SkuInfo implements Serializable {

        @JSONField(name = "id")
        public String skuID;
        @JSONField(name = "sold")
        public String soldNum;
        public String stock;
        public String currency;
        public String price;
        public String title;

    }

    public String flag;

    @JSONField(name = "item_id")
    public String itemID;

    @JSONField(name = "add_cart")
    public String addCart;

    @JSONField(name = "cart_type")
    public int cartType;

    @JSONField(name = "item_name")
    public String itemName;

    @JSONField(name = "item_short_name")
    public String itemShortName;

    /**
     * Fields without JSONField, such as price, discount, limit and status, map from keys equal to
     * their own Java names.
     */
    public String price;

    @JSONField(name = "price_promotion")
    public String pricePromotion;

    @JSONField(name = "price_discount")
    public String priceDiscount;

    @JSONField(name = "price_range")
    public String priceRange;

    public String discount;

    @JSONField(name = "msg_promotion")
    public String msgPromotion;

    @JSONField(name = "item_comment")
    public String itemComment;

    @JSONField(name = "img_head")
    public String imgHead;

    @JSONField(name = "img_head_source")
    public String imgHeadSource;

    /**
     * List fields start empty rather than null, so code can iterate them when the JSON omits their
     * keys.
     */
    @JSONField(name = "imgs")
    public ArrayList<String> imgs = new ArrayList<>();

    @JSONField(name = "img_detail")
    public ArrayList<String> imgDetail = new ArrayList<>();

    @JSONField(name = "img_detail_small")
    public ArrayList<String> imgDetailSmall = new ArrayList<>();

    @JSONField(name = "img_detail_v2")
    public ArrayList<ProductImgBean> imgDetailV2 = new ArrayList<>();

    /**
     * The field name differs from its key img_notice; getProductDetailAllImages appends this value
     * as the last image.
     */
    @JSONField(name = "img_notice")
    public String imgDetailTip;

    @JSONField(name = "buy_url")
    public String buyUrl;

    @JSONField(name = "im_url")
    public String imUrl;
    @JSONField(name = "share_url")
    public String shareUrl;

    @JSONField(name = "is_collected")
    public boolean isCollected;

    @JSONField(name = "sold_num")
    public int soldNum;

    @JSONField(name = "collected_num")
    public int collectedNum;

    @JSONField(name = "is_sale")
    public boolean isSale;

    @JSONField(name = "begin_time")
    public String beginTime;

    /**
     * Kept as a long alongside the begin_time string; nothing here converts one into the other,
     * and the same holds for the end pair.
     */
    @JSONField(name = "begin_time_interval")
    public long beginTimeIntervalValue;

    @JSONField(name = "end_time")
    public String endTime;

    @JSONField(name = "end_time_interval")
    public long endTimeIntervalValue;

    @JSONField(name = "is_soldout")
    public boolean isSoldOut;

    /**
     * The Java name keeps the snake_case key, unlike its neighbours, so a rename must leave the
     * JSONField name as it is.
     */
    @JSONField(name = "comment_resolve_url")
    public ArrayList<UrlBean> comment_resolve_url = new ArrayList<>();

    @JSONField(name = "shop_location")
    public String shopLocation;

    @JSONField(name = "how_to_buy_img")
    public String imgHowToBuy;

    @JSONField(name = "how_to_buy_img_ratio")
    public double imgHowToBuyRatio;

    @JSONField(name = "img_ratio")
    public double imageRatio;

    /**
     * isClose, isDelete and isFx are ints rather than booleans, so callers compare them against
     * numbers.
     */
    @JSONField(name = "is_close")
    public int isClose;

    @JSONField(name = "is_delete")
    public int isDelete;

    @JSONField(name = "is_fx")
    public int isFx;

    @JSONField(name = "item_tags")
    public List<TagBean> labelTags = new ArrayList<>();

    @JSONField(name = "item_tags_v2")
    public ArrayList<String> itemTagsV2 = new ArrayList<>();

    public int limit;

    @JSONField(name = "max_price")
    public String maxPrice;

    @JSONField(name = "national_flag")
    public String nationalFlag;

    @JSONField(name = "report_url")
    public String reportUrl;

    @JSONField(name = "seller_id")
    public String sellerID;

    /**
     * Defaults to 9, which stays in place when the JSON has no show_style key.
     */
    @JSONField(name = "show_style")
    public int showStyle = 9;

    @JSONField(name = "wfr_item_h5")
    public String wfrItemH5;

    @JSONField(name = "price_reference")
    public String referencePrice;

    // 是否允许加入购物车
    public int allowAddCart;

    /**
     * Maps from JSON key sku by field name, with each entry a SkuInfo.
     */
    public ArrayList<SkuInfo> sku = new ArrayList<>();

    /**
     * Starts as a new MeipaiVideo, so reads of its fields do not hit null before data is set.
     */
    public MeipaiVideo meipai = new MeipaiVideo();
    /**
     * A product-level stock held as an int, separate from each SkuInfo's string stock.
     */
    public int stock;
    @JSONField(name = "group_name")
    public String group_name;
    /**
     * Has no JSONField, so it maps from key reqID; ProductDetailData has its own reqID as well.
     */
    public String reqID;

    /**
     * Returns the imgDetail field itself rather than a copy, so callers that change the list
     * change this product. A null list is replaced, and an empty one gets imgHead as its single
     * entry: an empty imgDetail with imgHead "h.jpg" yields ["h.jpg"], and later calls see size 1
     * and add nothing more. If imgHead is null, that single entry is null.
     */
    public ArrayList<String> getImgDetailUrls() {
        if (imgDetail == null) {
            imgDetail = new ArrayList<>();
        }
        if (imgDetail.size() < 1) {
            imgDetail.add(imgHead);
        }
        return imgDetail;

    }

    // 获取包括头图 + 详情图片 + 须知图片在内的所有图片
    public ArrayList<ProductImgBean> getProductDetailAllImages() {
        // Builds a fresh list on each call and never changes the fields. Example: imgHead "a", two
        // imgDetailV2 entries and imgDetailTip "b" give four entries in that order; with an empty
        // imgHead the result has three.
        ArrayList<ProductImgBean> list = new ArrayList<>();
        // The head image is skipped when null or empty, since TextUtils.isEmpty checks both.
        if (!TextUtils.isEmpty(imgHead)) {
            ProductImgBean tmp = new ProductImgBean();
            tmp.imgUrl = imgHead;
            tmp.imgDes = "";
            list.add(tmp);
        }
        if (imgDetailV2 != null) {
            // The v2 entries are added as the same objects, so editing them through this list
            // edits imgDetailV2's contents.
            list.addAll(imgDetailV2);
        }
        // Only null is checked here, so an empty imgDetailTip still adds an entry with an empty
        // URL.
        if (imgDetailTip != null) {
            ProductImgBean tmp = new ProductImgBean();
            tmp.imgUrl = imgDetailTip;
            tmp.imgDes = "";
            list.add(tmp);
        }
        return list;
    }

    /**
     * Includes status even though it is declared after this method; the order of declarations does
     * not affect field access.
     */
    @Override
    public String toString() {
        return "ProductData{" +
                "itemID='" + itemID + '\'' +
                ", flag='" + flag + '\'' +
                ", addCart='" + addCart + '\'' +
                ", cartType=" + cartType +
                ", itemName='" + itemName + '\'' +
                ", itemComment='" + itemComment + '\'' +
                ", imgHead='" + imgHead + '\'' +
                ", imgHeadSource='" + imgHeadSource + '\'' +
                ", price='" + price + '\'' +
                ", priceDiscount='" + priceDiscount + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", referencePrice='" + referencePrice + '\'' +
                ", discount='" + discount + '\'' +
                ", shopLocation='" + shopLocation + '\'' +
                ", imgs='" + imgs + '\'' +
                ", imgDetailTip='" + imgDetailTip + '\'' +
                ", imgDetail=" + imgDetail +
                ", imgDetailSmall=" + imgDetailSmall +
                ", imgDetailV2=" + imgDetailV2 +
                ", buyUrl='" + buyUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", isCollected=" + isCollected +
                ", soldNum=" + soldNum +
                ", collectedNum=" + collectedNum +
                ", isSale=" + isSale +
                ", beginTime='" + beginTime + '\'' +
                ", beginTimeIntervalValue=" + beginTimeIntervalValue +
                ", endTime='" + endTime + '\'' +
                ", endTimeIntervalValue=" + endTimeIntervalValue +
                ", isSoldOut=" + isSoldOut +
                ", comment_resolve_url=" + comment_resolve_url +
                ", imgHowToBuy='" + imgHowToBuy + '\'' +
                ", imgHowToBuyRatio=" + imgHowToBuyRatio +
                ", imUrl='" + imUrl + '\'' +
                ", imageRatio=" + imageRatio +
                ", isClose=" + isClose +
                ", isDelete=" + isDelete +
                ", isFx=" + isFx +
                ", labelTags=" + labelTags +
                ", itemTagsV2=" + itemTagsV2 +
                ", limit=" + limit +
                ", maxPrice='" + maxPrice + '\'' +
                ", nationalFlag='" + nationalFlag + '\'' +
                ", pricePromotion='" + pricePromotion + '\'' +
                ", reportUrl='" + reportUrl + '\'' +
                ", sellerID='" + sellerID + '\'' +
                ", showStyle=" + showStyle +
                ", msgPromotion='" + msgPromotion + '\'' +
                ", allowAddCart=" + allowAddCart +
                ", sku=" + sku +
                ", meipai=" + meipai +
                ", stock=" + stock +
                ", group_name='" + group_name + '\'' +
                ", reqID='" + reqID + '\'' +
                ", status=" + status +
                '}';
    }

    public int status;
}
