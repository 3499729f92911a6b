/*
 * One option in the sorts, cates, locations or brands lists of ReSearchItem, holding an id, a name
 * and an integer num.
 */
package com.jalnelix.vap.globalbuy.model.search;

import java.io.Serializable;

public class SearchSortBean implements Serializable {
    public String id;
    public String name;
    public int num;
    /**品牌特有*/
    public String brand;

    @Override
    public String toString() {
        return "SearchSortBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", num=" + num +
                ", brand='" + brand + '\'' +
                '}';
    }
}
