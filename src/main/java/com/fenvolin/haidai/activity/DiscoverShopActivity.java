/*
 * Lists sellers for the LocationInfo passed as "location". It reuses or creates a
 * DiscoverShopFragment carrying that location and titles the screen with the location's name plus
 * a fixed suffix. The title view gets a DiscoverClickListener bound to the same fragment instance.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.fragment.DiscoverShopFragment;
import com.fenvolin.haidai.model.LocationInfo;

/**
 * 按地区展示卖家列表
 */
public class DiscoverShopActivity extends BaseActivity {

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		context = this;
		android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

		LocationInfo info = (LocationInfo) getIntent().getSerializableExtra(
				"location");
		// A recreated activity gets its fragment back from the fragment manager.
		DiscoverShopFragment fragment = (DiscoverShopFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
		if (fragment == null) {
			fragment = new DiscoverShopFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("location", info);
			fragment.setArguments(bundle);
			fragmentManager.add(R.id.frag_container, fragment);
		}
		// The title always comes from the intent's location, whether the fragment is new or
		// restored.
		setTitle(info.name + "卖家");

		// The transaction is committed even when nothing was added; an empty transaction changes
		// nothing.
		fragmentManager.commit();

		titleView.setOnClickListener(new DiscoverClickListener(this,
				fragment));
	}

	@Override
	public boolean showsHomeButton() {
		return false;
	}

}
