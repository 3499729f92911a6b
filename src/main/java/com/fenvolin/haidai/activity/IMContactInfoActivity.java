/*
 * Reads the IMChatContact passed in the "contact" extra and asks the shop service for the details
 * of its seller. An empty seller id closes the screen without a request; otherwise
 * ShopInfoCallback receives the reply.
 */
package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.fenvolin.lib.im.IMChatContact;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopDetail;

public class IMContactInfoActivity extends BaseActivity{
    private String sellerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMChatContact contact = ((IMChatContact)getIntent().getSerializableExtra("contact"));
        sellerId = contact.mSid;
        // TextUtils.isEmpty covers both a null and an empty seller id.
        if(TextUtils.isEmpty(sellerId)){
            finish();
        }else {
            ReqShopDetail reqShopDetail = new ReqShopDetail();
            reqShopDetail.setSellerId(sellerId);
            GlobalBuy.getShopService().getShopDetail(reqShopDetail, new ShopInfoCallback(this, this));
        }
    }
    @Override
    protected boolean isActionBarCustom() {
        return false;
    }
}
