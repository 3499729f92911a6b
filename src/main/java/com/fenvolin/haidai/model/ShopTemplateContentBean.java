/*
 * One item in a template block, with image, title and target link or shop and item IDs.
 */
package com.fenvolin.haidai.model;

import java.io.Serializable;

public class ShopTemplateContentBean implements Serializable {
    public String  img;
    public int cateType;
    public String  shopId;
    public String  itemId;
    public String  title;
    public int urlType;
    public String  url;
    public String linkName;
}
