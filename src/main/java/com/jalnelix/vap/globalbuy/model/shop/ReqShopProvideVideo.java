/*
 * Request carrying a seller id and a string flag telling whether the shop provides video.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import java.io.Serializable;

/**
 * 店铺信息相关模型
 **/
public class ReqShopProvideVideo implements Serializable{
    // 是否提供视频
    public String provide_video;
    public String seller_id;

    /**
     * ShopDetailData reads provide_video back as a boolean, and its own comment gives 0 as no
     * video and 1 as video.
     */
    public String getProvide_video() {
        return provide_video;
    }

    public void setProvide_video(String provide_video) {
        this.provide_video = provide_video;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
}
