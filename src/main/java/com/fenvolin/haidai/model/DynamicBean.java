/*
 * Serializable record of one dynamic: text, flags and counts, lists of images, links, videos,
 * favUsers and comments, and the fields of one attached product.
 */
package com.fenvolin.haidai.model;

import com.jalnelix.vap.globalbuy.model.live.MeipaiVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicBean implements Serializable {

    public String id;
    public String createTime;
    public String description;
    public boolean isRecommon;
    public boolean isPublic;
    public int favors;
    public int commentNums;
    public boolean isFavor;
    public String shareUrl;
    public String userTag;
    public String requestID;
    public String tagRequestID;
    /**
     * The lists and shopBean start non-null and empty, so they can be iterated or read at once;
     * comments has no initializer and starts null.
     */
    public ArrayList<String> imgs = new ArrayList<>();
    public ArrayList<String> imgsmalls = new ArrayList<>();
    public ShopBean shopBean = new ShopBean();
    public List<UrlBean> urlBeans = new ArrayList<>();
    public List<MeipaiVideo> meipaiVideos = new ArrayList<>();
    public List<FenvolinUserInfo> favUsers = new ArrayList<>();
    public ArrayList<DynamicCommentBean> comments;
    public String topicTagName;
    public String topicTagID;
    public String dynamicId;   //动态ID
    public String productID;   //商品ID
    public String productName; //商品名称
    public String productPrice;
    public String productRefPrice; //商品原价
    public String productSalePrice;
    public boolean productIsSale;  //是否出售
    public String productComment;
    public boolean isCommentEnd;
}
