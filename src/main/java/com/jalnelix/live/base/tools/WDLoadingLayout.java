/*
 * A FrameLayout that lays a status panel, inflated from its own layout, over the content children
 * declared in XML. Each show method first hides every child, then makes the panel root visible
 * with just one of its loading, no-network, retry, text or custom sections. hide restores the
 * child visibilities recorded when inflation finished and hides the panel. The retry button leads
 * back into showLoading with the last listener, which is called each time loading is shown.
 */
package com.jalnelix.live.base.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnelix.live.base.R;

public class WDLoadingLayout extends FrameLayout {

    /**
     * The panel views are set by initViews during onFinishInflate, and the show and hide methods
     * dereference them, so they need the layout to have been inflated from XML.
     */
    private View rootView;
    private View loadingView;

    private View noNetworkView;

    private View retryView;

    private View textView;
    private TextView tipText;
    private TextView subTipText;
    private FrameLayout customContainer;


    /**
     * Last listener passed to showLoading, possibly null; package-visible so RetryClickListener
     * can pass it again on retry.
     */
    LoadingListener listener;

    /**
     * Visibility of each direct child by position, captured once in onFinishInflate;
     * restoreChildren treats a position with no entry as visible.
     */
    private SparseBooleanArray childVisibility = new SparseBooleanArray();


    public WDLoadingLayout(Context context) {
        super(context);
    }

    public WDLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WDLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public WDLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The panel is inflated before the loop, so its own visibility is recorded along with the
        // XML children.
        initViews(getContext());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                // Entries are keyed by position, so adding or removing children later shifts which
                // recorded state restoreChildren applies to each child.
                childVisibility.put(i, child.getVisibility() == VISIBLE);
            }
        }
    }

    private void initViews(Context context) {
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the whole hierarchy, XML children included.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.wd_layout_loading_layout, this, true);
        if (layoutView != null) {
            rootView = layoutView.findViewById(R.id.parent);
            // A clickable root consumes touches, so taps on a shown panel do not reach content
            // underneath it.
            rootView.setClickable(true);
            loadingView = layoutView.findViewById(R.id.layout_loading);
            noNetworkView = layoutView.findViewById(R.id.layout_no_network);
            retryView = layoutView.findViewById(R.id.layout_retry);
            textView = layoutView.findViewById(R.id.layout_text);
            tipText = (TextView) layoutView.findViewById(R.id.tv_text_tip);
            subTipText = (TextView) layoutView.findViewById(R.id.tv_text_tip2);
            customContainer = (FrameLayout) layoutView.findViewById(R.id.layout_custom);


            TextView retry = (TextView) layoutView.findViewById(R.id.tv_retry);
            retry.setOnClickListener(new RetryClickListener(this));
        }
    }

    public void hide() {
        // Restoring may make the panel's child visible again from its recorded state, so rootView
        // is hidden afterwards.
        restoreChildren();
        rootView.setVisibility(GONE);
    }


    public void showLoading(LoadingListener listener) {
        // Runs first because it hides every child, which can include the panel itself; the
        // following lines make the panel visible again.
        hideChildren();
        // Stored before the callback so a later retry click reuses it; a null listener simply
        // skips the callback.
        this.listener = listener;
        rootView.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        noNetworkView.setVisibility(GONE);
        retryView.setVisibility(GONE);
        textView.setVisibility(GONE);
        customContainer.setVisibility(GONE);
        if (this.listener != null) {
            this.listener.onLoadingShown();
        }
    }

    public void showNoNetwork() {
        hideChildren();
        rootView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        noNetworkView.setVisibility(VISIBLE);
        retryView.setVisibility(GONE);
        textView.setVisibility(GONE);
        customContainer.setVisibility(GONE);
    }

    public void showRetry() {
        hideChildren();
        rootView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        noNetworkView.setVisibility(GONE);
        retryView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
        customContainer.setVisibility(GONE);
    }

    public void showText(String text) {
        hideChildren();
        rootView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        noNetworkView.setVisibility(GONE);
        retryView.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        customContainer.setVisibility(GONE);
        // String.valueOf shows a null argument as the text null.
        tipText.setText(String.valueOf(text));
    }

    public void showTexts(String text, String text2) {
        hideChildren();
        rootView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        noNetworkView.setVisibility(GONE);
        retryView.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        customContainer.setVisibility(GONE);
        tipText.setText(String.valueOf(text));
        subTipText.setText(String.valueOf(text2));
    }


    public void showCustomView(View v) {
        // A null view is ignored and the current state is left unchanged.
        if (v != null) {
            hideChildren();
            rootView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            noNetworkView.setVisibility(GONE);
            retryView.setVisibility(GONE);
            textView.setVisibility(GONE);
            customContainer.setVisibility(VISIBLE);
            // Only one custom view is kept; any previous one is removed before the new one is
            // added.
            customContainer.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            customContainer.addView(v, lp);
        }
    }


    /**
     * Hides every direct child, content and panel alike; the calling show method then reveals the
     * panel.
     */
    private void hideChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                child.setVisibility(GONE);
            }
        }
    }

    private void restoreChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                // Defaults to true, so a child with no recorded entry, such as one added after
                // inflation, is shown.
                if (childVisibility.get(i, true)) {
                    child.setVisibility(VISIBLE);
                } else {
                    child.setVisibility(GONE);
                }
            }
        }
    }
}
