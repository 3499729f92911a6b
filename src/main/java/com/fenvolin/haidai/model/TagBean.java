/*
 * Simple tag record with a toString that quotes its string fields for logging.
 */
package com.fenvolin.haidai.model;

import java.io.Serializable;

public class TagBean implements Serializable {

    /**
     * Same fixed value as ShopBean; the ID only has to stay stable for this class.
     */
    private static final long serialVersionUID = 4319899036841932189L;
    public int type;
    public String id;
    public String value;
    public String name;
    public String requestID;

    @Override
    public String toString() {
        return "TagBean{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", value='" + value + '\'' +
                ", name='" + name + '\'' +
                ", requestID='" + requestID + '\'' +
                '}';
    }
}
