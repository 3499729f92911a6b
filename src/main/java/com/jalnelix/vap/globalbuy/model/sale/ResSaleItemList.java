/*
 * Holds a page of sale items, the share info that goes with them and an is_end flag, each mapped
 * from its snake_case JSON key. Both object fields start as new instances, so callers get empty
 * ones rather than null when a key is absent.
 */
package com.jalnelix.vap.globalbuy.model.sale;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.share.ShareInfo;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 特卖返回
 */
public class ResSaleItemList implements Serializable {
    @JSONField(name = "sale_items")
    public List<ProductData> saleItems = new ArrayList<>();
    @JSONField(name = "temai_share")
    public ShareInfo temaiShare = new ShareInfo();
    @JSONField(name = "is_end")
    public boolean isEnd;

    public List<ProductData> getSaleItems() {
        return saleItems;
    }

    public void setSaleItems(List<ProductData> saleItems) {
        this.saleItems = saleItems;
    }

    public ShareInfo getTemaiShare() {
        return temaiShare;
    }

    public void setTemaiShare(ShareInfo temaiShare) {
        this.temaiShare = temaiShare;
    }

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * Takes the parameter named end and stores it in isEnd. The matching getter above is isEnd()
     * rather than getIsEnd().
     */
    public void setIsEnd(boolean end) {
        isEnd = end;
    }

    @Override
    public String toString() {
        return "ResSaleItemList{" +
                "saleItems=" + saleItems +
                ", temaiShare=" + temaiShare +
                ", isEnd=" + isEnd +
                '}';
    }
}
