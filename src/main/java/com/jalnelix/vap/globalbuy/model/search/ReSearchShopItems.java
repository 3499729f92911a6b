/*
 * Holds a named page of ProductData items with an is_end flag and a reqID. Only isEnd is renamed
 * by @JSONField, so name, items and reqID bind by their Java names.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.ArrayList;

public class ReSearchShopItems implements Serializable {
    @JSONField(name = "is_end")
    public boolean isEnd;
    public String name;
    public ArrayList<ProductData> items = new ArrayList<>();
    public String reqID;

    @Override
    public String toString() {
        return "ReSearchShopItems{" +
                "isEnd=" + isEnd +
                ", name='" + name + '\'' +
                ", items=" + items +
                ", reqID='" + reqID + '\'' +
                '}';
    }
}
