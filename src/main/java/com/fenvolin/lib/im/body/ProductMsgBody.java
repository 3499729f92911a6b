/*
 * Carries a product card as a message body. Built from a ProductBean, it keeps id and link as data
 * attributes and all product details as extra attributes. Rebuilt from received attributes without
 * extras, it copies id and link from the data into the extras, so getProductBean always reads from
 * the extras.
 */
package com.fenvolin.lib.im.body;

import android.text.TextUtils;

import com.fenvolin.lib.im.report.ProductBean;

import java.util.HashMap;
import java.util.Map;

public class ProductMsgBody extends BusMsgBody {
    public ProductMsgBody(int showType, ProductBean productBean) {
        // The product link becomes the body content.
        super(showType, productBean.productLink);
        Map<String, Object> dataProperties = new HashMap<String, Object>();
        dataProperties.put("productID", productBean.productId);
        dataProperties.put("productLink", productBean.productLink);
        addDataAttributes(dataProperties);

        Map<String, Object> extraAttributes = new HashMap<String, Object>();
        extraAttributes.put("productID", productBean.productId);
        extraAttributes.put("productLink", productBean.productLink);
        extraAttributes.put("productName", productBean.productName);
        extraAttributes.put("shopName", productBean.shopName);
        extraAttributes.put("productPrice", productBean.productPrice);
        extraAttributes.put("productUrl", productBean.productUrl);
        addAllExtraAttributes(extraAttributes);
    }

    public ProductMsgBody(String content, Map<String, Object> attributes, Map<String, Object> extraAttributes) {
        super(content, attributes, extraAttributes);
        // The extras are rebuilt from the data only when none arrive; extras that are present are
        // used as they are, and empty id or link values are skipped.
        if ((extraAttributes == null) && (attributes != null)) {
            String productId = getStrPropertyFromData("productID");
            String productLink = getStrPropertyFromData("productLink");
            if (!TextUtils.isEmpty(productId)) {
                addAttributeToExtra("productID", productId);
            }
            if (!TextUtils.isEmpty(productLink))
                addAttributeToExtra("productLink", productLink);
        }
    }

    /**
     * Every field is read from the extra attributes, so a body rebuilt from data alone fills only
     * id and link; the other fields get whatever the getter returns for absent keys.
     */
    public ProductBean getProductBean() {
        ProductBean productBean = new ProductBean();
        productBean.productId = getStrAttributeFromExtra("productID");
        productBean.productLink = getStrAttributeFromExtra("productLink");
        productBean.productName = getStrAttributeFromExtra("productName");
        productBean.shopName = getStrAttributeFromExtra("shopName");
        productBean.productPrice = getStrAttributeFromExtra("productPrice");
        productBean.productUrl = getStrAttributeFromExtra("productUrl");

        return productBean;
    }
}
