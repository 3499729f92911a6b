/*
 * Sets up the shared wrapper layout with a back button and a title, then shows a
 * PasswordManageFragment built from the intent's extras.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.PasswordManageFragment;

/** Change the wallet password, or set a new one after checking a bound card. */
public class PasswordManageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_wrap_layout);
        setupBackButton(R.id.btn_top_bar_back);
        setTitleText(R.id.text_top_bar_title, R.string.pay_password_manage_title);
        // The fragment is created only when no fragment with this tag was restored, which keeps a
        // single copy across recreation.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_PASSWORD_MANAGE");
        if (fragment == null) {
            fragment = PasswordManageFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_container, fragment,
                    "TAG_PASSWORD_MANAGE").commit();
        }
    }
}
