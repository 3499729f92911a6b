/*
 * Sets up the shared wrapper layout with a back button and a title, then shows an
 * InputCardNumberFragment built from the intent's extras.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.InputCardNumberFragment;

/** Asks for a new bank card's number. */
public class InputBankcardNumberActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_wrap_layout);
        setupBackButton(R.id.btn_top_bar_back);
        setTitleText(R.id.text_top_bar_title, R.string.pay_input_card_number_title);
        // Looking up the tag first reuses a fragment restored after recreation, so a duplicate is
        // not added over it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_INPUT_CARD_NUMBER");
        if (fragment == null) {
            fragment = InputCardNumberFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_container, fragment,
                    "TAG_INPUT_CARD_NUMBER").commit();
        }
    }
}
