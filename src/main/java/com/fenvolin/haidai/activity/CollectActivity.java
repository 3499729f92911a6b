/*
 * Hosts a CollectFragment in the shared fragment container and hands it the "collect" string from
 * the launching intent; the search and home buttons are hidden.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.fragment.CollectFragment;

/**
 * 收藏列表Activity
 */

public class CollectActivity extends BaseActivity {
	
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		context = this;
		// The fragment is added only on first creation, because after recreation the fragment
		// manager restores the existing one and a second add would stack a duplicate.
		if (savedInstanceState == null) {
			android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
			
			CollectFragment collectFragment = new CollectFragment();
			
			Bundle bundle = new Bundle();
			// If the extra is absent, the fragment receives a null value.
			bundle.putString("collect", getIntent().getStringExtra("collect"));
			collectFragment.setArguments(bundle);
			fragmentManager.add(R.id.frag_container, collectFragment);
			
			fragmentManager.commit();
		}
	}

	@Override
	protected boolean showsSearchButton() {
		return false;
	}

	@Override
	public boolean showsHomeButton() {
		return false;
	}

}
