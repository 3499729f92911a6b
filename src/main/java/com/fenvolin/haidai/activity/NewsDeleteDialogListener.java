/*
 * Handles a press in the message's long-press dialog. When the delete button was pressed, it sends
 * a delete request for the message's id with the stored user id and uss, then removes the message
 * from the adapter.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.ButtonCallback;
import com.fenvolin.haidai.model.FavorCommentMsgBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.news.ReqDynamicNewsDelete;

class NewsDeleteDialogListener implements ButtonCallback {
    final FavorCommentMsgBean bean;
    final UnReadMsgLongClickListener parentListener;

    NewsDeleteDialogListener(UnReadMsgLongClickListener unReadMsgLongClickListener, FavorCommentMsgBean msgBean) {
        this.parentListener = unReadMsgLongClickListener;
        this.bean = msgBean;
    }

    @Override
    public void onButtonClick(View v) {
        if (v.getId() == R.id.del_dynamic_msg) {
            ReqDynamicNewsDelete reqDynamicNewsDelete = new ReqDynamicNewsDelete();
            reqDynamicNewsDelete.setUserId(AuthorityUtils.getUserId());
            reqDynamicNewsDelete.setUss(AuthorityUtils.getKduss());
            reqDynamicNewsDelete.setNewsId(bean.id);
            GlobalBuy.getNewsService().deleteNews(reqDynamicNewsDelete,
                    new NewsDeleteCallback(this, (BaseActivity) parentListener.activity.context));
            // The item leaves the list at once, without waiting for the server, whose answer
            // arrives later through NewsDeleteCallback.
            parentListener.activity.adapter.removeMessage(bean);
        }
        // Runs for every button, so the dialog closes whether or not delete was pressed.
        parentListener.activity.dialog.dismiss();
    }
}
