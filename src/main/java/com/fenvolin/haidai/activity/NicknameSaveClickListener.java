/*
 * Validates the nickname held by EditNicknameActivity. If it passes, it sends a basic-info update
 * for the current user and shows a loading dialog while NicknameSaveCallback waits for the reply.
 */
package com.fenvolin.haidai.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.user.ReqUserUpdateBasic;

class NicknameSaveClickListener implements View.OnClickListener {
	NicknameSaveClickListener(EditNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isEmpty covers both null and "", so an untouched field is rejected here instead of
		// failing on length() below.
		if (TextUtils.isEmpty(activity.nickname)) {
			UiUtils.showCenterToast(activity.context, "\u6635\u79F0\u4E0D\u80FD\u4E3A\u7A7A");
		} else if (activity.nickname.length() > 15) {
			UiUtils.showCenterToast(activity.context, "\u6635\u79F0\u6700\u591A15\u4E2A\u5B57");
		} else {
			ReqUserUpdateBasic request = new ReqUserUpdateBasic();
			request.setUserID(AuthorityUtils.getUserId());
			ReqUserUpdateBasic.UserBasicData data = new ReqUserUpdateBasic.UserBasicData();
			data.setName(activity.nickname);
			request.setData(data);
			GlobalBuy.getUserService().updateBasicInfo(request, new NicknameSaveCallback(this, activity));
			// The dialog is created on the first save and reused on later ones.
			if (activity.progressDialog == null) {
				activity.progressDialog = new LoadingDialog(activity.context);
			}
			activity.progressDialog.showWithMessage("\u6B63\u5728\u4FDD\u5B58\uFF0C\u8BF7\u7A0D\u540E...");
		}
	}

	final EditNicknameActivity activity;
}
