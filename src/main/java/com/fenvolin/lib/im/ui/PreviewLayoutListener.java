/*
 * Sets up the preview pager on the first pre-draw after enabled is set: it gives the adapter the
 * pager's measured height, attaches the adapter, then jumps to currentIndex.
 */
package com.fenvolin.lib.im.ui;

import android.view.ViewTreeObserver;

/**
 * OnPreDrawListener for the {@link com.fenvolin.lib.im.ui.IMPreviewActivity}
 * 
 */
class PreviewLayoutListener implements ViewTreeObserver.OnPreDrawListener {

	final IMPreviewActivity activity;

	PreviewLayoutListener(IMPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {

		if(this.activity.enabled) {

			this.activity.previewAdapter.setTargetHeight(this.activity.pager.getHeight());

			this.activity.pager.setAdapter(this.activity.previewAdapter);
			this.activity.pager.setCurrentItem(this.activity.currentIndex);

			// Clearing the flag makes later pre-draw passes do nothing; returning true lets every
			// draw go ahead.
			this.activity.enabled = false;

		}

		return true;
	}
}
