/*
 * Sets up the shared wrapper layout with a back button and a title, then shows a
 * PasswordModifyFragment built from the intent's extras.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.PasswordModifyFragment;

/** Change the wallet password: the old one first, then the new one. */
public class PasswordModifyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_wrap_layout);
        setupBackButton(R.id.btn_top_bar_back);
        setTitleText(R.id.text_top_bar_title, R.string.pay_password_modify_title);
        // A fragment restored under this tag is reused, so recreation does not stack a second one
        // in the container.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_PASSWORD_MODIFY");
        if (fragment == null) {
            fragment = PasswordModifyFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_container, fragment,
                    "TAG_PASSWORD_MODIFY").commit();
        }
    }
}
