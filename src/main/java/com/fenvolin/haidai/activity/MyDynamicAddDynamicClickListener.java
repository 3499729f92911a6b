/*
 * Handles the add-dynamic button on MyDynamicActivity. The first time, it shows a notice about
 * posting limits instead of acting. Otherwise it opens the add-dynamic dialog and records a
 * tracking event.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ShopActionDialog;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.lib.analysis.TrackEvent;

class MyDynamicAddDynamicClickListener implements View.OnClickListener
{
	final MyDynamicActivity activity;

	MyDynamicAddDynamicClickListener(MyDynamicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
        //判断第一种情况：商家是否为第一次
        boolean isFirstTime = PreferenceStore.getBooleanOrDefault(activity.context, "key_show_add_dynamic_warn_seller",
            true);

        // The preference defaults to true, so a device that never stored this key counts as first
        // use and sees the notice instead of the dialog. Nothing in this class writes the key, so
        // the notice keeps appearing until the key holds false.
        if (isFirstTime)
        {
            BaseAlertDialog alert = BaseAlertDialog.newInstance()
                .setTitle("提示")
                .setMessage("动态调整为每天最多只能发5条，请合理使用，注意动态的质量")
                .setPositiveText("我知道了")
                .setOnButtonClickListener(new MyDynamicAddDynamicWarnClickListener(this));
            // In this branch no dialog opens and no event is tracked; the button listener receives
            // this listener as its owner.
            alert.show(MyDynamicAddDynamicClickListener.this.activity);
        } else {
            ShopActionDialog staticAddDynamicDialogTab = new ShopActionDialog(activity.context,
                "dynamictab");
            // The dialog is opened on the "dynamictab" tab with purchase id "my_dynamic" set
            // before show.
            staticAddDynamicDialogTab.setPurchaseId("my_dynamic");
            staticAddDynamicDialogTab.show();

            // Tracking happens only on the dialog path. Page, extra and label are left empty, and
            // the timestamp is the click time in epoch milliseconds.
            TrackEvent event = new TrackEvent();
            event.setPage("");
            event.setModule("shopdynamic");
            event.setEventType("ADD_DYNAMIC");
            event.setExtra("");
            event.setLabel("");
            event.setTimestamp(System.currentTimeMillis());
            event.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(activity.context, event);
        }
	}
}
