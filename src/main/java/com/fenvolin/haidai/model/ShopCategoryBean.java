/*
 * Plain category record whose fields, count included, are all kept as strings.
 */
package com.fenvolin.haidai.model;

import java.io.Serializable;

public class ShopCategoryBean implements Serializable {

    public String id;
    public String name;
    public String type;
    public String time;
    public String num;
    public String requestId;
}
