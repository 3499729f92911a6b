package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.fragment.MessageTabFragment;

/**
 * The message screen opened from the menu: it holds MessageTabFragment (chat and dynamic
 * messages), which brings its own bar and back button.
 */
public class MessageTabActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_tab);
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.message_tab_container, new MessageTabFragment(), "message_tab");
            ft.commit();
        }
    }

    @Override
    protected boolean isActionBarCustom() {
        return false;
    }
}
