/*
 * A footer that inflates its layout while hidden, and stays gone until bind gives the apply-shop
 * text a click listener built from the shop detail and shows the footer.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

public class ShopFooterView extends LinearLayout {
    Context context;

    public ShopFooterView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.footer_shopdetail, this);
        setVisibility(GONE);
    }

    /**
     * A second call installs a fresh listener in place of the old one.
     */
    public void bind(ShopDetailData shopDetail) {

        TextView applyShop = (TextView) findViewById(R.id.apply_shop);
        applyShop.setOnClickListener(new ReportUrlClickListener(this, shopDetail));

        setVisibility(VISIBLE);
    }

}
