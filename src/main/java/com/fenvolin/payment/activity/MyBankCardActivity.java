/*
 * Sets up the shared wrapper layout and a title, then shows a MyBankCardFragment built from the
 * intent's extras.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.MyBankCardFragment;

/** The wallet's bound cards, with adding a card and managing the password. */
public class MyBankCardActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_wrap_layout);
        // The back button gets BankCardFinishClickListener here instead of the FinishClickListener
        // that setupBackButton would attach.
        findViewById(R.id.btn_top_bar_back).setOnClickListener(new BankCardFinishClickListener(this));
        setTitleText(R.id.text_top_bar_title, R.string.pay_my_bank_card_title);
        // The tag lookup reuses a fragment restored after recreation instead of adding another.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_MY_BANK_CARD");
        if (fragment == null) {
            fragment = MyBankCardFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_container, fragment,
                    "TAG_MY_BANK_CARD").commit();
        }
    }
}
