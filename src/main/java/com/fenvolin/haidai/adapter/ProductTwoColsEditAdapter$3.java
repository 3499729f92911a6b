/*
 * Deletes the products selected in edit mode as one batch. It moves them into pendingProducts,
 * removes them from the shown list and leaves edit mode. It then sends one cancel request with
 * every pending item id, answered by DeleteCollectCallback.
 */
package com.fenvolin.haidai.adapter;

import com.fenvolin.haidai.activity.CollectProductActivity;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.model.collect.ReqBatchCancelItem;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ProductTwoColsEditAdapter$3 implements ItemClickCallback {
    final ProductTwoColsAdapter this$0;

    ProductTwoColsEditAdapter$3(ProductTwoColsAdapter paramProductTwoColsEditAdapter) {
        this.this$0 = paramProductTwoColsEditAdapter;
    }

    @Override
    public void onClick(int index) {
        // pendingProducts is added to, not replaced, so any ids already in it go into this request
        // as well.
        this.this$0.pendingProducts.addAll(this.this$0.selectedProducts);
        this.this$0.products.removeAll(this.this$0.selectedProducts);
        ((CollectProductActivity) this.this$0.context).exitEditMode();
        List<String> ids = new ArrayList<>();
        Iterator iterator=this.this$0.pendingProducts.iterator();
        while(iterator.hasNext()){
            ProductData data=(ProductData) iterator.next();
            ids.add(data.itemID);
        }
        // 请求取消收藏
        ReqBatchCancelItem req = new ReqBatchCancelItem();
        req.setItemIds(ids);
        // The clicked index is ignored. The same cast supplies the activity that the callback
        // reports to.
        VapCore.getInstance().getService(CollectService.class).batchCancelItems(req, new DeleteCollectCallback(this,(CollectProductActivity) this.this$0.context));
    }
}
