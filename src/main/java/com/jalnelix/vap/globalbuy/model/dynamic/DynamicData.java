/*
 * Holds one dynamic feed post as decoded by fastjson: shop identity and location, price strings,
 * status flags, the text, image URL lists, comments, attached MeipaiVideo entries and the users
 * who liked it. All fields are public and have no accessors, so fastjson binds them directly.
 * Annotated fields use their snake_case JSON keys, while id, create, price, goods, imgs,
 * imgsmalls, reqID, tagRequestID and isShowRecommend bind by field name. Every collection starts
 * empty, so readers can iterate over it without a null check unless null is assigned.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.model.UrlBean;
import com.jalnelix.vap.globalbuy.model.live.MeipaiVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicData implements Serializable {

    /**
     * This id is a separate field from dynamicId (dynamic_id); both are plain strings, and nothing
     * in this class links them.
     */
    public String id;

    //是否在推荐页显示，true则显示，默认为false
    public boolean isShowRecommend;

    @JSONField(name = "shop_name")
    public String shopName;

    @JSONField(name = "shop_location")
    public String shopLocation;

    /**
     * Both create and createTime (create_time) are kept as raw strings; no date parsing happens
     * here.
     */
    public String create;

    /**
     * price binds by field name and sits beside pricePromotion and priceReference; all three are
     * strings, so any formatting comes from the JSON as sent.
     */
    public String price;

    @JSONField(name = "share_url")
    public String shareUrl;

    /**
     * This is the only long field in the class; a missing key leaves it at 0.
     */
    @JSONField(name = "seller_im_id")
    public long sellerImId;

    //价格：优惠价
    @JSONField(name = "price_promotion")
    public String pricePromotion;

    //价格：参考价
    @JSONField(name = "price_reference")
    public String priceReference;

    @JSONField(name = "topic_tag_id")
    public String topicTagId;

    /**
     * isGood is a boolean, while goods further down is a separate unannotated int; the class does
     * not relate the two.
     */
    @JSONField(name = "is_good")
    public boolean isGood;

    /**
     * Unlike the boolean flags, this is a String, so it holds whatever text the JSON carries
     * rather than true or false.
     */
    @JSONField(name = "is_daigou_seller")
    public String isDaigouSeller;

    @JSONField(name = "shop_logo")
    public String shopLogo;

    @JSONField(name = "dynamic_content")
    public String dynamicContent;

    @JSONField(name = "national_flag")
    public String nationalFlag;

    @JSONField(name = "dynamic_id")
    public String dynamicId;

    @JSONField(name = "seller_id")
    public String sellerId;

    @JSONField(name = "im_url")
    public String imUrl;

    @JSONField(name = "create_time")
    public String createTime;

    @JSONField(name = "item_id")
    public String itemId;

    @JSONField(name = "is_user_blocked")
    public boolean isUserBlocked;

    @JSONField(name = "wfr_item_h5")
    public String wfrItemH5;

    @JSONField(name = "wfr_shop_h5")
    public String wfrShopH5;

    @JSONField(name = "topic_tag_name")
    public String topicTagName;

    @JSONField(name = "item_name")
    public String itemName;

    /**
     * This field, commentNum and commentList are each set on their own; nothing here checks them
     * against each other.
     */
    @JSONField(name = "is_comment_end")
    public boolean isCommentEnd;

    @JSONField(name = "is_collected")
    public boolean isCollected;

    /**
     * isSale, isPublic and isRecommon are ints rather than booleans, and nothing here limits them
     * to 0 and 1.
     */
    @JSONField(name = "is_sale")
    public int isSale;

    @JSONField(name = "is_public")
    public int isPublic;

    @JSONField(name = "is_recommon")
    public int isRecommon;

    @JSONField(name = "item_comment")
    public String itemComment;

    @JSONField(name = "user_tag")
    public String userTag;

    /**
     * Set from JSON independently of commentList, so it need not equal commentList.size().
     */
    @JSONField(name = "comment_num")
    public int commentNum;

    public int goods;

    //动态评论列表
    @JSONField(name = "comment_list")
    public ArrayList<DynamicCommentBean> commentList = new ArrayList<>();

    /**
     * dynamicImgsSmall and dynamicImgs come from annotated keys, while imgs and imgsmalls bind by
     * field name; all four are independent lists.
     */
    @JSONField(name = "dynamic_imgs_small")
    public ArrayList<String> dynamicImgsSmall = new ArrayList<>();

    /**
     * Each entry decodes into a UrlBean.
     */
    @JSONField(name = "comment_resolve_url")
    public ArrayList<UrlBean> commentResolveUrl = new ArrayList<>();

    @JSONField(name = "dynamic_imgs")
    public ArrayList<String> dynamicImgs = new ArrayList<>();

    /**
     * Nothing in this class copies dynamicImgs into imgs or dynamicImgsSmall into imgsmalls.
     */
    public ArrayList<String> imgs = new ArrayList<>();

    public ArrayList<String> imgsmalls = new ArrayList<>();

    /**
     * reqID and tagRequestID have no annotation, so fastjson binds them by their field names.
     */
    public String reqID;

    public String tagRequestID;

    /**
     * Decodes into MeipaiVideo objects; the list starts empty.
     */
    @JSONField(name = "meipai_info")
    public List<MeipaiVideo> meipaiInfo = new ArrayList<>();

    //点过赞的人的图像
    @JSONField(name = "good_info")
    public List<DynamicUserInfo> goodInfo = new ArrayList<>();

    /**
     * Prints every field except isShowRecommend and renders the lists through their own toString,
     * so long comment or image lists produce long output.
     */
    @Override
    public String toString() {
        return "DynamicData{" +
                "id='" + id + '\'' +
                ", commentNum=" + commentNum +
                ", isCommentEnd=" + isCommentEnd +
                ", wfrItemH5='" + wfrItemH5 + '\'' +
                ", isUserBlocked=" + isUserBlocked +
                ", goods=" + goods +
                ", shopLogo='" + shopLogo + '\'' +
                ", imUrl='" + imUrl + '\'' +
                ", reqID='" + reqID + '\'' +
                ", price='" + price + '\'' +
                ", shopLocation='" + shopLocation + '\'' +
                ", create='" + create + '\'' +
                ", isRecommon=" + isRecommon +
                ", dynamicContent='" + dynamicContent + '\'' +
                ", priceReference='" + priceReference + '\'' +
                ", sellerId='" + sellerId + '\'' +
                ", isSale=" + isSale +
                ", itemComment='" + itemComment + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isGood=" + isGood +
                ", itemId='" + itemId + '\'' +
                ", nationalFlag='" + nationalFlag + '\'' +
                ", pricePromotion='" + pricePromotion + '\'' +
                ", dynamicId='" + dynamicId + '\'' +
                ", isDaigouSeller='" + isDaigouSeller + '\'' +
                ", isCollected=" + isCollected +
                ", topicTagId='" + topicTagId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", wfrShopH5='" + wfrShopH5 + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", topicTagName='" + topicTagName + '\'' +
                ", isPublic=" + isPublic +
                ", userTag='" + userTag + '\'' +
                ", sellerImId=" + sellerImId +
                ", tagRequestID='" + tagRequestID + '\'' +
                ", commentList=" + commentList +
                ", dynamicImgsSmall=" + dynamicImgsSmall +
                ", commentResolveUrl=" + commentResolveUrl +
                ", dynamicImgs=" + dynamicImgs +
                ", imgs=" + imgs +
                ", imgsmalls=" + imgsmalls +
                ", meipaiInfo=" + meipaiInfo +
                ", goodInfo=" + goodInfo +
                '}';
    }
}
