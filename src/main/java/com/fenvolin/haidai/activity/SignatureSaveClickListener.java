/*
 * Checks that EditSignatureActivity holds a non-blank signature, then sends it through the user
 * service with SignatureSaveCallback as the receiver. A loading dialog is shown while the request
 * is in flight, and unlike the nickname screen no length limit is checked.
 */
package com.fenvolin.haidai.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.user.ReqUserSetSignature;

class SignatureSaveClickListener implements View.OnClickListener {
	SignatureSaveClickListener(EditSignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Whitespace-only input is rejected, but the untrimmed value is what gets sent; an untouched
		// empty signature is null and rejected the same way.
		if (activity.signature == null || TextUtils.isEmpty(activity.signature.trim())) {
			UiUtils.showCenterToast(activity.context, "\u4E2A\u6027\u7B7E\u540D\u4E0D\u80FD\u4E3A\u7A7A");
			return;
		}
		// Only the signature is set, and no user id is attached, unlike the ReqUserUpdateBasic
		// built on the nickname screen.
		ReqUserSetSignature request = new ReqUserSetSignature();
		request.setSignature(activity.signature);
		GlobalBuy.getUserService().setSignature(request, new SignatureSaveCallback(this, activity));
		// The dialog is built on the first save and reused for later ones.
		if (activity.progressDialog == null) {
			activity.progressDialog = new LoadingDialog(activity.context);
		}
		activity.progressDialog.showWithMessage("\u6B63\u5728\u4FDD\u5B58\uFF0C\u8BF7\u7A0D\u540E...");
	}

	final EditSignatureActivity activity;
}
