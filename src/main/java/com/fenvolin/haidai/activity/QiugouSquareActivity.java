/*
 * Hosts a QiugouSquareFragment in qiugou_container and passes on the reqID extra the activity was
 * started with. Title clicks go through a DebounceClickListener bound to that fragment, and each
 * resume refreshes the cart count.
 */
package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.fragment.QiugouSquareFragment;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.net.error.NetError;

public class QiugouSquareActivity extends BaseActivity {
	int clickCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiugou_square);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// A recreated activity gets its fragment back from the fragment manager.
		QiugouSquareFragment fragment = (QiugouSquareFragment) getSupportFragmentManager().findFragmentById(R.id.qiugou_container);
		if (fragment == null) {
			fragment = new QiugouSquareFragment();
			Bundle args = new Bundle();
			args.putString("reqID", getIntent().getStringExtra("reqID"));
			fragment.setArguments(args);
			transaction.add(R.id.qiugou_container, fragment);
		}
		// The transaction is committed even when a restored fragment left it empty.
		transaction.commit();

        // The listener gets the fragment whether it was created here or restored.
        titleView.setOnClickListener(new DebounceClickListener(this, fragment));

	}

	@Override
	public void onResume() {
		super.onResume();
		trackPageView();
	}

	/**
	 * Only refreshes the cart count through AppStatusChecker.
	 */
	private void trackPageView() {
		AppStatusChecker.refreshCartCount(this);
	}

	@Override
	public boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	protected void onFailure(int reqID, NetError error) {
		logger.debug("ResponseError, error:" + error.toString());
		switch (reqID) {
		}
	}

	@Override
	protected boolean isRightViewVisible() {
		return true;
	}

}
