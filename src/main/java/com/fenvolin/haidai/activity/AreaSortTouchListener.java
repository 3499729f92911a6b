/*
 * Marks the area filter of the brand search screen as the active one when it is touched. It clears
 * the activity's firstLoad flag so that the spinner listeners act on later selections. It draws
 * the sort header grey with a down arrow and the area header white with an up arrow. It logs a
 * brand VIEW_BY_AREA event on the down event and always leaves the touch unconsumed.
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

class AreaSortTouchListener implements View.OnTouchListener {
    final SearchBrandActivity activity;

    AreaSortTouchListener(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both AreaSpinnerListener and RankSpinnerListener skip onItemRemoved while firstLoad is
        // true, so selections made before any touch only update fields.
        this.activity.firstLoad = false;
        // The sort header is fetched from its adapter at the stored sort position, passing no view
        // to reuse, and is skipped if the adapter returns null.
        final View rankingView = this.activity.sortAdapter.getView(this.activity.sortPosition,
                this.activity.sortSpinner,
                null);
        if (rankingView != null) {
            TextView textTitle = (TextView) rankingView.findViewById(R.id.text);
            textTitle.setTextColor(this.activity.getResources().getColor(R.color.brand_color_999));
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.arrowdown);
            // setCompoundDrawables draws a drawable only within bounds already set, so the arrow
            // is sized to its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textTitle.setCompoundDrawables(null, null, drawable, null);
        }
        // The adapter is told which area position is selected before that position's header is
        // fetched and restyled as active.
        this.activity.locationAdapter.setSelectedPosition(this.activity.locationPosition);
        final View areaView = this.activity.locationAdapter.getView(this.activity.locationPosition,
                this.activity.locationSpinner,
                null);
        if (areaView != null) {
            TextView textTitle = (TextView) areaView.findViewById(R.id.text);
            textTitle.setTextColor(this.activity.getResources().getColor(R.color.white));
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.arrowup);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textTitle.setCompoundDrawables(null, null, drawable, null);
        }

        // A brand VIEW_BY_AREA event is recorded once per gesture, on its first (down) event.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            TrackEvent trackEvent = new TrackEvent();
            trackEvent.setPage("");
            trackEvent.setModule("brand");
            trackEvent.setAction("VIEW_BY_AREA");
            trackEvent.setValue("");
            trackEvent.setLabel("");
            trackEvent.setTime(System.currentTimeMillis());
            trackEvent.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(this.activity.context, trackEvent);
        }

        // Returning false means the touch is not consumed, so the view's own handling still runs.
        return false;
    }
}
