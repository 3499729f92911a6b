package com.fenvolin.payment.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.PayResultProcessingFragment;

/**
 * The payment is still being processed: the user may ask for its state again; leaving hands back
 * action 2 (still processing) to the screen that started it.
 */
public class PayResultProcessingActivity extends BaseActivity {
    PayResultProcessingFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_pay_result);
        findViewById(R.id.pay_btn_back).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                leave();
            }
        });
        findViewById(R.id.pay_btn_close).setOnClickListener(new PayResultRetryClickListener(this));
        resultFragment = (PayResultProcessingFragment) getSupportFragmentManager().findFragmentByTag("TAG_PAY_RESULT");
        if (resultFragment == null) {
            resultFragment = PayResultProcessingFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.pay_result_fragment_container, resultFragment, "TAG_PAY_RESULT").commit();
        }
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    /** Leaves while the payment is still processing (action 2). */
    void leave() {
        Intent data = new Intent();
        data.putExtra("action", 2);
        setResult(RESULT_OK, data);
        finish();
    }
}
