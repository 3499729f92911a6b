package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

class OpenProductDetailListener implements View.OnClickListener {

    final String productId;
    final ImagePreviewActivity activity;

    OpenProductDetailListener(ImagePreviewActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    /**
     * Opens the product detail screen for this productId. The preview is then finished, so it is
     * no longer on the back stack.
     */
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, ProductDetailActivity.class);
        intent.putExtra("reqID", "");
        intent.putExtra("productID", this.productId);
        this.activity.context.startActivity(intent);
        this.activity.finish();
    }
}
