/*
 * Acts on a button press in the message-delete dialog for one FavorCommentMsgBean, sending the
 * delete request when the delete button is pressed and closing the dialog afterwards.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.ButtonCallback;
import com.fenvolin.haidai.model.FavorCommentMsgBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.news.ReqDynamicNewsDelete;

class NewsDeleteDialogListener implements ButtonCallback {
    final DynamicMessageLongClickListener outer;
    final FavorCommentMsgBean bean;

    NewsDeleteDialogListener(DynamicMessageLongClickListener listener, FavorCommentMsgBean
            bean) {
        outer = listener;
        this.bean = bean;
    }

    @Override
    public void onButtonClick(View view) {
        // Only the delete button deletes. Every button press, that one included, dismisses the
        // dialog below.
        switch (view.getId()) {
            case R.id.del_dynamic_msg:
                // The request carries the current user id, the value returned by getKduss and the
                // message id. Its result goes to NewsDeleteCallback.
                ReqDynamicNewsDelete deleteNews = new ReqDynamicNewsDelete();
                deleteNews.setUserId(AuthorityUtils.getUserId());
                deleteNews.setUss(AuthorityUtils.getKduss());
                deleteNews.setNewsId(bean.id);
                GlobalBuy.getNewsService().deleteNews(deleteNews,new NewsDeleteCallback(this,
                        outer.fragment));
                // The message leaves the adapter right after the request is sent, without waiting
                // for a result.
                outer.fragment.adapter.removeMessage(bean);
                break;
            default:
                break;
        }
        // Relies on DynamicMessageLongClickListener having stored this dialog in loadingDialog.
        // Each later long press replaces the stored dialog.
        outer.fragment.loadingDialog.dismiss();
    }
}
