/*
 * Response for a page of collected products: the items array decodes into ProductData entries and
 * is_end into isEnd. The list has no initializer, so it stays null when the items key is absent,
 * and isEnd stays false.
 */
package com.jalnelix.vap.globalbuy.model.collect;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.List;

/**
 * 获取收藏商品列表返回消息
 */
public class ResItemList implements Serializable {
    @JSONField(name = "items")
    private List<ProductData> items;
    @JSONField(name = "is_end")
    private boolean isEnd;

    public List<ProductData> getItems() {
        return items;
    }

    public void setItems(List<ProductData> items) {
        this.items = items;
    }

    public boolean getEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    @Override
    public String toString() {
        return "ResItemList{" +
                "items=" + items +
                ", isEnd=" + isEnd +
                '}';
    }
}
