/*
 * Shows a payment result screen for the order ID passed in its intent, with a back area, a home
 * button and an order button. A successful response to request 100 makes the result panel visible
 * and fills it from the totalPrice, payType and receiverName fields. A failure for that request
 * hides the panel. Pressing back broadcasts a "pay_res" intent before the normal back handling
 * runs.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.RequestSender;
import com.fenvolin.net.error.NetError;

public class PayResultActivity extends BaseActivity {

	protected static final Logger LOG = LoggerFactory
			.getLogger("PayResultActivity");

	private LinearLayout resultPanel;

	private TextView totalPriceView;

	private TextView detailView;

	private TextView extraView;

	private String orderId;

	private RelativeLayout backArea;

	private TextView homeButton;

	private TextView orderButton;

	private String totalPrice;

	private String payType;

	private String receiverName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("orderId");
		}

		setContentView(R.layout.activity_pay_result);

		if (orderId != null) {
			loadOrder(orderId);
		}

		resultPanel = (LinearLayout) findViewById(R.id.result_panel);
		totalPriceView = (TextView) findViewById(R.id.title4);
		detailView = (TextView) findViewById(R.id.detail);
		extraView = (TextView) findViewById(R.id.extra);

		backArea = (RelativeLayout) findViewById(R.id.back_area);
		homeButton = (TextView) findViewById(R.id.home_button);
		orderButton = (TextView) findViewById(R.id.order_button);

		backArea.setOnClickListener(new PayResultEmptyClickListener(this));
		homeButton.setOnClickListener(new PayResultBackClickListener(this));
		orderButton.setOnClickListener(new PayResultCloseClickListener(this));
	}

	@Override
	protected void onSuccess(int requestId, Object data) {
		super.onSuccess(requestId, data);
		switch (requestId) {
		// Only request id 100 is handled here. Other ids get just the base class behaviour.
		case 100:
			showResult();
			break;
		}
	}

	@Override
	protected void onFailure(int requestId, NetError error) {
		super.onFailure(requestId, error);
		switch (requestId) {
		case 100:
			resultPanel.setVisibility(View.GONE);
			break;
		}
	}

	private void loadOrder(String orderId) {
	}

	@Override
	public void onBackPressed() {
		// The broadcast is sent before super, which is where the activity is finished.
		sendPayResult();
		super.onBackPressed();
	}
	
	// 显示支付结果
	private void showResult() {

		resultPanel.setVisibility(View.VISIBLE);

		// 支付信息显示
		String totalPayLabel = getResources().getString(R.string.pay_result_turnover_label);
		totalPriceView.setText(totalPayLabel + totalPrice);
		detailView.setText(payType);
		// A full-width colon is appended to the receiver label before the name is joined on.
		String receiverLabel = getResources().getString(R.string.order_receiver) + "：";
		extraView.setText(receiverLabel + receiverName);

	}
	
	/**
	 * This broadcast carries neither a "redirectUrl" nor a "resultCode" extra, unlike the one
	 * PayActivity.returnResult sends.
	 */
	final void sendPayResult() {
		Intent intent = new Intent();
		intent.setAction("pay_res");
		RequestSender.send(PayResultActivity.this, intent);
	}
	
}
