/*
 * Shows a centered action sheet with an image-publishing entry. Users whose shopIsInDaigou flag is
 * set also get shop and dynamic-publishing entries. Both constructors build the same layout and
 * differ only in the listeners they attach: the two-argument form passes just the log type, and
 * the four-argument form also passes an id and a name. The listeners keep this dialog and read its
 * package-private context and purchaseId when tapped. purchaseId starts empty and changes only
 * through setPurchaseId, which must be called before the user taps.
 */
package com.fenvolin.haidai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;

public class ShopActionDialog extends Dialog {

    /**
     * AddImagesClickListener2 compares this value with "my_dynamic" at click time.
     */
    String purchaseId = "";
    Context context;

    public ShopActionDialog(Context context, String userlogType) {
        super(context, R.style.BaseNoBgDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_shop_action_dialog);
        this.context = context;
        purchaseId = "";

        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(this.context);
        // These entries and their divider views are made visible only here; for other users they
        // keep the visibility the layout gives them.
        if(userInfo.shopIsInDaigou) {
            findViewById(R.id.dialog_action_shop).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_action_dynamic).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_action_shop_view).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_action_dynamic_view).setVisibility(View.VISIBLE);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = UiUtils.getScreenWidth(context)- UiUtils.dpToPx(context, 20.0F);
        getWindow().setAttributes(params);
        // This view is handed to the image entry as its anchor, so that launch scales up from it.
        View centerView = findViewById(R.id.dialog_action_center_view);
        findViewById(R.id.dialog_action_qiugou).setOnClickListener(new AddImagesClickListener2(this, userlogType, centerView));
        findViewById(R.id.dialog_action_shop).setOnClickListener(new ShopEntryClickListener(this, userlogType));
        findViewById(R.id.dialog_action_dynamic).setOnClickListener(new DynamicPublishClickListener(this, userlogType));
    }

    /**
     * This constructor repeats the setup of the other one, but its three listeners also receive
     * the id and the name.
     */
    public ShopActionDialog(Context context, String log, String id, String name) {
        super(context, R.style.BaseNoBgDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_shop_action_dialog);
        this.context = context;
        purchaseId = "";

        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(this.context);
        if(userInfo.shopIsInDaigou) {
            findViewById(R.id.dialog_action_shop).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_action_dynamic).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_action_shop_view).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_action_dynamic_view).setVisibility(View.VISIBLE);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = UiUtils.getScreenWidth(context)- UiUtils.dpToPx(context, 20.0F);
        getWindow().setAttributes(params);
        View centerView = findViewById(R.id.dialog_action_center_view);
        findViewById(R.id.dialog_action_qiugou).setOnClickListener(new AddImagesClickListener(this, log, id, name, centerView));
        findViewById(R.id.dialog_action_shop).setOnClickListener(new ShopProductsClickListener(this, log, id, name));
        findViewById(R.id.dialog_action_dynamic).setOnClickListener(new TopicPublishClickListener(this, log, id, name));
    }

    /**
     * The new value takes effect on the next tap, because listeners read the field only when
     * clicked.
     */
    public void setPurchaseId(String purchaseId){
        this.purchaseId = purchaseId;
    }
}
