/*
 * Response holding two collection counts decoded by fastjson: collected_item_num maps to
 * collectedItemNum and collected_shop_num maps to collectedShopNum. Both are primitive ints, so a
 * key missing from the JSON leaves its count at 0 rather than null.
 */
package com.jalnelix.vap.globalbuy.model.collect;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 获取收藏数目的返回消息
 */
public class ResCollectNum implements Serializable {
    @JSONField(name = "collected_item_num")
    private int collectedItemNum;
    @JSONField(name = "collected_shop_num")
    private int collectedShopNum;

    public int getCollectedShopNum() {
        return collectedShopNum;
    }

    public void setCollectedShopNum(int collectedShopNum) {
        this.collectedShopNum = collectedShopNum;
    }

    public int getCollectedItemNum() {
        return collectedItemNum;
    }

    public void setCollectedItemNum(int collectedItemNum) {
        this.collectedItemNum = collectedItemNum;
    }

    @Override
    public String toString() {
        return "ResCollectNum{" +
                "collectedItemNum=" + collectedItemNum +
                ", collectedShopNum=" + collectedShopNum +
                '}';
    }
}
