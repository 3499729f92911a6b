/*
 * Holds a page of ProductData items with an is_end flag. Both fields bind to JSON keys of the same
 * names, since no @JSONField renames them.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseGoodsData implements Serializable {//用于求购商品列表
    public List<ProductData> item_list = new ArrayList<>();
    public boolean is_end;

    @Override
    public String toString() {
        return "ShopGoodsData{" +
                "is_end=" + is_end +
                ", item_list=" + item_list +
                '}';
    }
}
