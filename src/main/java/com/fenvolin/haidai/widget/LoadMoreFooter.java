/*
 * Footer for a pull-to-refresh list that loads more items when tapped. It inflates its layout
 * once, then sets its text and progress view from the state number it is given. States 0 and 1
 * show a prompt to tap and load more; state 2 shows a loading message with the progress view
 * visible. hide hides the container and returns the footer to state 0.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.widget.pulltorefresh.FooterView;

/**
 * 加载更多pulltorefresh组件footer
 * 
 *
 */
public class LoadMoreFooter implements FooterView {

    private View rootView;
    private View container;
    private View contentView;
    private TextView textView;
    private View progressView;

    /**
     * Starts at -1 so the constructor's setState(0) is not skipped by the equal-state check.
     */
    private int state = -1;

    public LoadMoreFooter(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_load_more, null);
        container = rootView.findViewById(R.id.pull_container);
        contentView = container.findViewById(R.id.pull_content);
        textView = (TextView) contentView.findViewById(R.id.pull_text);
        progressView = contentView.findViewById(R.id.pull_progress);
        setState(0);
        reset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isClickToLoad() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView() {
        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setState(int newState) {
        // A call with the current state does nothing, so the text and progress view change only on
        // a real state change.
        if (newState == state) {
            return;
        }

        // State 2 is loading; 0 and 1 show the load-more prompt
        if (newState == 2) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }

        // A state other than 0, 1 or 2 leaves the text as it was, but it still hides the progress
        // view and is stored.
        switch (newState) {
            case 0:
            case 1:
                textView.setText("点击加载更多");
                break;

            case 2:
                textView.setText("正在加载...");
                break;
        }
        state = newState;
    }

    /**
     * Nothing to reset for the footer.
     */
    public void reset() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getContentHeight() {
        // The measured height is only set after the view has been measured; before that it is 0.
        return contentView.getMeasuredHeight();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentHeight() {
        return container.getHeight();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHeight(int scrollY) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hide() {
        container.setVisibility(View.GONE);
        setState(0);
    }

}
