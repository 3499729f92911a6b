/*
 * Marks the sort filter of the brand search screen as the active one when it is touched. It clears
 * firstLoad so that the spinner listeners act on later selections. It draws the area header grey
 * with a down arrow and the sort header white with an up arrow. On the down event it logs a brand
 * VIEW_BY_RANK event. Every path returns false, so the touch is never consumed.
 */
package com.fenvolin.haidai.activity;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

class RankSortTouchListener implements View.OnTouchListener {
    final SearchBrandActivity activity;

    RankSortTouchListener(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without this, RankSpinnerListener and AreaSpinnerListener would only store their
        // selections and never call onItemRemoved.
        this.activity.firstLoad = false;
        // The area header is fetched at the stored location position, passing no view to reuse,
        // and is skipped if the adapter returns null.
        View areaView = this.activity.locationAdapter.getView(this.activity.locationPosition,
                this.activity.locationSpinner,
                null);
        if (areaView != null) {
            TextView textTitle = (TextView) areaView.findViewById(R.id.text);
            textTitle.setTextColor(this.activity.getResources().getColor(R.color.brand_color_999));
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.arrowdown);
            // The bounds must be set before setCompoundDrawables, or the arrow would not be drawn
            // at its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textTitle.setCompoundDrawables(null, null, drawable, null);
        }
        // The sort adapter is told the selected position before that header is fetched and
        // restyled as active.
        this.activity.sortAdapter.setSelectedPosition(this.activity.sortPosition);
        final View sortView = this.activity.sortAdapter.getView(this.activity.sortPosition,
                this.activity.sortSpinner,
                null);
        if (sortView != null) {
            TextView textTitle = (TextView) sortView.findViewById(R.id.text);
            textTitle.setTextColor(this.activity.getResources().getColor(R.color.white));
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.arrowup);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textTitle.setCompoundDrawables(null, null, drawable, null);
        }

        // A brand VIEW_BY_RANK event is recorded once per gesture, on its down event.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            // getAction is compared whole, and ACTION_DOWN carries no pointer-index bits, so move,
            // up, cancel and later-pointer events all leave here after the restyling, with nothing
            // logged.
            return false;
        }
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setPage("");
        trackEvent.setModule("brand");
        trackEvent.setAction("VIEW_BY_RANK");
        trackEvent.setValue("");
        trackEvent.setLabel("");
        trackEvent.setTime(System.currentTimeMillis());
        trackEvent.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(this.activity.context, trackEvent);

        // This has the same unconsumed result as the early return, so the view still handles the
        // touch.
        return false;
    }
}
