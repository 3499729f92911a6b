package com.jalnelix.vap.globalbuy.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * 全球购请求消息的基类
 */
public class GlobalBuyRequest extends BaseRequest implements Serializable {
    static {
        // Boolean.FALSE unboxes to false, so this body never runs when the class loads.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
