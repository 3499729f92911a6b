/*
 * Lets the user edit a personal signature, prefilled from the "sign" extra, with a save action in
 * a custom action bar titled 个性签名. The signature field carries the value to save, and
 * originalSignature keeps the starting value for comparison. On success the signature is stored
 * through AuthorityUtils, returned as the RESULT_OK extra "sign", and the screen closes; on
 * failure a toast separates network loss (code 11) from other errors. onBack asks for confirmation
 * when the signature differs from the original.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.android.Status;

public class EditSignatureActivity extends BaseActivity implements View.OnClickListener
{
	private static final Logger2 log = LoggerFactory2.getLogger("EditNicknameActivity");

	EditText signatureInput;
	private View actionBarView;
	private View saveButton;
	LoadingDialog progressDialog = null;
	/**
	 * Kept unchanged so onBack can tell whether the text was edited.
	 */
	private String originalSignature;
	/**
	 * Equals originalSignature when that is non-empty, and is null otherwise until it is changed
	 * elsewhere.
	 */
	String signature;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		context = this;

		signatureInput = (EditText) findViewById(R.id.id_edit_signature);
		originalSignature = getIntent().getStringExtra("sign");
		if (!TextUtils.isEmpty(originalSignature)){
			signatureInput.setText(originalSignature);
			signature = originalSignature;
			signatureInput.setSelection(originalSignature.length());
		} else {
			// The hint appears only when no signature was passed in.
			signatureInput.setHint("请输入个性签名，最多50字");
		}
		signatureInput.addTextChangedListener(new SignatureTextWatcher(this));
		setupActionBar();
	}

	private void setupActionBar() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		actionBarView = inflater.inflate(R.layout.layout_actionbar_light, null);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));

		TextView title = (TextView)actionBarView.findViewById(R.id.id_title);
		title.setText("个性签名");

		saveButton = actionBarView.findViewById(R.id.action_register);
		saveButton.setOnClickListener(new SignatureSaveClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		new Handler().postDelayed(new SignatureFocusRunnable(this), 500);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() ==  R.id.rl_delete) {
			signatureInput.setText("");
		}
	}

	@Override
	protected void onSuccess(int method, Object object)
	{
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}

		// Stores the same value that is returned in the "sign" extra.
		AuthorityUtils.setSignature(signature);
		Intent intent = new Intent();
		intent.putExtra("sign", this.signature);
		setResult(RESULT_OK, intent);
		finish();
		UiUtils.showCenterToast(context, "签名修改成功");
	}

	/**
	 * Same steps as onSuccess, for callers that pass no result object.
	 */
	final void onSaveSuccess() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}

		AuthorityUtils.setSignature(signature);
		Intent intent = new Intent();
		intent.putExtra("sign", this.signature);
		setResult(RESULT_OK, intent);
		finish();
		UiUtils.showCenterToast(context, "签名修改成功");
	}

	@Override
	protected void onFailure(int method, NetError netError) {
		super.onFailure(method, netError);

		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}

		// Code 11 gets the connectivity message; any other code gets the generic save-failed
		// message.
		if(netError.getCode() == 11) {
			UiUtils.showCenterToast(context, "无法连接到网络，请检查后再试");
		}
		else {
			UiUtils.showCenterToast(EditSignatureActivity.this, "保存签名失败，服务端数据未更新，请稍后再试!");
		}
	}

	void onSaveError(Status error) {
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}

		if(error.getCode() == 11) {
			UiUtils.showCenterToast(context, "无法连接到网络，请检查后再试");
		}
		else {
			UiUtils.showCenterToast(EditSignatureActivity.this, "保存签名失败，服务端数据未更新，请稍后再试!");
		}
	}

	@Override
	public void onBack(View v) {
		// Leaves at once when signature is null or unchanged (opened with "abc" and still "abc");
		// otherwise a dialog asks before discarding.
		if (signature == null || signature.equals(originalSignature)) {
			finish();
			return;
		}

		BaseAlertDialog.newInstance().setTitle("提示").setMessage("当前内容未保存，确定退出?").setNegativeText("取消").setPositiveText("确认").setOnButtonClickListener(new ItemClickCallback() {
			@Override
			public void onClick(int index) {
				// Finishes for whatever index the dialog reports.
				finish();
			}
		}).show(this);
	}
}
