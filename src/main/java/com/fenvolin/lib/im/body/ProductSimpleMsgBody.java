/*
 * Lighter product body that uses the product name as its content and stores id, link, name, price
 * and URL only as extra attributes, without shop name or data attributes.
 */
package com.fenvolin.lib.im.body;

import com.fenvolin.lib.im.report.ProductBean;

public class ProductSimpleMsgBody extends BusMsgBody {
    public ProductSimpleMsgBody(int showType, ProductBean productBean) {
        super(showType, productBean.productName);
        addAttributeToExtra("productID", productBean.productId);
        addAttributeToExtra("productLink", productBean.productLink);
        addAttributeToExtra("productName", productBean.productName);
        addAttributeToExtra("productPrice", productBean.productPrice);
        addAttributeToExtra("productUrl", productBean.productUrl);
    }
}
