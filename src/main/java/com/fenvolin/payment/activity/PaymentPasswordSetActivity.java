/*
 * Screen for setting a payment password: it hosts PaymentPasswordSetFragment, built from the
 * launch extras, beside a skip button handled by NoSetPasswordClickListener. Through the
 * EditableToggle interface, setEditable(true) hides that skip button.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.view.View;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.EditableToggle;
import com.fenvolin.payment.fragment.PaymentPasswordSetFragment;

public class PaymentPasswordSetActivity extends BaseActivity implements EditableToggle
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_activity_payment_password_set);
        setupBackButton(R.id.pay_btn_back);
        findViewById(R.id.password_set_skip).setOnClickListener(
                new NoSetPasswordClickListener(this));

        showPasswordSetFragment();
    }

    private void showPasswordSetFragment()
    {
        // A fragment already under the tag password_set, as after recreation, is reused instead of
        // built from the extras; the replace transaction runs in both cases.
        PaymentPasswordSetFragment fragment = (PaymentPasswordSetFragment) getSupportFragmentManager()
                .findFragmentByTag("password_set");
        if (fragment == null)
        {
            fragment = PaymentPasswordSetFragment
                    .newInstance(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.password_set_fragment_container, fragment,
                        "password_set").commit();
    }

    @Override
    public void setEditable(boolean editable)
    {
        // It only hides; passing false leaves the skip button's visibility as it is.
        if (editable)
        {
            findViewById(R.id.password_set_skip).setVisibility(View.GONE);
        }
    }
}
