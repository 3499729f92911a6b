/*
 * Shows the about screen and fills its version text view with the version name returned by
 * AppUtils for this context.
 */
package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AppUtils;

public class AboutActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		CharSequence versionString = AppUtils.getVersionName(this);
		((TextView)findViewById(R.id.about_version)).setText(versionString);
	}
}
