/*
 * On a long press, copies the product link to the clipboard through ImExecutors.copyToClipboard
 * and shows a long toast using the application context. It returns true, consuming the press, only
 * when the link is non-empty and the copy reports success. Otherwise it returns false, so the
 * press passes on to other long-click handling.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvolin.lib.im.report.ProductBean;
import com.fenvolin.lib.im.report.ImExecutors;

class ProductLinkLongClickListener implements View.OnLongClickListener {
    final ProductLinkItem owner;
    final ProductBean productInfo;
    final Context context;
    ProductLinkLongClickListener(ProductLinkItem owner, ProductBean productInfo, Context context) {
        this.owner = owner;
        this.productInfo = productInfo;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        if(!TextUtils.isEmpty(productInfo.productLink) &&
                ImExecutors.copyToClipboard(context, productInfo.productLink)) {
            Toast.makeText(context.getApplicationContext(), "消息内容已经复制到粘贴板", Toast.LENGTH_LONG).show();
            return true;
        }else{
            return false;
        }
    }
}
