/*
 * Handles the image-publishing entry of ShopActionDialog. On click it closes the dialog and opens
 * AddImagesActivity with a nine-image limit and the log type given at construction, animating the
 * launch from the anchor view where the platform allows.
 */
package com.fenvolin.haidai.dialog;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.fenvolin.haidai.activity.AddImagesActivity;
import com.fenvolin.haidai.activity.MyDynamicActivity;

class AddImagesClickListener2 implements View.OnClickListener {

    final ShopActionDialog dialog;
    final String userlogType;
    final View anchorView;

    AddImagesClickListener2(ShopActionDialog dialog, String log, View anchor) {
        this.dialog = dialog;
        userlogType = log;
        anchorView = anchor;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(dialog.context, AddImagesActivity.class);
        intent.putExtra("max", 9);
        intent.putExtra("from", "from_publish_dialog");
        intent.putExtra("userlog_type", userlogType);
        // ActivityOptions.makeScaleUpAnimation and startActivity(Intent, Bundle) need API 16, so
        // older devices get a plain launch. The animation grows from the anchor's top-left corner
        // across its full width and height.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(anchorView, 0, 0, anchorView.getWidth(), anchorView.getHeight());
            dialog.context.startActivity(intent, options.toBundle());
        }else{
            dialog.context.startActivity(intent);
        }
        // purchaseId stays "" unless setPurchaseId changed it, so this flag is set only when the
        // caller passed "my_dynamic".
        if("my_dynamic".equals(dialog.purchaseId)){
            MyDynamicActivity.sIsActive = true;
        }
    }
}
