/*
 * One page of a shop's products plus an is_end flag. items starts as an empty list, so it is
 * non-null unless it is set to null.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopGoodsData implements Serializable {
    public List<ProductData> items = new ArrayList<ProductData>();
    public boolean is_end;

    /**
     * Labels the list item_list in its output even though the field is named items.
     */
    @Override
    public String toString() {
        return "ShopGoodsData{" +
                "is_end=" + is_end +
                ", item_list=" + items +
                '}';
    }
}
