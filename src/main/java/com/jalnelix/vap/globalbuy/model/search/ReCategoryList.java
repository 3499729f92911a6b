package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReCategoryList implements Serializable {
    /**
     * The top-level key is "class", a Java keyword, so it maps onto classList. The list starts
     * empty rather than null.
     */
    @JSONField(name = "class")
    public List<CategoryBean> classList = new ArrayList<CategoryBean>();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public String toString() {
        return "ReCategoryList{" +
                "classList=" + classList +
                '}';
    }
}
