/*
 * Footer variant for pulling up to the next topic: it gives PullRefreshFooter its layout and its
 * pull and release prompts, and returns false from isAutoLoad.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;

import com.fenvolin.haidai.R;
import com.fenvolin.widget.pulltorefresh.FooterLayout;

class NextTopicFooter extends PullRefreshFooter implements FooterLayout {

    public NextTopicFooter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.footer_next;
    }

    @Override
    public String getPullText() {
        return "上拉查看下个主题";
    }

    @Override
    public String getReleaseText() {
        return "松开加载下个主题";
    }

    @Override
    public boolean isAutoLoad() {
        return false;
    }
}
