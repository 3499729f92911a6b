/*
 * Lets the user edit their nickname, prefilled from the "nickname" extra, with a clear button and
 * a save action in a custom action bar. Saving is started by NicknameSaveClickListener, and
 * results arrive through two success methods that behave the same and two failure methods that
 * behave the same. On success the nickname is written into the locally stored user info, returned
 * as the RESULT_OK extra "nickname", and the screen closes; on failure a toast separates network
 * loss (code 11) from other errors.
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

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

public class EditNicknameActivity extends BaseActivity implements View.OnClickListener
{
	
	private static final Logger2 log = LoggerFactory2.getLogger("EditNicknameActivity");
	
	EditText nicknameInput;
	View clearButton;
	private View actionBarView;
	private View saveButton;

	/**
	 * Every result method dismisses and nulls this, so a later result does not dismiss the same
	 * dialog again.
	 */
	LoadingDialog progressDialog = null;
	/**
	 * Starts as the incoming extra; the success paths store and return whatever this field holds,
	 * not the EditText's current text.
	 */
	String nickname;

	Context context;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_nickname);

		context = this;

		nicknameInput = (EditText) findViewById(R.id.nickname_input);
		clearButton = findViewById(R.id.rl_delete);
		clearButton.setOnClickListener(this);
		
		nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));

		nickname = getIntent().getStringExtra("nickname");
		// getStringExtra can return null, so the prefill and the cursor-at-end selection run only
		// for a non-empty value.
		if(!TextUtils.isEmpty(nickname)) {
			nicknameInput.setText(nickname);
			nicknameInput.setSelection(nickname.length());
		}

		setupActionBar();
	}

	private void setupActionBar() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		actionBarView = inflater.inflate(R.layout.layout_actionbar_light, null);
		// Hides the default home and title so the inflated layout fills the bar at full width.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));

		saveButton = actionBarView.findViewById(R.id.action_register);
		saveButton.setOnClickListener(new NicknameSaveClickListener(this));

	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume posts the focus task to run 500 ms later on the main thread's Handler.
		new Handler().postDelayed(new NicknameFocusRunnable(this), 500);

	}

	@Override
	public void onClick(View view) {
		if (view.getId() ==  R.id.rl_delete) {
			nicknameInput.setText("");
		}
	}


	@Override
	protected void onSuccess(int method, Object object) {
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}

		// With no stored user info the local profile is left as is, but the result is still
		// returned.
		FenvolinUserInfo info = AuthorityUtils.getUserInfo(EditNicknameActivity.this);
		if (info != null) {
			info.name= nickname;
			AuthorityUtils.saveUserInfo(EditNicknameActivity.this, info);
		}
		Intent data = new Intent();
		data.putExtra("nickname", nickname);
		setResult(RESULT_OK, data);
		// finish only schedules closing, so the toast call after it still runs.
		finish();
		UiUtils.showCenterToast(context, "昵称修改成功");
	}
	
	/**
	 * Same steps as onSuccess; the response argument is not read.
	 */
	void onSaveSuccess(GlobalBuyRequest response) {
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}

		FenvolinUserInfo info = AuthorityUtils.getUserInfo(EditNicknameActivity.this);
		if (info != null) {
			info.name= nickname;
			AuthorityUtils.saveUserInfo(EditNicknameActivity.this, info);
		}
		Intent data = new Intent();
		data.putExtra("nickname", nickname);
		setResult(RESULT_OK, data);
		finish();
		UiUtils.showCenterToast(context, "昵称修改成功");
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
			UiUtils.showCenterToast(EditNicknameActivity.this, "保存昵称失败，服务端数据未更新，请稍后再试!");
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
			UiUtils.showCenterToast(EditNicknameActivity.this, "保存昵称失败，服务端数据未更新，请稍后再试!");
		}
	}
}
