/*
 * Sets up the shared wrapper layout with a back button and a title, then shows a
 * BankCardDetailFragment built from the intent's extras.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.BankCardDetailFragment;

/** A bound card's page, where it is unbound. */
public class BankCardDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_wrap_layout);
        setupBackButton(R.id.btn_top_bar_back);
        setTitleText(R.id.text_top_bar_title, R.string.pay_my_bank_card_title);
        // The tag lookup finds a fragment that was restored when the activity was recreated, so a
        // second one is not added over it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_BANK_CARD_DETAIL");
        if (fragment == null) {
            fragment = BankCardDetailFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_container, fragment,
                    "TAG_BANK_CARD_DETAIL").commit();
        }
    }
}
