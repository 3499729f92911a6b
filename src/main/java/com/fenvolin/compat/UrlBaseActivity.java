/*
 * Activity that reads the data URI of its launch intent or a new intent, keeping the query and
 * fragment parameters in params and the fragment path in scheme.
 */
package com.fenvolin.compat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.fenvolin.url.UrlUtils;

public class UrlBaseActivity extends BaseActivity {
	protected String scheme;
	protected ArrayMap<String, String> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	/**
	 * An intent with no data leaves params and scheme as an earlier intent set them.
	 */
	private void handleIntent(Intent intent){
		String url = getIntentUrl(intent);
		if(!TextUtils.isEmpty(url)){
			params = UrlUtils.getParams(url);
			scheme = UrlUtils.getFragmentPath(url);
			setupStrictMode();
		}
	}

	/**
	 * Copies a non-empty spm parameter into the extras of getIntent(), the activity's stored
	 * intent.
	 */
	private void setupStrictMode() {
		if (params != null && params.containsKey("spm")) {
			try {
				String refer = params.get("spm");
				if (!TextUtils.isEmpty(refer)) {
					Intent i = this.getIntent();
					if (i != null) {
						i.putExtra("spm", refer);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected String getIntentUrl(Intent intent) {
		if (intent != null) {
			Uri data = intent.getData();
			if (data != null) {
				return data.toString();
			}
		}

		return null;
	}
}
