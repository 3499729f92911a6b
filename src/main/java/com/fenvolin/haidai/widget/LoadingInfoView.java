/*
 * Switches one inflated layout among three exclusive panes (a loading pane, the content container
 * and an error pane) and routes clicks on the retry control to a Refreshable. Every show method
 * ends with exactly one of the three visible. The error text and icon setters only change their
 * view for non-empty text or a positive resource id; otherwise the earlier value stays. A retry
 * reaches listener.refresh2 only when a listener is set and clicks are enabled.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;

public class LoadingInfoView extends LinearLayout implements View.OnClickListener {
	private Refreshable listener;
	private boolean clickEnabled = true;
	/**
	 * Field initializers run after the LinearLayout constructor returns, so getContext() is
	 * already set here.
	 */
	private LayoutInflater inflater = LayoutInflater.from(getContext());
    private TextView messageView;

	public LoadingInfoView(Context context) {
		this(context, null);
	}
	
	public LoadingInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the root attaches the layout's views to this view and returns
		// this view.
		ViewGroup wrap = (ViewGroup) inflater.inflate(R.layout.loading_info_layout, this);
		messageView = (TextView) wrap.findViewById(R.id.live_loading_msg);
		wrap.findViewById(R.id.error_retry).setOnClickListener(this);
	}
	
	public void showLoading() {
		// An empty message leaves the previous loading text in place.
		showLoadingMessage("");
	}

	public void showLoadingMessage(String message) {
		findViewById(R.id.error_loading).setVisibility(View.VISIBLE);
		findViewById(R.id.content_container).setVisibility(View.GONE);
		findViewById(R.id.error_alert).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
	}

	public void showContent() {
		findViewById(R.id.error_loading).setVisibility(View.GONE);
		findViewById(R.id.content_container).setVisibility(View.VISIBLE);
		findViewById(R.id.error_alert).setVisibility(View.GONE);
	}
	
	public void showError() {
		findViewById(R.id.error_loading).setVisibility(View.GONE);
		findViewById(R.id.content_container).setVisibility(View.GONE);
		findViewById(R.id.error_alert).setVisibility(View.VISIBLE);
	}
	
	public void showErrorWithText(String msg) {
		showError();
		setErrorText(msg);
	}
	
	public void showErrorWithIcon(String msg, int errorIconId) {
		showErrorWithText(msg);
		setErrorIcon(errorIconId);
	}
	
	public void setErrorText(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			((TextView) findViewById(R.id.error_msg)).setText(msg);
		}
	}
	
	public void setErrorIcon(int id) {
		if (id > 0) {
			((ImageView) findViewById(R.id.error_icon)).setImageResource(id);
		}
	}

	public void setListener(Refreshable listener) {
		this.listener = listener;
	}

	/**
	 * Disabling leaves the click listener attached; notifyRetry simply skips the callback.
	 */
	public void setClickEnabled (boolean enabled) {
		this.clickEnabled = enabled;
	}
	
	public void notifyRetry() {
		if (listener != null && clickEnabled) {
			listener.refresh2();
		}
	}

	@Override
	public void onClick(View v) {
			notifyRetry();
	}
}
