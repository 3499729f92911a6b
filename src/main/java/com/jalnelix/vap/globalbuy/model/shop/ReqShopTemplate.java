/*
 * Request for a shop template, naming the shop and the kind of info wanted, on top of the fields
 * it inherits from BaseRequest.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * 获取店铺模板的请求
 **/
public class ReqShopTemplate extends BaseRequest implements Serializable{


    public String shop_id;
    public String info_type;


    public String getInfo_type() {
        return info_type;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Prints only info_type and shop_id, so inherited BaseRequest fields never appear in logs made
     * with this method.
     */
    @Override
    public String toString() {
        return "ReqShopTemplate{" +
                "info_type='" + info_type + '\'' +
                ", shop_id='" + shop_id + '\'' +
                '}';
    }
}
