package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.adapter.ProductActionListener;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleItem;
import com.jalnelix.vap.globalbuy.model.live.ReqLive;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.network.vap.core.VapCore;

class LiveProductListener implements ProductActionListener {

    final LiveDetailActivity activity;

    LiveProductListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductClick(ProductData product) {
        ReqLive request = new ReqLive();
        request.setSellerId(product.sellerID);
        request.setLineId(this.activity.liveBean.id);
        request.setItemId(product.itemID);
        GlobalBuy.getLiveService().deleteLiveItem(request, new LiveDeleteCallback(this, this.activity));
    }

    @Override
    public void onCollect(ProductData product) {
        // The product is stored on both paths, so it is already set before the login screen
        // starts.
        this.activity.product = product;
        // When isLoggedIn() is true, the product is collected and marked collected at once.
        // Otherwise, login opens with request code 308.
        if(AuthorityUtils.isLoggedIn()) {
            this.activity.collectProduct(product);
            this.activity.adapter.updateCollectState(true);
        } else {
            AuthorityUtils.startLoginActivity(this.activity.context, 308);
        }

    }

    @Override
    public void onUncollect(ProductData product) {
        ReqSingleItem request = new ReqSingleItem();
        request.setItemId(product.itemID);
        request.put("reqID", product.reqID);
        VapCore.getInstance().getService(CollectService.class).cancelItem(request, new CollectDeleteCallback(this, this.activity, product));
    }

    @Override
    public void onProductPositionClick(ProductData product, int position) {
        // Position 0 does nothing. The result of getUserInfo is not used here.
        if(position != 0) {
            AuthorityUtils.getUserInfo(this.activity.context);
            if(AuthorityUtils.isLoggedIn()) {
                ReqLive request = new ReqLive();
                request.setSellerId(product.sellerID);
                request.setLineId(this.activity.liveBean.id);
                request.setItemId(product.itemID);
                request.setReqID(this.activity.requestId);
                GlobalBuy.getLiveService().topLiveItem(request, new PinTopCallback(this, this.activity));
            }
        }
    }

    @Override
    public void onBuyNow(ProductData product) {
        if(product.isSoldOut) {
            UiUtils.showCenterToast(this.activity.context, "当前宝贝已卖光~");
        } else if(product.status == 1) {
            UiUtils.showCenterToast(this.activity.context, "当前宝贝已下架~");
        } else {
            this.activity.product = product;
            if(AuthorityUtils.isLoggedIn()) {
                this.activity.showSkuDialog(product);
            } else {
                // Login opens with request code 205, which is distinct from the 308 used by
                // onCollect.
                AuthorityUtils.startLoginActivity(this.activity.context, 205);
            }
        }
    }
}
