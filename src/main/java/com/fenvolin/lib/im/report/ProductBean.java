package com.fenvolin.lib.im.report;

import java.io.Serializable;

/**
 * A product shared in a chat: its id, link, name, shop, price, picture URL, and the page to open.
 */
public class ProductBean implements Serializable {
    public String productId;
    public String productLink;
    public String productName;
    public String shopName;
    public String productPrice;
    public String productUrl;
    public String url;
}
