package com.fenvolin.haidai.activity;

import android.os.Bundle;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.fragment.MessageTabFragment;

/**
 * Message screen opened from the more menu: hosts MessageTabFragment, whose back button finishes it.
 */
public class MessageTabActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.frag_container, new MessageTabFragment()).commit();
		}
	}
}
