package com.jalnelix.vap.commonserver.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 加入购物车；put的项与字段一起发送
 */
public class ReqAddCart extends BaseRequest {
    private String itemId;
    private String skuId;
    private String num;
    private final Map<String, Object> extra = new HashMap<String, Object>();

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }

    public void put(String key, Object value) {
        extra.put(key, value);
    }

    @JSONField(unwrapped = true)
    public Map<String, Object> getExtra() {
        return extra;
    }
}
