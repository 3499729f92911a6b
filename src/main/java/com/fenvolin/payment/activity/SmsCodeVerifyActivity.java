/*
 * Hosts SmsCodeVerifyFragment in the shared wrap layout, with a back button and the SMS verify
 * title in the top bar.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.SmsCodeVerifyFragment;

public class SmsCodeVerifyActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_activity_wrap_layout);

        setupBackButton(R.id.btn_top_bar_back);
        setTitleText(R.id.text_top_bar_title, R.string.pay_sms_code_verify_title);

        // A fragment already under this tag, as after recreation, is left in place; otherwise one
        // is built from the launch extras and added only if newInstance returns non-null.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("TAG_SMS_CODE_VERIFY");
        if (currentFragment == null)
        {
            currentFragment = SmsCodeVerifyFragment.newInstance(getIntent().getExtras());
            if (currentFragment != null)
            {
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_container, currentFragment,
                        "TAG_SMS_CODE_VERIFY").commit();
            }
        }
    }
}
