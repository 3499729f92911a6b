/*
 * Request body for updating a seller's shop with a seller id, recommendation text and a web URL,
 * each a public String with a getter and setter. It extends BaseRequest, and the @JSONField
 * annotations map each camelCase field to a snake_case JSON key.
 */
package com.jalnelix.vap.globalbuy.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

public class ReqUserUpdateShop extends BaseRequest {
    @JSONField(name = "seller_id")
    public String sellerId;
    @JSONField(name = "recommend_info")
    public String recommendInfo;
    @JSONField(name = "meipai_web_url")
    public String meipaiWebUrl;

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(String recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public String getMeipaiWebUrl() {
        return meipaiWebUrl;
    }

    public void setMeipaiWebUrl(String meipaiWebUrl) {
        this.meipaiWebUrl = meipaiWebUrl;
    }
}
