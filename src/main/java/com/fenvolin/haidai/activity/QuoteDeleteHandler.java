/*
 * Turns two list actions on the purchase detail screen into service calls. One deletes a quote by
 * its quote and seller ids, and the other updates the purchase's status. Each call reports back
 * through its own callback, which holds this handler to reach the activity.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.adapter.QiugouItemListener;
import com.fenvolin.haidai.model.QiugouBaojiaBean;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.ReqDeleteQuote;
import com.jalnelix.vap.globalbuy.model.purchase.ReqUpdateBuyStatus;

class QuoteDeleteHandler implements QiugouItemListener {

    final QiugouDetailActivity activity;

    QuoteDeleteHandler(QiugouDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(QiugouBaojiaBean data) {

        ReqDeleteQuote req = new ReqDeleteQuote();
        req.setQuoteId(data.quoteId);
        req.setSellerId(data.sellerId);
        GlobalBuy.getExpectBuyService().deleteQuote(req,
                new DeleteQuoteCallback(this, activity));
    }

    @Override
    public void onViewClicked(View view) {

        // The tapped view is stored first so UpdateBuyStatusCallback can hide it on success.
        // qiugouBean must already be loaded, because its id is read on the next lines.
        activity.footerView = view;
        ReqUpdateBuyStatus req = new ReqUpdateBuyStatus();
        req.setPurchaseId(activity.qiugouBean.id);
        GlobalBuy.getExpectBuyService().updateBuyStatus(req,
                new UpdateBuyStatusCallback(this, activity));
    }
}
