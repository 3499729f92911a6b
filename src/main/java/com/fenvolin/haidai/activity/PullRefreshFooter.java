/*
 * Pull-to-refresh footer whose arrow, prompt and progress indicator follow three states: 0 waiting
 * for a pull, 1 ready to release, 2 loading. Subclasses supply the layout and the prompt strings.
 * The visible part is sized through the footer container's layout height, which is separate from
 * the measured height of the content inside it.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.widget.pulltorefresh.LoadingLayout;
import com.qualator.wdimage.imagelib.view.WdImageView;

abstract class PullRefreshFooter implements LoadingLayout {

    private View mRootView;

    private View mFooterContainer;
    private View mContentView;

    private WdImageView mImageView;
    private TextView mMessageText;

    private TextView mStatusText;
    private View mArrowView;
    private View mLoadingView;
    private View mLine;

    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;

    /**
     * -1 matches no real state, so the constructor's setState(0) passes the equal-state check and
     * sets the pull text.
     */
    private int mState = -1;

    public PullRefreshFooter(Context context) {
        // getLayoutId is an abstract method called from the superclass constructor, before any
        // subclass field is initialised; each subclass shown returns a constant resource id, and
        // an override must not rely on its own fields.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        mFooterContainer = view.findViewById(R.id.v_footer_container);
        mContentView = view.findViewById(R.id.fl_content);
        mImageView = (WdImageView) view.findViewById(R.id.listview_header_image);
        mMessageText = (TextView) view.findViewById(R.id.tv_footer_message);
        mStatusText = (TextView) view.findViewById(R.id.listview_header_hint_textview);
        mArrowView = view.findViewById(R.id.listview_header_arrow);
        mLoadingView = view.findViewById(R.id.listview_header_progressbar);
        mLine = view.findViewById(R.id.bottom_line);
        mArrowView.setBackgroundResource(R.drawable.tb_arrow_up);
        // Type 1 with pivot 0.5 turns the arrow about its own centre. Up goes from 0 to -180
        // degrees in 180 ms and down goes back. setFillAfter keeps the arrow at its end angle once
        // the animation stops.
        mRotateUpAnim = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        mRotateUpAnim.setDuration(180);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        mRotateDownAnim.setDuration(180);
        mRotateDownAnim.setFillAfter(true);
        mRootView = view;
        // Starts in state 0 at zero height, so the footer stays collapsed until a caller sets a
        // height.
        setState(0);
        resetHeight();
    }

    public void setMessage(String message) {
        mMessageText.setText(message);
        mMessageText.setVisibility(View.VISIBLE);
    }

    public void showImage(String url, float ratio) {
        mImageView.setImageUrl(url);
        mImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Without a topic to pull in, the pull text and arrow are hidden and only the message shows.
     */
    public void setHasTopic(boolean hasTopic) {
        mStatusText.setVisibility(hasTopic ? View.VISIBLE : View.GONE);
        mArrowView.setVisibility(hasTopic ? View.VISIBLE : View.INVISIBLE);
    }

    public void hideImage() {
        mImageView.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void setState(int state) {
        // A repeat of the current state returns early, so the arrow animation is not restarted.
        if (state == mState)
            return;

        // The loading state clears and hides the arrow in favour of the progress view; every other
        // state shows the arrow and hides the progress view.
        if (state == 2) {
            mArrowView.clearAnimation();
            mArrowView.setVisibility(View.INVISIBLE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mArrowView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case 0:
                // Going back from 1 to 0 rotates the arrow down again. Coming from 2 plays no
                // rotation, so the arrow reappears unrotated.
                if (mState == 1)
                    mArrowView.startAnimation(mRotateDownAnim);
                if (mState == 2)
                    mArrowView.clearAnimation();

                mStatusText.setText(getPullText());
                break;
            case 1:
                if (mState != 1) {
                    // Clears any running rotation before flipping the arrow up and switching to
                    // the release prompt.
                    mArrowView.clearAnimation();
                    mArrowView.startAnimation(mRotateUpAnim);
                    mStatusText.setText(getReleaseText());
                }
                break;
            case 2:
                mStatusText.setText("正在加载...");
                break;
        }

        // Recorded last so the switch above can compare against the previous state.
        mState = state;
    }

    public void setBottomLineVisible(boolean visible) {
        mLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getContentHeight() {
        // The measured height is 0 until a measure pass has run, and it does not depend on the
        // container height set by setVisibleHeight.
        return mContentView.getMeasuredHeight();
    }

    @Override
    public int getVisibleHeight() {
        return mFooterContainer.getHeight();
    }

    @Override
    public void setVisibleHeight(int height) {
        // Resizes the container through its layout params; a height of 0 collapses it.
        ViewGroup.LayoutParams lp = mFooterContainer.getLayoutParams();
        lp.height = height;
        mFooterContainer.setLayoutParams(lp);
    }

    @Override
    public void show() {
        mFooterContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // Hiding also collapses the height and returns to state 0, so a later show starts from the
        // pull prompt at zero height.
        mFooterContainer.setVisibility(View.GONE);
        resetHeight();
        setState(0);
    }

    public void resetHeight() {
        setVisibleHeight(0);
    }

    public abstract int getLayoutId();
    public abstract String getPullText();
    public abstract String getReleaseText();
}
