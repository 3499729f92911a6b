package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The topic detail's comment bar: send is enabled only while the input holds non-blank text.
 */
class TopicCommentTextWatcher implements TextWatcher {
	final DynamicTopicDetailActivity activity;

	TopicCommentTextWatcher(DynamicTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.mSendButton.setEnabled(s != null && !TextUtils.isEmpty(s.toString().trim()));
	}
}
