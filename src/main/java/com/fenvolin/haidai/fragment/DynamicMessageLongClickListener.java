/*
 * On a long press in the message list, opens a SingleButtonDialog for the pressed message, and
 * NewsDeleteDialogListener handles that dialog's buttons.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.dialog.SingleButtonDialog;
import com.fenvolin.haidai.model.FavorCommentMsgBean;

class DynamicMessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final DynamicMessageFragment fragment;

    DynamicMessageLongClickListener(DynamicMessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the list's adapter to hold FavorCommentMsgBean items.
        FavorCommentMsgBean  bean = (FavorCommentMsgBean) parent.getAdapter().getItem(position);
        // The dialog is stored in the fragment's loadingDialog, where NewsDeleteDialogListener
        // later dismisses it. Returning true consumes the long press.
        fragment.loadingDialog = new SingleButtonDialog(fragment.context, new NewsDeleteDialogListener(this,bean));
        fragment.loadingDialog.show();
        return true;
    }
}
