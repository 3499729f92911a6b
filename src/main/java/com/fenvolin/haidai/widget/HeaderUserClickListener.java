/*
 * On click, opens UserInfoActivity from the header's context and tags the intent with a fromFlag
 * extra of MyDynamicActivity. The clicked view is ignored, and nothing else is read from the
 * header.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.UserInfoActivity;

class HeaderUserClickListener implements View.OnClickListener{
    final MyDynamicHeaderView header;

    HeaderUserClickListener(MyDynamicHeaderView header){
        this.header = header;
    }
    /**
     * 跳转到用户页面
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(header.context, UserInfoActivity.class);
        intent.putExtra("fromFlag", "MyDynamicActivity");
        header.context.startActivity(intent);
    }
}
