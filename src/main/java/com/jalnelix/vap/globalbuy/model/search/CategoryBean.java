/*
 * Describes one category node that can nest. childClass, read from the JSON key class, holds
 * sub-categories of the same type, and brand holds further entries of the same shape. toString
 * recurses into both lists, so printing a root prints its whole tree.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {

    public int type;
    public String id;
    public String name;
    @JSONField(name = "class_name")
    public String className;
    @JSONField(name = "logo_url")
    public String logoUrl;
    public String description;
    @JSONField(name = "show_style")
    public int showStyle;
    @JSONField(name = "parent_id")
    public int parentId;
    @JSONField(name = "sort_num")
    public int sortNum;
    /**
     * Not initialized, so childClass and brand remain null when their keys are absent; check for
     * null before iterating.
     */
    @JSONField(name = "class")
    public List<CategoryBean> childClass;
    public List<CategoryBean> brand;
    public String reqID;

    @Override
    public String toString() {
        return "CategoryBean{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", className='" + className + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", description='" + description + '\'' +
                ", showStyle=" + showStyle +
                ", parentId=" + parentId +
                ", sortNum=" + sortNum +
                ", childClass=" + childClass +
                ", brand=" + brand +
                ", reqID='" + reqID + '\'' +
                '}';

    }
}
