/*
 * Turns touches and scroll positions into pull-header and footer states. While the list is at its
 * top, onTouchEvent sizes the header to half the finger's travel, and a release past the pull
 * distance sets refreshing and calls onRefresh. onScroll calls startLoadMore once the last row is
 * in sight. startLoadMore refuses to start while refreshing or loadingMore is set. A refresh
 * cannot start again while refreshing is set. Each flag stays set until the owner calls
 * stopRefresh or stopLoadMore. A custom header or footer, once set, takes over from the plain
 * TextView in setPullHeight and updateFooter.
 */
package com.fenvolin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolin.widget.pulltorefresh.FooterLayout;
import com.fenvolin.widget.pulltorefresh.FooterView;
import com.fenvolin.widget.pulltorefresh.HeaderView;
import com.fenvolin.widget.pulltorefresh.LoadingLayout;

/**
 * A list that refreshes when pulled down from its top and loads the next page when scrolled to its
 * end: a header row shows the pull state, a footer row the loading state. The owner says when a
 * refresh or load has ended (stopRefresh, stopLoadMore) and whether more pages exist
 * (setPullLoadEnable). setFooterView puts the owner's own footer in place of the plain one.
 */
public class IOSListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * A release refreshes only if the header has reached dp(60) pixels; at density 2 that is 120
     * px of header, or 240 px of finger travel, since the header grows at half speed.
     */
    private static final int PULL_DISTANCE_DP = 60;

    /**
     * Plain header, kept at height 0 so it is hidden until pulled; setPullHeader removes it from
     * the list.
     */
    private final TextView headerView;
    /**
     * Plain footer, added to the list in setAdapter only if no custom footer was set by then.
     */
    private final TextView footerView;
    private FooterView customFooter;
    private HeaderView customHeader;
    private ListViewListener listViewListener;
    /**
     * The list registers itself as its own scroll listener, so the caller's listener is kept here
     * and each event is forwarded to it.
     */
    private OnScrollListener userScrollListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Raw y of the current gesture's down event; -1 means none is recorded.
     */
    private float downY = -1;
    /**
     * Ensures only the first setAdapter call adds a footer row.
     */
    private boolean footerAdded;

    public IOSListView(Context context) {
        this(context, null);
    }

    public IOSListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, 0, 0, 0);
        // A height of 0 keeps the header invisible until a pull gives it height.
        headerView.setHeight(0);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, pad, 0, pad);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Added as not selectable, and before any adapter is set.
        addHeaderView(headerView, null, false);
        // Calls the superclass directly because the overridden setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 60 dp at density 1.5 is 90.5, which becomes 90.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Takes the place of the plain pull header. */
    public void setPullHeader(HeaderView header) {
        // Removes whichever header is in the list now, so only one pull header is ever present.
        if (customHeader != null) {
            removeHeaderView(customHeader.getView());
        } else {
            removeHeaderView(headerView);
        }
        customHeader = header;
        addHeaderView(header.getView(), null, false);
        // The new header starts collapsed.
        header.setHeight(0);
    }

    public void setHeaderView(HeaderView header) {
        setPullHeader(header);
    }

    /** A pull view for the previous page takes the place of the pull header (pulling it refreshes). */
    public void setPrevPullView(final LoadingLayout prev) {
        setPullHeader(new HeaderView() {
            public View getView() { return prev.getView(); }
            public void setState(int newState) { prev.setState(newState); }
            public int getContentHeight() { return prev.getContentHeight(); }
            public int getCurrentHeight() { return prev.getVisibleHeight(); }
            public void setHeight(int height) { prev.setVisibleHeight(height); }
            public void show() { prev.show(); }
            public void hide() { prev.hide(); }
        });
    }

    /** A pull view for the next page takes the place of the footer; one that is no auto-loading FooterLayout loads on a click. */
    public void setNextPullView(final LoadingLayout next) {
        setFooterView(new FooterView() {
            // Loads on a click unless the view is a FooterLayout that loads automatically.
            public boolean isClickToLoad() { return !(next instanceof FooterLayout) || !((FooterLayout) next).isAutoLoad(); }
            public View getView() { return next.getView(); }
            public void setState(int newState) { next.setState(newState); }
            public int getContentHeight() { return next.getContentHeight(); }
            public int getCurrentHeight() { return next.getVisibleHeight(); }
            public void setHeight(int height) { next.setVisibleHeight(height); }
            public void show() { next.show(); }
            public void hide() { next.hide(); }
        });
    }

    public void setLoadMoreFooter(FooterView footer) {
        setFooterView(footer);
    }

    /**
     * A custom header gets the height and the state number and ignores the text; the plain header
     * gets the text and the height.
     */
    private void setPullHeight(int height, String text, int state) {
        if (customHeader != null) {
            customHeader.setHeight(height);
            customHeader.setState(state);
        } else {
            headerView.setText(text);
            headerView.setHeight(height);
        }
    }

    private int getPullHeight() {
        return customHeader != null ? customHeader.getCurrentHeight() : headerView.getHeight();
    }

    /** Takes the place of the plain footer; call before setAdapter. */
    public void setFooterView(FooterView footer) {
        // The footer is only stored here; it is put into the list by setAdapter.
        this.customFooter = footer;
        // startLoadMore ignores the click when loading is off or a load or refresh is already
        // running.
        footer.getView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Later setAdapter calls keep the first footer, even if setFooterView was called again.
        if (!footerAdded) {
            addFooterView(customFooter != null ? customFooter.getView() : footerView, null, false);
            footerAdded = true;
            updateFooter();
        }
        super.setAdapter(adapter);
    }

    public void setListViewListener(ListViewListener listener) {
        this.listViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnabled = enable;
        if (!enable) {
            // Collapses any header that is showing.
            setPullHeight(0, "", 0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnabled = enable;
        updateFooter();
    }

    public boolean isPullLoadEnable() {
        return pullLoadEnabled;
    }

    /** No further page: loading more is off. */
    public boolean isLastPage() {
        return !pullLoadEnabled;
    }

    public void stopRefresh() {
        refreshing = false;
        setPullHeight(0, "", 0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        updateFooter();
    }

    private void updateFooter() {
        if (customFooter != null) {
            if (pullLoadEnabled) {
                customFooter.show();
                // The footer shows state 2 while loading and state 0 when idle.
                customFooter.setState(loadingMore ? 2 : 0);
            } else {
                customFooter.hide();
            }
            return;
        }
        // GONE also removes the row's space.
        footerView.setVisibility(pullLoadEnabled ? View.VISIBLE : View.GONE);
        footerView.setText(loadingMore ? "正在加载…" : "加载更多");
    }

    private void startLoadMore() {
        // Every request has to pass this check, so the listener is never asked twice before
        // stopLoadMore clears loadingMore.
        if (pullLoadEnabled && !loadingMore && !refreshing) {
            loadingMore = true;
            updateFooter();
            if (listViewListener != null) {
                listViewListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down takes its own position as the start, so the pull
                // begins at 0.
                if (downY < 0) {
                    downY = ev.getRawY();
                }
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0) {
                    // The header grows at half the finger's speed: a 300 px drag gives a 150 px
                    // header.
                    int pulled = (int) ((ev.getRawY() - downY) / 2);
                    // An upward or zero move leaves the header as it is.
                    if (pulled > 0) {
                        boolean ready = pulled >= dp(PULL_DISTANCE_DP);
                        setPullHeight(pulled, ready ? "松开刷新" : "下拉刷新", ready ? 1 : 0);
                    }
                }
                break;
            // Up, cancel and every other action end the pull.
            default:
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && getPullHeight() >= dp(PULL_DISTANCE_DP)) {
                    refreshing = true;
                    // Holds the header at the pull distance until stopRefresh collapses it.
                    setPullHeight(dp(PULL_DISTANCE_DP), "正在刷新…", 2);
                    if (listViewListener != null) {
                        listViewListener.onRefresh();
                    }
                } else if (!refreshing) {
                    setPullHeight(0, "", 0);
                }
                // Resets for the next gesture.
                downY = -1;
                break;
        }
        // The list still scrolls as usual under the pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // the footer in sight: the next page (a footer that loads on a click waits for it)
        if (footerAdded && (customFooter == null || !customFooter.isClickToLoad()) && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
