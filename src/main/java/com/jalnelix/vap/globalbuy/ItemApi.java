package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleItem;
import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;
import com.jalnelix.vap.globalbuy.model.product.ProductDetailData.ItemComments;
import com.jalnelix.vap.globalbuy.model.product.ReqItemComments;

/**
 * 商品相关接口
 */
@AppId(value="com.fenvolin.haidai")
public interface ItemApi {
    /**
     * 商品详情
     */
    @Api(name = "item.detail", version = "1.0", scope = "globalbuy")
    void getItemDetail(ReqSingleItem req, ResponseHandler<ProductDetailData> handler);

    /**
     * 商品评论列表
     */
    @Api(name = "item.comments", version = "1.0", scope = "globalbuy")
    void getItemComments(ReqItemComments req, ResponseHandler<ItemComments> handler);
}
