/*
 * Collects a shop's profile, trust flags, location, shipping descriptions, coupons and recent
 * products as fastjson fills them from the shop response. The list fields start as empty lists, so
 * a response that lacks those keys leaves an empty list rather than null. The three shipping
 * description beans each also have a static parse that builds them from a JSON string.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.live.MeipaiVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopBean implements Serializable {
    /**
     * Fixed so Java serialization does not compute an ID from the class shape, which would change
     * whenever fields are added.
     */
    private static final long serialVersionUID = 4319899036841932189L;
    @JSONField(name = "seller_id")
    public String shopID;// 卖家id
    public int
    gradeType;// 卖家等级
    public int gradeCount;
    @JSONField(name = "shop_name")
    public String shopName;// 店铺名称
    @JSONField(name = "shop_logo")
    public String shopImgUrl;// 店铺头像url
    @JSONField(name = "front_cover")
    public String shopCoverUrl;// 店铺封面url
    @JSONField(name = "back_ground_img")
    public String backgroundImg;// 店铺背景url
    public String shopLocation;// 店铺位置
    @JSONField(name = "national_flag")
    public String locationImg;// 身份标示
    public String productNum;// 宝贝数量
    public String signature;// 签名
    public String flag;
    public String notice;// 公告

    @JSONField(name = "collected_num")
    public int collectNum;// 收藏数量
    public int followNum;// 关注的人数.


    public boolean isAuth;// 营业执照是否认证
    public boolean isAddrAuth;// 地址是否认证
    public boolean isIdentityAuth;// 身份是否认证
    @JSONField(name = "is_collected")
    public boolean isCollected;// 是否已收藏
    public boolean isWarrant;

    public String weixin;// 微信号
    // 全球购变量
    public int status;// 该seller目前的状态、1：正常，2：不可见；
    public String imUrl;
    public boolean taxGrossUp;// 商品税费是否承担
    public boolean provideReceipt;// 是否提供繁体商品小票
    public boolean provideVideo;// 是否提供视频实拍
    public boolean isDaigouSeller;//是否是代购卖家

    @JSONField (name = "is_good_seller")
    public boolean isGoodSeller;

    public boolean imAvailable;
    public String reportUrl;//举报信息连接

    @JSONField (name = "user_tag")
    public String userTag;

    public String shareUrl;//分享店铺信息连接

    public String shareDynamicUrl;

    /**
     * Starts at 0, which is what remains if the response omits it.
     */
    public long shopIMUid = 0;

    public List<String> latestProducts = new ArrayList<String>();
    /**
     * Takes the key reqID rather than the field name, as the other beans here that carry a request
     * ID do.
     */
    @JSONField (name = "reqID")
    public String requestID;
    public double gpsLon;
    public double gpsLat;
    public String gpsViewUrl;
    public String gpsImg;
    public String gpsUpTime;
    public String gpsShopLocation;

    public List<ShopCouponBean> shopCoupons;
    public ShopShipPriceDesBean shopShipPriceDesBean;
    public ShopRecTimeDesBean shopRecTimeDesBean;
    @JSONField (name = "sold_num")
    public int soldNum;

    /**
     * Holds full ProductBean objects from item_lastest, while latestProducts above holds plain
     * strings.
     */
    @JSONField (name = "item_lastest")
    public List<ProductBean> products = new ArrayList<ProductBean>();

    public ShopShipTimeDesBean shopShipTimeDesBean;

    @JSONField (name = "shop_tags")
    public ArrayList<String> label = new ArrayList<String>();

    public List<MeipaiVideo> meipaiVideos=new ArrayList<>();

    @JSONField (name = "recommend_note")
    public String recommendNote;
}
