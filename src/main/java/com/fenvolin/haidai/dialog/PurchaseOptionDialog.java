/*
 * Shows a centered dialog with three actions for one purchase request: go to the user's shop,
 * publish a price, or cancel. The constructor stores the context and purchase id in
 * package-private fields. The three click listeners read those fields when tapped, and each one
 * closes the dialog.
 */
package com.fenvolin.haidai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

/**
 * 该Dialog主要选择进入发布价格页面还是店铺
 */

public class PurchaseOptionDialog extends Dialog{
    String purchaseId = "";
    Context context;

    public PurchaseOptionDialog(Context context, String purchaseId) {
        super(context, R.style.BaseDialog);
        setCancelable(true);
        // The back key closes the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_qiugou_to_shop_dialog);
        this.context = context;
        this.purchaseId = purchaseId;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is the screen width minus 20dp, which leaves about 10dp on each side once
        // centered.
        params.width = UiUtils.getScreenWidth(context)- UiUtils.dpToPx(context, 20.0F);
        getWindow().setAttributes(params);
        findViewById(R.id.dialog_action_shop).setOnClickListener(new GoToShopClickListener(this));
        findViewById(R.id.qiugou_to_shop_dialog_publish).setOnClickListener(new PublishPriceClickListener(this));
        findViewById(R.id.qiugou_to_shop_dialog_cancel).setOnClickListener(new DismissClickListener(this));
    }
}
