/*
 * Header for a pull-to-refresh list. It inflates its layout, prepares two 180 ms arrow rotations,
 * and then shows the state number it is given through its text, arrow and progress views.
 * setHeight sizes the container directly through its layout params, and collapse sets that height
 * to 0. hide hides and collapses the header and returns it to state 0, so the next pull starts
 * from the pull-down prompt.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.widget.pulltorefresh.HeaderView;

/**
 * 下拉刷新pulltorefresh组件header
 * 
 * 
 */
public class PullHeader implements HeaderView {

    private View rootView;
    private View container;
    private View contentView;
    private TextView textView;
    private View arrowView;
    private View progressView;

    private Animation flipUp;
    private Animation flipDown;

    /**
     * Starts at -1 so the constructor's setState(0) runs fully instead of being skipped as a
     * repeat.
     */
    private int state = -1;

    public PullHeader(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_pull, null);
        container = rootView.findViewById(R.id.pull_container);
        contentView = container.findViewById(R.id.pull_content);
        textView = (TextView) contentView.findViewById(R.id.pull_text);
        arrowView = contentView.findViewById(R.id.pull_arrow);
        progressView = contentView.findViewById(R.id.pull_progress);

        // flipUp turns the arrow from 0 to -180 degrees about its own centre, and flipDown turns
        // it back. setFillAfter keeps the arrow turned after each animation ends.
        flipUp = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        flipUp.setDuration(180);
        flipUp.setFillAfter(true);
        flipDown = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        flipDown.setDuration(180);
        flipDown.setFillAfter(true);
        setState(0);
        collapse();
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
        if (newState == state) {
            return;
        }

        // States: 0 pull down, 1 release to refresh, 2 loading
        if (newState == 2) {
            arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.INVISIBLE);
        }

        switch (newState) {
            // Entering release-to-refresh flips the arrow up. clearAnimation first drops any flip
            // still running, so the new one starts cleanly.
            case 1:
                if (state != 1) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(flipUp);
                    textView.setText("松开刷新数据");
                }
                break;

            case 0:
                // Only a return from release-to-refresh animates the arrow back down to its
                // original direction.
                if (state == 1) {
                    arrowView.startAnimation(flipDown);
                }
                if (state == 2) {
                    arrowView.clearAnimation();
                }
                textView.setText("下拉刷新");
                break;

            case 2:
                textView.setText("正在加载...");
                break;

            // An unknown state changes no text but is still stored.
            default:
                break;
        }

        state = newState;
    }

    public void collapse() {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = 0;
        container.setLayoutParams(params);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getContentHeight() {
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
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // scrollY is used directly as the container height in pixels; for example, 120 makes the
        // header 120 px tall.
        params.height = scrollY;
        container.setLayoutParams(params);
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
        collapse();
        setState(0);
    }

}
