package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AppUtils;

public class AboutActivity extends BaseActivity{

	static {
		// 条件恒为假，只是引用一下 Predicate 类
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		// findViewById needs the layout set just above; the version name from AppUtils fills
		// about_version.
		CharSequence versionString = AppUtils.getVersionName(this);
		((TextView)findViewById(R.id.about_version)).setText(versionString);
	}
}
