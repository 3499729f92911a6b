/*
 * Holds a shop's detail as read from JSON with fastjson. @JSONField maps snake_case keys onto
 * camelCase fields, while unannotated fields such as code, gps, notice, coupons, status and
 * shopItems use their own names as keys. Nested types carry coupons, categories, GPS data, video
 * links and the delivery, postage and receive-time settings. DeliveryTime, Postage and ReceiveTime
 * each round-trip through their own parse and toJson, which log exceptions instead of throwing
 * them. Several nested objects and lists start pre-built, so they stay non-null when their key is
 * absent.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.shopShipTimeUnitBean;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.live.MeipaiVideo;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailData implements Serializable {

  /**
   * The boolean and int fields below default to false and 0 when their key is missing, so a
   * missing key reads the same as a negative or zero value.
   */
  @JSONField(name = "back_ground_img") public String backGroundImg;
  @JSONField(name = "addr_auth") public boolean isAddressAuth;
  /**
   * 是否通过海关订单一般风控的验证，身份证与姓名一致
   */
  @JSONField(name = "identity_auth") public boolean isIdentifyAuth;

  /**
   * Starts as an empty list, so it is usable without a null check when shop_tags is absent.
   * recommendTags has no initializer and stays null in that case.
   */
  @JSONField(name = "shop_tags") public ArrayList<String> shopTags = new ArrayList<String>();
  @JSONField(name = "recommend_tags") public List<String> recommendTags;

  public String code;
  @JSONField(name = "recommend_note") public String recommendNote;
  @JSONField(name = "national_flag") public String nationalFlag;
  @JSONField(name = "is_daigou_seller") public boolean isDaiGouSeller;
  @JSONField(name = "grade_count") public int gradeCount;
  @JSONField(name = "grade_type") public int gradeType;
  @JSONField(name = "is_warrant") public boolean isWarrant;
  @JSONField(name = "is_auth") public boolean isAuth;
  /**
   * This object is created in advance, so a missing gps key leaves an instance whose lat and lon
   * are 0.0 and whose strings are null.
   */
  public Gps gps = new Gps();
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
   * coupons and cateList have no initializer and stay null when their keys are absent, unlike
   * shopItems and the settings objects below.
   */
  public List<Coupon> coupons;
  @JSONField(name = "cate_list") public List<Cate> cateList;
  public ShopGoodsData shopItems = new ShopGoodsData();
  @JSONField(name = "delivery_time") public DeliveryTime deliveryTime = new DeliveryTime();
  /**
   * 身份证是否审核通过：（0-信息未提交；1-已提交未审核通过；2-已提交且审核通过）
   */
  public int identify;
  /**
   * Created in advance like deliveryTime and receiveTime, so a missing key leaves a Postage with
   * zero amounts, type 0 and a null name.
   */
  @JSONField(name = "postage") public Postage postage = new Postage();
  @JSONField(name = "prefer_description") public String preferDescription;
  @JSONField(name = "provide_receipt") public boolean provideReceipt;
  /**
   * 0 代表没有视频 1代表有视频
   */
  @JSONField(name = "provide_video") public boolean provideVideo;

  @JSONField(name = "receive_time") public ReceiveTime receiveTime = new ReceiveTime();

  @JSONField(name = "report_url") public String reportUrl;
  public String reqID;
  /**
   * Held as a long, and toString prints it inside quotes as if it were a string.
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
  /**
   * Starts as an empty list, so callers can iterate it without a null check when item_lastest is
   * absent.
   */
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
   * Held as an int rather than a boolean, so any nonzero value the server sends is kept as it is.
   */
  @JSONField(name = "is_public") public int isPublic;

  /**
   * Lists fields by hand: shareDynamicUrl, wfrShopH5, card_recognized and isPublic are left out,
   * and any new field must be added here by hand to appear in logs.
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

  /**
   * One shop category. sortNum is parsed as an int, while the item count and add time stay
   * strings.
   */
  public static final class Cate implements Serializable {
    @JSONField(name = "cate_id") public String cateId; // 分类id
    @JSONField(name = "cate_name") public String cateName; // 分类名字
    @JSONField(name = "add_time") public String addTime;
    @JSONField(name = "cate_item_num") public String cateItemNum;
    @JSONField(name = "sort_num") public int sortNum;
    public String type;
    public String reqID;

    @Override public String toString() {
      return "Cate{"
          + "addTime='"
          + addTime
          + '\''
          + ", cateId='"
          + cateId
          + '\''
          + ", cateItemNum='"
          + cateItemNum
          + '\''
          + ", cateName='"
          + cateName
          + '\''
          + ", type='"
          + type
          + '\''
          + ", sortNum="
          + sortNum
          + ", reqID='"
          + reqID
          + '\''
          + '}';
    }
  }

  /**
   * 优惠券对象
   */
  public static final class Coupon implements Serializable {
    /**
     * The values are 0, 2 and 4. Nothing in this class sets couponStatus or compares it with these
     * constants.
     */
    public static final int COUPON_STATE_UNUSED = 0;
    public static final int COUPON_STATE_USED = 2;
    public static final int COUPON_STATE_EXPIRE = 4;

    @JSONField(name = "buyer_limit") public int buyerLimit;
    @JSONField(name = "coupon_id") public String couponId;
    @JSONField(name = "coupon_name") public String couponName;
    /**
     * full and reduce are long values with no unit given in this class. toString prints them as
     * plain numbers.
     */
    public long full;
    @JSONField(name = "end_time") public String endTime;
    @JSONField(name = "start_time") public String startTime;
    @JSONField(name = "coupon_status") public int couponStatus;
    @JSONField(name = "max_fetch_count") public int maxFetchCount;
    public long reduce;
    @JSONField(name = "coupon_type") public String couponType;

    @Override public String toString() {
      return "Coupon{"
          + "buyerLimit="
          + buyerLimit
          + ", couponId='"
          + couponId
          + '\''
          + ", couponName='"
          + couponName
          + '\''
          + ", couponStatus="
          + couponStatus
          + ", endTime='"
          + endTime
          + '\''
          + ", startTime='"
          + startTime
          + '\''
          + ", full="
          + full
          + ", maxFetchCount="
          + maxFetchCount
          + ", reduce="
          + reduce
          + ", couponType='"
          + couponType
          + '\''
          + '}';
    }
  }

  /**
   * 送货时间
   */
  public static final class DeliveryTime implements Serializable {

    /**
     * A single static logger shared by every DeliveryTime, used by parse and toJson.
     */
    private static final Logger2 logger = LoggerFactory2.getLogger("DeliveryTime");
    @JSONField(name = "delivery_type") public int deliveryType;
    /**
     * Both lists hold shopShipTimeUnitBean elements, not the nested Hour or Week types, and both
     * stay null when their key is absent.
     */
    @JSONField(name = "hour_list") public List<shopShipTimeUnitBean> hourList;
    @JSONField(name = "week_list") public List<shopShipTimeUnitBean> weekList;
    @JSONField(name = "name") public String name;
    @JSONField(name = "delivery_time_id") public String deliveryTimeId;

    /**
     * Splits deliveryTimeId on commas and parses each piece, so "3,5" yields [3, 5] and null
     * yields an empty list. A trailing comma, as in "3,5,", still yields [3, 5] because split
     * drops trailing empty pieces. A blank or spaced piece, as in "3,,5" or "3, 5", throws
     * NumberFormatException, and this method does not catch it.
     */
    public List<Integer> getDeliveryTimeIdList() {
      List<Integer> data = new ArrayList<>();
      if (deliveryTimeId != null) {
        String[] dataStr = deliveryTimeId.split(",");
        for (int i = 0; i < dataStr.length; i++) {
          data.add(Integer.parseInt(dataStr[i]));
        }
      }

      return data;
    }

    @Override public String toString() {
      return "DeliveryTime{"
          + "deliveryType="
          + deliveryType
          + ", hourList="
          + hourList
          + ", weekList="
          + weekList
          + ", name="
          + name
          + ", deliveryTimeId="
          + deliveryTimeId
          + '}';
    }

    /**
     * Null or empty input skips parsing and returns a new default DeliveryTime. If parseObject
     * throws, the exception is only logged and the default built on the line above is returned, so
     * callers get no error.
     */
    public static DeliveryTime parse(String deliveryTime) {
      DeliveryTime result = new DeliveryTime();
      try {
        if (!TextUtils.isEmpty(deliveryTime)) {
          result = JSON.parseObject(deliveryTime, DeliveryTime.class);
          logger.debug((Object) result.toString());
        }
      } catch (Exception e) {
        logger.error("parse DeliveryTimeBean error", e);
      }
      return result;
    }

    public String toJson() {
      String result = "";
      try {
        result = JSON.toJSONString(this);
        logger.debug((Object) result);
      } catch (Exception e) {
        logger.error("parse DeliveryTimeBean to json error", e);
      }
      return result;
    }

    public static final class Hour implements Serializable{
      public String id;
      public String name;
    }

    public static final class Week implements Serializable {
      public String id;
      public String name;
    }
  }

  /**
   * lat and lon are doubles that default to 0.0 when absent, so a shop with no GPS data reads as
   * the point 0.0, 0.0.
   */
  public static final class Gps implements Serializable {
    @JSONField(name = "gps_shop_location") public String gpsShopLocation;
    /**
     * 图片地址
     */
    @JSONField(name = "img_gps") public String imgGps;
    @JSONField(name = "gps_up_time") public String gpsUpTime;

    public double lat;
    public double lon;
    /**
     * 国旗
     */
    @JSONField(name = "national_flag") public String nationalFlag;
    @JSONField(name = "update_time") public String updateTime;
    @JSONField(name = "view_url") public String viewUrl;

    @Override public String toString() {
      return "Gps{"
          + "gpsShopLocation='"
          + gpsShopLocation
          + '\''
          + ", imgGps='"
          + imgGps
          + '\''
          + ", gpsUpTime='"
          + gpsUpTime
          + '\''
          + ", lat="
          + lat
          + ", lon="
          + lon
          + ", nationalFlag='"
          + nationalFlag
          + '\''
          + ", updateTime="
          + updateTime
          + ", viewUrl='"
          + viewUrl
          + '\''
          + '}';
    }
  }

  /**
   * 美拍
   */
  public static final class MeiPaiInfo implements Serializable {
    public String img;
    @JSONField(name = "init_url") public String initUrl;
    public String url;

    @Override public String toString() {
      return "MeiPaiInfo{" + "img='" + img + '\'' + ", initUrl='" + initUrl + '\'' + ", url='" + url
          + '\'' + '}';
    }
  }

  /**
   * 邮费对象
   */
  public static final class Postage implements Serializable {

    private static final Logger2 logger = LoggerFactory2.getLogger("Postage");
    @JSONField(name = "free_postage_amount") public int freePostageAmount;
    public String name;
    @JSONField(name = "postage_amount") public int postageAmount;
    public int type;
    public double weightThreshold;

    @Override public String toString() {
      return "Postage{"
          + "freePostageAmount="
          + freePostageAmount
          + ", name='"
          + name
          + '\''
          + ", postageAmount="
          + postageAmount
          + ", type="
          + type
          + ", weightThreshold="
          + weightThreshold
          + '}';
    }

    /**
     * Returns an empty string when serialization throws, after logging the error.
     */
    public String toJson() {
      String result = "";
      try {
        result = JSON.toJSONString(this);
        logger.debug((Object) result);
      } catch (Exception e) {
        logger.error("parse PostageBean to json error", e);
      }
      return result;
    }

    /**
     * Works like DeliveryTime.parse: empty input or an exception from parseObject leaves the
     * default Postage in place, with the failure only logged.
     */
    public static Postage parse(String postageBean) {
      Postage result = new Postage();
      try {
        if (!TextUtils.isEmpty(postageBean)) {
          result = JSON.parseObject(postageBean, Postage.class);
          logger.debug((Object) result.toString());
        }
      } catch (Exception e) {
        logger.error("parse PostageBean error", e);
      }
      return result;
    }
  }

  /**
   * Holds the minimum and maximum receive days and a display name, and converts to and from JSON
   * through its own toJson and parse.
   */
  public static final class ReceiveTime implements Serializable {

    private static final Logger2 logger = LoggerFactory2.getLogger("ReceiveTime");
    /**
     * Both are ints that default to 0 when their key is absent. Nothing here keeps minDays at or
     * below maxDays.
     */
    @JSONField(name = "max_days") public int maxDays;
    @JSONField(name = "min_days") public int minDays;
    public String name;

    @Override public String toString() {
      return "ReceiveTime{"
          + "maxDays="
          + maxDays
          + ", minDays="
          + minDays
          + ", name="
          + name
          + '}';
    }

    /**
     * Returns an empty string when serialization throws, and the error goes only to the log.
     */
    public String toJson() {
      String result = "";
      try {
        result = JSON.toJSONString(this);
        logger.debug((Object) result);
      } catch (Exception e) {
        logger.error("parse ReceiveTimeBean to json error", e);
      }
      return result;
    }

    /**
     * Null or empty input returns a new default ReceiveTime. A string that makes parseObject throw
     * is logged, and the default is returned as well.
     */
    public static ReceiveTime parse(String receiveTime) {
      ReceiveTime result = new ReceiveTime();
      try {
        if (!TextUtils.isEmpty(receiveTime)) {
          result = JSON.parseObject(receiveTime, ReceiveTime.class);
          logger.debug((Object) result.toString());
        }
      } catch (Exception e) {
        logger.error("parse ReceiveTimeBean error", e);
      }
      return result;
    }
  }
}
