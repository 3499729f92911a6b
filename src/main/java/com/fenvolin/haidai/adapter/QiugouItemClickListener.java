/*
 * Opens QiugouDetailActivity for one list entry, passing its id and reqId as extras. If the entry
 * had unread quotes, it first zeroes bean.unreadnum so the next bind drops the red tip, and sets
 * the adapter's hasUnread. When a context exists, it also passes "last_read_time" and
 * QiugouSquareMineFragment.tag to PreferenceStore.setString.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.QiugouDetailActivity;
import com.fenvolin.haidai.fragment.QiugouSquareMineFragment;
import com.fenvolin.haidai.model.QiugouBean;
import com.fenvolin.haidai.utils.PreferenceStore;

class QiugouItemClickListener implements View.OnClickListener{
    final QiugouListAdapter adapter;
    final QiugouBean bean;

    QiugouItemClickListener(QiugouListAdapter adapter,QiugouBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if(bean.unreadnum > 0){
            // The flag stays true once set, and the host can read it through hasUnreadItems.
            adapter.hasUnread = true;
            bean.unreadnum = 0;
            if(adapter.context != null){
                PreferenceStore.setString(adapter.context,
                        "last_read_time", QiugouSquareMineFragment.tag);
            }
        }
        Intent intent = new Intent(adapter.context, QiugouDetailActivity.class);
        intent.putExtra("qiugou_id",bean.id);
        intent.putExtra("reqID",bean.reqId);
        adapter.context.startActivity(intent);
    }
}
