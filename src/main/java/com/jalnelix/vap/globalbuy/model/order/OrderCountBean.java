/*
 * Holds a count and its type as a pair of strings; ResOrderNum gathers a list of these.
 */
package com.jalnelix.vap.globalbuy.model.order;

import java.io.Serializable;

public class OrderCountBean implements Serializable {
    public String num;
    public String type;

    @Override
    public String toString() {
        return "OrderCountBean{" +
                "num='" + num + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
