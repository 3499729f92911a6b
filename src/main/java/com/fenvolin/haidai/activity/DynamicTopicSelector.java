/*
 * Reacts when the user picks the topic that is already selected. It shows an alert whose title and
 * message come from PreferenceStore under the create-new-topic keys. A click then opens
 * WebViewActivity at the stored creation url.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;

import com.fenvolin.haidai.adapter.TopicSelectionListener;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.utils.PreferenceStore;

/**
 * Touching the already chosen topic in the publish screen's spinner explains how to create a new
 * topic; the positive button opens the topic creation page.
 */
class DynamicTopicSelector implements TopicSelectionListener {

    final DynamicPublishActivity activity;

    DynamicTopicSelector(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReselect() {
        // The title and message are read from the store on every reselect, so the dialog shows
        // whatever is stored at that moment.
        BaseAlertDialog.newInstance()
                .setTitle(PreferenceStore.getStringOrNull(activity.context, PreferenceStore.HAIDAI_CREATE_NEW_TOPIC_TITLE))
                .setMessage(PreferenceStore.getStringOrNull(activity.context, PreferenceStore.HAIDAI_CREATE_NEW_TOPIC_CONTENT))
                .setNegativeText("取消")
                .setPositiveText("我知道了")
                .setOnButtonClickListener(new ItemClickCallback() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(activity, com.fenvolin.haidai.webview.WebViewActivity.class);
                        // The url is read when the button is clicked, not when the dialog is
                        // built, and it is passed under the "url" extra.
                        intent.putExtra("url", PreferenceStore.getStringOrNull(activity.context, PreferenceStore.HAIDAI_CREATE_NEW_TOPIC_URL));
                        activity.startActivity(intent);
                    }
                }).show(activity);
    }
}
