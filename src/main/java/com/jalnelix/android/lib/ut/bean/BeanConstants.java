/*
 * Package-private class whose only body is a static initializer block.
 */
package com.jalnelix.android.lib.ut.bean;

import com.android.internal.util.Predicate;

class BeanConstants {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
