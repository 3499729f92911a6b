/*
 * Holds one page of item search results: ProductData items, an is_end flag and notice_info, plus
 * four SearchSortBean lists (sorts, cates, locations, brands) and the InputParamsBean input_param.
 * Every list and input_param starts as a new instance, so none is null when its key is absent.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.ArrayList;

public class ReSearchItem implements Serializable {
    public String name;
    @JSONField(name = "is_end")
    public boolean isEnd;
    /**
     * The field name noticInfo binds to notice_info, the same key that ReSearchShop stores as
     * noticeInfo.
     */
    @JSONField(name = "notice_info")
    public String noticInfo;
    /**
     * Starts as an empty string, unlike the null reqID in ReSearchShopItems, so toString prints ''
     * when the key is absent.
     */
    public String reqID = "";
    public ArrayList<ProductData> items = new ArrayList<>();
    public ArrayList<SearchSortBean> sorts = new ArrayList<>();
    public ArrayList<SearchSortBean> cates = new ArrayList<>();
    public ArrayList<SearchSortBean> locations = new ArrayList<>();
    public InputParamsBean input_param = new InputParamsBean();
    public String description;
    public String img;
    public ArrayList<SearchSortBean> brands = new ArrayList<>();

    @Override
    public String toString() {
        return "ReSearchItem{" +
                "name='" + name + '\'' +
                ", isEnd=" + isEnd +
                ", noticInfo='" + noticInfo + '\'' +
                ", reqID='" + reqID + '\'' +
                ", items=" + items +
                ", sorts=" + sorts +
                ", cates=" + cates +
                ", locations=" + locations +
                ", input_param=" + input_param +
                ", description='" + description + '\'' +
                ", img='" + img + '\'' +
                ", brands=" + brands +
                '}';
    }
}
