/*
 * On click, opens the captured product through ImHelper.openProductUrl. It holds the bean that was
 * present at bind time, so fields fetched later into a separate bean are not seen here.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.view.View;

import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.ProductBean;

class ProductLinkClickListener implements View.OnClickListener {
    final ProductLinkItem owner;
    final Context context;
    final ProductBean productInfo;
    ProductLinkClickListener(ProductLinkItem owner, Context context, ProductBean productInfo) {
        this.owner = owner;
        this.context = context;
        this.productInfo = productInfo;
    }

    @Override
    public void onClick(View view) {
        ImHelper.openProductUrl(context, productInfo);
    }
}
