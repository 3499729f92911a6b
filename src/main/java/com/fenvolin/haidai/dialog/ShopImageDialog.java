package com.fenvolin.haidai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * The shop's picture (its cover, else its logo) with its name, opened from the shop header's
 * intro and badge buttons; a tap anywhere closes it.
 */
public class ShopImageDialog extends Dialog implements View.OnClickListener {

    public ShopImageDialog(Context context, ShopDetailData shopDetail) {
        super(context, R.style.BaseNoBgDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_shop_image);
        WdImageView image = (WdImageView) findViewById(R.id.shop_image);
        String url = TextUtils.isEmpty(shopDetail.frontCover) ? shopDetail.shopLogo : shopDetail.frontCover;
        if (!TextUtils.isEmpty(url)) {
            image.load(url);
        }
        ((TextView) findViewById(R.id.shop_name)).setText(shopDetail.shopName);
        findViewById(R.id.shop_image_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
