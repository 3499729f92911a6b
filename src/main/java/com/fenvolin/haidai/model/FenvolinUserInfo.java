/*
 * User profile with optional shop data, which toJson writes to a flat JSON string and parse
 * rebuilds from one. Both use the same keys, such as userID, headurl and seller_id, so a toJson
 * result given to parse restores the user and plain shop fields. parse never fills shopBean, so
 * after such a round trip the shop data lives in shopId and its sibling fields. Both methods log
 * and swallow the exceptions they catch instead of throwing.
 */
package com.fenvolin.haidai.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class FenvolinUserInfo implements Serializable {

    /**
     * Values for gender: a new instance holds GENDER_INVALID, but parse stores 0, GENDER_WOMEN,
     * when the JSON has userID and no gender key.
     */
    public static final int GENDER_WOMEN = 0;
    public static final int GENDER_MAN = 1;
    public static final int GENDER_INVALID = 2;

    private static final Logger2 logger = LoggerFactory2.getLogger("FenvolinUserInfo");
    /**
     * Initialized at construction, so toJson can test shopBean.sellerId without a null check;
     * parse leaves it in its initial state.
     */
    public ShopDetailData shopBean = new ShopDetailData();
    public String shopName;
    public String shopId;
    public String shopCollectNums;
    public String shopLogoUrl;
    public String shopSource;
    public String registTime;
    public String wdregistTime;
    public String introduction;
    public boolean shopIsInDaigou; //是否是代购店铺
    /**
     * Fields with "" defaults are non-null on a new instance; headUrl, telephone and the plain
     * shop strings start null.
     */
    public String userID = "";
    /**
     * fastjson binds this field under qualatorID, the key toJson and parse also use.
     */
    @JSONField(name = "qualatorID")
    public String wdUserID = "";
    public String telephone;
    public String name = "";
    @JSONField(name = "user_tag")
    public String userTag = "";
    public String headUrl;
    public int isPhoneBind;
    public int passUpdated = 0;
    public String kduss = "";
    public String buyer_wduss = "";
    public String wduss = "";
    public int gender = GENDER_INVALID;
    public String phone = "";
    /**
     * fastjson binds country_code; parse tries that key before falling back to countryCode.
     */
    @JSONField(name = "country_code")
    public String countryCode = ""; // 国际代码
    public List<BindInfo> binds;
    public String signature = "";
    public QualatorAccount qualatorAccount;
    public String fenvolinID;

    /**
     * Writes the user fields and then the fields of shopBean, or the shop fields that parse read
     * when shopBean has no seller id. If any put fails, the keys written before the failure are
     * still returned.
     */
    public String toJson() {
        // Only the keys put below are written, so telephone, binds, qualatorAccount and the other
        // unlisted fields do not survive a trip through toJson and parse. org.json's put drops a
        // key whose value is null: a null headUrl comes back from parse as an empty string.
        JSONObject object = new JSONObject();
        try {
            object.put("userID", userID);
            object.put("qualatorID", wdUserID);
            object.put("name", name);
            object.put("user_tag", userTag);
            object.put("headurl", headUrl);
            object.put("passUpdated", passUpdated);
            object.put("kduss", kduss);
            object.put("wduss", wduss);
            object.put("gender", gender);
            object.put("phone", phone);
            object.put("countryCode", countryCode);

            //店铺
            if (shopBean.sellerId != null) {
                object.put("seller_id", shopBean.sellerId);
                object.put("shop_name", shopBean.shopName);
                object.put("shop_logo", shopBean.shopLogo);
                object.put("collected_num", shopBean.collectedNum);
                // Written as 1 or 0 because parse reads this key with getInt.
                object.put("is_daigou_seller", shopBean.isDaiGouSeller ? 1 : 0);
                object.put("signature", shopBean.signature);
            } else {
                // If shopId is null the seller_id key is dropped, and parse then skips the whole
                // shop block.
                object.put("seller_id", shopId);
                object.put("shop_name", shopName);
                object.put("shop_logo", shopLogoUrl);
                object.put("collected_num", shopCollectNums);
                object.put("is_daigou_seller", shopIsInDaigou ? 1 : 0);
                object.put("signature", signature);
            }
            return object.toString();
        } catch (Exception ex) {
            logger.error("parse fenvolin userinfo to json error", ex);
        }
        return object.toString();
    }

    /**
     * Returns a new instance even for bad input. The user block runs only when userID is present
     * and the shop block only when seller_id is present; anything not read keeps its declared
     * default.
     */
    public static FenvolinUserInfo parse(String jsonStr, boolean isDaigouStoreSellerType) {
        FenvolinUserInfo userInfo = new FenvolinUserInfo();
        try {
            // Null or empty input returns the default instance untouched.
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("userID")) {
                    userInfo.userID = jsonObject.optString("userID");
                    userInfo.wdUserID = jsonObject.optString("qualatorID");
                    userInfo.name = jsonObject.optString("name");
                    userInfo.userTag = jsonObject.optString("user_tag");
                    userInfo.headUrl = jsonObject.optString("headurl");
                    userInfo.kduss = jsonObject.optString("kduss");
                    userInfo.wduss = jsonObject.optString("wduss");
                    userInfo.phone = jsonObject.optString("phone");
                    // toJson stores the country code under countryCode.
                    userInfo.countryCode = jsonObject.optString("country_code", jsonObject.optString("countryCode"));
                    // optInt gives 0 for a missing key, so gender becomes GENDER_WOMEN rather than
                    // GENDER_INVALID.
                    userInfo.gender = jsonObject.optInt("gender");
                    userInfo.passUpdated = jsonObject.optInt("passUpdated");
                }
                if (jsonObject.has("seller_id")) {
                    userInfo.shopId = jsonObject.optString("seller_id");
                    userInfo.shopName = jsonObject.optString("shop_name");
                    userInfo.shopLogoUrl = jsonObject.optString("shop_logo");
                    userInfo.shopCollectNums = jsonObject.optString("collected_num");
                    // Unlike the opt calls, getInt throws when the key is missing or not numeric;
                    // the catch then returns an instance whose earlier shop fields are set but
                    // whose signature stays "".
                    userInfo.shopIsInDaigou = jsonObject.getInt("is_daigou_seller") != 0;
                    userInfo.signature = jsonObject.optString("signature");
                }
            }
        } catch (Exception ex) {
            logger.error("parse fenvolin userinfo error", ex);
        }
        return userInfo;
    }

    @Override
    public String toString() {
        // shopBean prints through its own toString; binds, qualatorAccount, telephone and some
        // other fields are not printed.
        return "FenvolinUserInfo{" +
                "shopBean=" + shopBean +
                ", shopName='" + shopName + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopCollectNums='" + shopCollectNums + '\'' +
                ", shopLogoUrl='" + shopLogoUrl + '\'' +
                ", shopIsInDaigou=" + shopIsInDaigou +
                ", userID='" + userID + '\'' +
                ", wdUserID='" + wdUserID + '\'' +
                ", name='" + name + '\'' +
                ", userTag='" + userTag + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", passUpdated=" + passUpdated +
                ", kduss='" + kduss + '\'' +
                ", wduss='" + wduss + '\'' +
                ", gender=" + gender +
                ", phone='" + phone + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }

    /**
     * One entry of the binds list, with a toString listing all five fields.
     */
    public static class BindInfo implements Serializable {
        public String expire;
        public String name;
        public String platform;
        public String token;
        public String userID;

        @Override
        public String toString() {
            return "BindInfo{" +
                    "expire='" + expire + '\'' +
                    ", name='" + name + '\'' +
                    ", platform='" + platform + '\'' +
                    ", token='" + token + '\'' +
                    ", userID='" + userID + '\'' +
                    '}';
        }
    }

    /**
     * Account flags and strings kept as is; toString prints all nine fields.
     */
    public static class QualatorAccount implements Serializable {
        public boolean registed;//是否注册成功
        public boolean password;//是否填写了密码
        public boolean shop;//是否有店铺
        public boolean ID_NO;
        public boolean bind_wechat;//是否绑定了微信
        public String telephone;//用户手机
        public String country_code;//国家代号
        public String shop_name;//店铺名称
        public String user_wechat_name;//用户微信号昵称

        @Override
        public String toString() {
            return "QualatorAccount{" +
                    "registed=" + registed +
                    ", password=" + password +
                    ", shop=" + shop +
                    ", ID_NO=" + ID_NO +
                    ", bind_wechat=" + bind_wechat +
                    ", telephone='" + telephone + '\'' +
                    ", country_code='" + country_code + '\'' +
                    ", shop_name='" + shop_name + '\'' +
                    ", user_wechat_name='" + user_wechat_name + '\'' +
                    '}';
        }
    }
}
