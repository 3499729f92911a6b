/*
 * Runnable posted to UiExecutor that passes the fetched ProductBean, with the callback's view
 * holder and message, to ProductLinkItem.bindProductInfo.
 */
package com.fenvolin.lib.im.ui.item;

import com.fenvolin.lib.im.report.ProductBean;

class ProductInfoRunnable implements Runnable {
    final ProductInfoCallback owner;
    final ProductBean productInfo;
    ProductInfoRunnable(ProductInfoCallback owner, ProductBean productInfo) {
        this.owner = owner;
        this.productInfo = productInfo;
    }

    @Override
    public void run() {
        owner.owner.bindProductInfo(owner.viewHolder, productInfo, owner.message);
    }
}
