package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.InputBankCardInfoFragment;

/** Asks for a card's details: to bind it, to pay with it, or to check that it is the user's own. */
public class InputBankcardInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_wrap_layout);
        setupBackButton(R.id.btn_top_bar_back);
        setTitleText(R.id.text_top_bar_title, R.string.pay_input_card_info_title);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_INPUT_CARD_INFO");
        if (fragment == null) {
            fragment = InputBankCardInfoFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_container, fragment,
                    "TAG_INPUT_CARD_INFO").commit();
        }
    }
}
