/*
 * Receives the result of a comment page load for the product comment screen and reports it back
 * together with the list position it was requested for. A successful load with a null body is
 * dropped: neither onCommentsLoaded nor onCommentsFailed runs, so the caller gets no signal for
 * that position.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;

class CommentLoadCallback extends ActivityCallback<ProductDetailData.ItemComments> {
    final   ProductCommentActivity activity;
    final int position;

    /**
     * hostActivity goes to the base ActivityCallback, while activity is the screen that receives
     * the results.
     */
    CommentLoadCallback(ProductCommentActivity activity, Activity hostActivity, int position) {
        super(hostActivity);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void notifySuccess(ProductDetailData.ItemComments comments) {
        if(comments != null) {
            this.activity.onCommentsLoaded(this.position, comments);
        }

    }

    @Override
    protected void notifyError(Status status) {
        this.activity.onCommentsFailed(this.position);
    }
}
