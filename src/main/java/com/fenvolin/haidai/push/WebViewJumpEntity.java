/*
 * Opens WebViewActivity to load the URL in info.value with info.title as its title; jump types 3
 * and 522 both map here.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.webview.WebViewActivity;

/**
 * 网页
 */
public class WebViewJumpEntity extends AbsJumpEntity {

    public WebViewJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", info.value);
        intent.putExtra("title", info.title);
        return intent;
    }
}
