package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.H5PayFragment;
import com.fenvolin.payment.fragment.StringCallback;

/**
 * Shows an H5 pay (or help) page: back steps back in the page's history before leaving, close
 * leaves at once unless a payment is still processing. The page's title becomes the screen's.
 */
public class H5PaymentActivity extends BaseActivity implements StringCallback {
    H5PayFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_h5);
        findViewById(R.id.pay_btn_back).setOnClickListener(new H5ReloadClickListener(this));
        findViewById(R.id.pay_btn_close).setOnClickListener(new H5FinishClickListener(this));
        webFragment = (H5PayFragment) getSupportFragmentManager().findFragmentByTag("TAG_H5_PAY");
        if (webFragment == null) {
            webFragment = new H5PayFragment();
            webFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_fragment_container, webFragment, "TAG_H5_PAY").commit();
        }
    }

    @Override
    public void onResult(String title) {
        ((TextView) findViewById(R.id.text_top_bar_title)).setText(title);
    }

    @Override
    public void onBackPressed() {
        new H5ReloadClickListener(this).onClick(null);
    }

    /** Leaves the page. */
    void goBack() {
        finish();
    }
}
