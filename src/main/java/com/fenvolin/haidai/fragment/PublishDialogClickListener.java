/*
 * Handles the publish click from the dialog with the same flow as PublishButtonClickListener.
 * Signed-in users whose info has shopIsInDaigou set reach ShopActionDialog, and other signed-in
 * users reach AddImagesActivity. Each route is gated by a notice dialog while its role's
 * preference flag, read with a default of true, is still set. The positive button writes false to
 * that flag and then continues as the direct branch does. Logged-out users go to the login screen,
 * and every click ends with an ADD_DYNAMIC event for dynamictab passed to CacheManager.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.AddImagesActivity;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ButtonCallback;
import com.fenvolin.haidai.dialog.ShopActionDialog;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.lib.analysis.TrackEvent;

class PublishDialogClickListener implements View.OnClickListener {
    final DynamicFragment fragment;

    PublishDialogClickListener(DynamicFragment listener) {
        this.fragment = listener;
    }

    @Override
    public void onClick(View v) {
        // The login check is the inverse of PublishButtonClickListener's: the signed-in branch
        // comes first and the login redirect sits in the else.
        if (AuthorityUtils.isLoggedIn()) {
            // Sellers and buyers read separate warning flags, and both default to true. Confirming
            // a notice clears its flag.
            if (AuthorityUtils.getUserInfo(fragment.context).shopIsInDaigou) {
                // The seller flag key is the one PublishButtonClickListener uses, so both
                // listeners share a single stored answer.
                boolean isShow = PreferenceStore.getBoolean2(fragment.context,
                        "key_show_add_dynamic_warn_seller", true);
                // While the seller flag is set, the notice comes first; confirming it opens
                // ShopActionDialog, as every later click does.
                if (isShow) {
                    BaseAlertDialog.newInstance()
                            .setTitle("提示")
                            .setMessage("动态调整为每天最多只能发5条，请合理使用，注意动态的质量")
                            .setNegativeText("取消").setPositiveText("我知道了")
                            .setOnPositiveClickListener(new ButtonCallback() {
                                @Override
                                public void onButtonClick(View view) {
                                    PreferenceStore.setBoolean(fragment.context,
                                            "key_show_add_dynamic_warn_seller", false);
                                    // Reached only after the positive button, which writes the
                                    // flag first.
                                    new ShopActionDialog(fragment.context, "dynamictab").show();
                                }
                            })
                            .show(fragment.getActivity());

                } else {
                    // Direct route once the seller flag is false.
                    new ShopActionDialog(fragment.context, "dynamictab").show();
                }
            } else {
                boolean isShowWarn = PreferenceStore.getBoolean2(fragment.context,
                        "key_show_add_dynamic_warn_buyer", true);
                // Only the notice's positive button has a handler, so only that button writes the
                // buyer flag and opens the picker.
                if (isShowWarn) {
                    BaseAlertDialog.newInstance()
                            .setTitle("提示")
                            .setMessage("通过动态你可以分享自己的代购经历、海淘心得、推荐好物等。" +
                                    "严禁发布广告、色情、反动等违规内容，系统会自动屏蔽此类内容，同时该用户将被永久禁止发布动态")
                            .setNegativeText("取消").setPositiveText("确定")
                            .setOnPositiveClickListener(new ButtonCallback() {
                                @Override
                                public void onButtonClick(View view) {
                                    PreferenceStore.setBoolean(fragment.context,
                                            "key_show_add_dynamic_warn_buyer", false);
                                    Intent publishIntent = new Intent();
                                    publishIntent.setClass(fragment.context,
                                            AddImagesActivity.class);
                                    // These extras are the same as in the direct branch below and
                                    // in PublishButtonClickListener, so every route starts
                                    // AddImagesActivity identically.
                                    publishIntent.putExtra("max", 9);
                                    publishIntent.putExtra("from", "from_publish_dialog");
                                    fragment.context.startActivity(publishIntent);
                                }
                            })
                            .show(fragment.getActivity());
                } else {
                    Intent publishIntent = new Intent();
                    publishIntent.setClass(fragment.context, AddImagesActivity.class);
                    publishIntent.putExtra("max", 9);
                    publishIntent.putExtra("from", "from_publish_dialog");
                    fragment.context.startActivity(publishIntent);
                }

            }
        } else {
            // Logged-out users are sent to the login screen. The tracking event below is still
            // recorded for them.
            Intent i = new Intent(fragment.context, MainAccountLoginActivity.class);
            fragment.context.startActivity(i);
        }
        //log统计
        TrackEvent event = new TrackEvent();
        event.setSource("");
        event.setPage("dynamictab");
        event.setEventId("ADD_DYNAMIC");
        event.setLabel("");
        event.setArgs("");
        event.setTime(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(fragment.context, event);
    }
}
