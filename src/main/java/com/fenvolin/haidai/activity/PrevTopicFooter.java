/*
 * Footer variant for pulling down to the previous topic; it only supplies the layout id and the
 * pull and release prompts that PullRefreshFooter shows.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;

import com.fenvolin.haidai.R;

class PrevTopicFooter extends PullRefreshFooter {

    public PrevTopicFooter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.footer_prev;
    }

    @Override
    public String getPullText() {
        return "下拉查看上个主题";
    }

    @Override
    public String getReleaseText() {
        return "松开加载上个主题";
    }
}
