package com.fenvolin.haidai.utils;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

/**
 * Declares no parameters of its own.
 */
final class CartNumRequest extends BaseRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
