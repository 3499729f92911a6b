/*
 * A long press on a message row opens a single-button dialog for that row's FavorCommentMsgBean.
 * The dialog is kept in the activity's dialog field, which NewsDeleteDialogListener later uses to
 * dismiss it.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.dialog.SingleButtonDialog;
import com.fenvolin.haidai.model.FavorCommentMsgBean;

class UnReadMsgLongClickListener implements AdapterView.OnItemLongClickListener {
    final UnReadMsgActivity activity;

    UnReadMsgLongClickListener(UnReadMsgActivity unReadMsgActivity) {
        this.activity = unReadMsgActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        FavorCommentMsgBean msgBean = (FavorCommentMsgBean) adapterView.getAdapter().getItem(position);
        activity.dialog = new SingleButtonDialog(activity.context, new NewsDeleteDialogListener(this, msgBean));
        activity.dialog.show();
        // Returning true consumes the long press.
        return true;
    }
}
