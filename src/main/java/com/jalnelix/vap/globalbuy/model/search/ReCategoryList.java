/*
 * Wraps the top-level list of CategoryBean nodes found under the JSON key class. The list starts
 * empty, so a response without that key yields no categories instead of null.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReCategoryList implements Serializable {
    @JSONField(name = "class")
    public List<CategoryBean> classList = new ArrayList<CategoryBean>();

    @Override
    public String toString() {
        return "ReCategoryList{" +
                "classList=" + classList +
                '}';
    }
}
