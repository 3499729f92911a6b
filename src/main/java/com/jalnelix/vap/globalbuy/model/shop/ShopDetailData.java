package com.jalnelix.vap.globalbuy.model.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.live.MeipaiVideo;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailData implements Serializable {

  @JSONField(name = "back_ground_img") public String backGroundImg;
  @JSONField(name = "addr_auth") public boolean isAddressAuth;
  /**
   * 是否通过海关订单一般风控的验证，身份证与姓名一致
   */
  @JSONField(name = "identity_auth") public boolean isIdentifyAuth;

  /**
   * Starts as an empty list, so it is non-null when the payload omits shop_tags. recommendTags has
   * no initializer and stays null then.
   */
  @JSONField(name = "shop_tags") public ArrayList<String> shopTags = new ArrayList<String>();
  @JSONField(name = "recommend_tags") public List<String> recommendTags;

  public String code;
  @JSONField(name = "recommend_note") public String recommendNote;
  @JSONField(name = "national_flag") public String nationalFlag;
  @JSONField(name = "is_daigou_seller") public boolean isDaiGouSeller;
  /**
   * gradeCount and gradeType default to 0 when missing, so a missing value cannot be told apart
   * from a zero that was sent.
   */
  @JSONField(name = "grade_count") public int gradeCount;
  @JSONField(name = "grade_type") public int gradeType;
  @JSONField(name = "is_warrant") public boolean isWarrant;
  @JSONField(name = "is_auth") public boolean isAuth;
  /**
   * Nested objects get a default instance, so callers can read their fields even when the payload
   * leaves the key out.
   */
  public ShopDetailData$Gps gps = new ShopDetailData$Gps();
  @JSONField(name = "front_cover") public String frontCover;
  @JSONField(name = "collected_num") public int collectedNum;
  @JSONField(name = "is_collected") public boolean isCollected;
  /**
   * im是否可用的标示  true 可用 ,false 不可用
   */
  @JSONField(name = "im_available") public boolean isImAvailable;
  @JSONField(name = "share_url") public String shareUrl;
  @JSONField(name = "share_dynamic_url") public String shareDynamicUrl;
  public String notice;
  @JSONField(name = "seller_id") public String sellerId;
  @JSONField(name = "shop_logo") public String shopLogo;
  @JSONField(name = "shop_name") public String shopName;
  @JSONField(name = "weixin") public String weiXin;
  @JSONField(name = "wfr_shop_h5") public String wfrShopH5;
  @JSONField(name = "shop_location") public String shopLocation;
  /**
   * 总数
   */
  @JSONField(name = "item_total") public String itemTotal;
  /**
   * 销售数量
   */
  @JSONField(name = "sold_num") public String soldNum;

  /**
   * coupons and cateList have no initializer and are null when absent. Check them before
   * iterating.
   */
  public List<ShopDetailData$Coupon> coupons;
  @JSONField(name = "cate_list") public List<ShopDetailData$Cate> cateList;
  public ShopGoodsData shopItems = new ShopGoodsData();
  @JSONField(name = "delivery_time") public ShopDetailData$DeliveryTime deliveryTime = new ShopDetailData$DeliveryTime();
  /**
   * 身份证是否审核通过：（0-信息未提交；1-已提交未审核通过；2-已提交且审核通过）
   */
  public int identify;
  @JSONField(name = "postage") public ShopDetailData$Postage postage = new ShopDetailData$Postage();
  @JSONField(name = "prefer_description") public String preferDescription;
  @JSONField(name = "provide_receipt") public boolean provideReceipt;
  /**
   * 0 代表没有视频 1代表有视频
   */
  @JSONField(name = "provide_video") public boolean provideVideo;

  @JSONField(name = "receive_time") public ShopDetailData$ReceiveTime receiveTime = new ShopDetailData$ReceiveTime();

  @JSONField(name = "report_url") public String reportUrl;
  public String reqID;
  /**
   * Held as a long, and 0 when absent.
   */
  @JSONField(name = "seller_im_id") public long sellerImId;
  @JSONField(name = "tax_gross_up") public boolean taxGrossUp;
  @JSONField(name = "follow_num") public int followNum;
  @JSONField(name = "is_good_seller") public boolean isGoodSeller;
  @JSONField(name = "recommend_flag") public String recommendFlag;
  /**
   * im联系商家
   */
  @JSONField(name = "im_url") public String imUrl;
  @JSONField(name = "item_lastest") public List<ProductData> itemLastest = new ArrayList<ProductData>();
  /**
   * 店铺签名
   */
  @JSONField(name = "signature") public String signature;
  /**
   * 店铺状态 2 正常 3停业 4停用
   */
  public int status;

  /**
   * 美拍
   */
  @JSONField(name = "meipai_info") public List<MeipaiVideo> meiPaiInfo;
  // card是否通过：is_card 1 审核通过 否则不通过或者提交
  public int card_recognized;

  /**
   * 分销商tag
   */
  @JSONField(name = "user_tag") public String userTag;

  /**
   * Absent values read as 0, like the other int flags.
   */
  @JSONField(name = "is_public") public int isPublic;

  /**
   * Lists only the fields named below. A newly added field shows up in logs only once it is added
   * here.
   */
  @Override public String toString() {
    return "ShopDetailData{" + "backGroundImg='" + backGroundImg + '\'' + ", isAddressAuth="
        + isAddressAuth + ", isIdentifyAuth=" + isIdentifyAuth + ", recommendTags="
        + recommendTags + ", meiPaiInfo=" + meiPaiInfo + ", code='" + code + '\'' + ", shopTags="
        + shopTags + ", recommendNote='" + recommendNote + '\'' + ", nationalFlag='" + nationalFlag
        + '\'' + ", isDaiGouSeller=" + isDaiGouSeller + ", gradeCount=" + gradeCount
        + ", gradeType=" + gradeType + ", isWarrant=" + isWarrant + ", isAuth=" + isAuth + ", gps="
        + gps + ", frontCover='" + frontCover + '\'' + ", collectedNum=" + collectedNum
        + ", isCollected=" + isCollected + ", isImAvailable=" + isImAvailable + ", shareUrl='"
        + shareUrl + '\'' + ", notice='" + notice + '\'' + ", sellerId='" + sellerId + '\''
        + ", shopLogo='" + shopLogo + '\'' + ", shopName='" + shopName + '\'' + ", weiXin='"
        + weiXin + '\'' + ", shopLocation='" + shopLocation + '\'' + ", itemTotal='" + itemTotal
        + '\'' + ", soldNum='" + soldNum + '\'' + ", coupons=" + coupons + ", cateList=" + cateList
        + ", shopItems=" + shopItems + ", deliveryTime=" + deliveryTime + ", identify=" + identify
        + ", postage=" + postage + ", preferDescription='" + preferDescription + '\''
        + ", provideReceipt=" + provideReceipt + ", provideVideo=" + provideVideo
        + ", receiveTime=" + receiveTime + ", reportUrl='" + reportUrl + '\'' + ", reqID='" + reqID
        + '\'' + ", sellerImId='" + sellerImId + '\'' + ", taxGrossUp=" + taxGrossUp
        + ", userTag='" + userTag + '\'' + ", followNum=" + followNum + ", isGoodSeller="
        + isGoodSeller + ", recommendFlag='" + recommendFlag + '\'' + ", imUrl='" + imUrl + '\''
        + ", itemLastest=" + itemLastest + ", signature=" + signature + ", status=" + status + '}';
  }
}
