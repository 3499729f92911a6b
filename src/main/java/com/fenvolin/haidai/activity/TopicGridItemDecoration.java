/*
 * Spaces the items of a RecyclerView grid with spanCount columns. The first row gets no top gap
 * and later rows get spacing above them. Left and right insets are split so each cell gives up the
 * same width. pendingLeft carries state from the previous call, so results depend on items being
 * laid out in row order.
 */
package com.fenvolin.haidai.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TopicGridItemDecoration extends RecyclerView.ItemDecoration {
    public TopicGridItemDecoration(DynamicTopicGridActivity activity, int spacing, int spanCount) {
    	this.activity = activity;
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // width is the cell width once the gaps are removed, and rightSpacing is what each cell
        // gives up. Example: parent 1000, spacing 30 and spanCount 3 give width (1000-60)/3 = 313
        // and rightSpacing 333-313 = 20.
        int width = (int) ((parent.getWidth() - spacing * (float)(spanCount - 1)) / spanCount);
        int rightSpacing = parent.getWidth() / spanCount - width;
        int curIndex = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        if (curIndex < spanCount) {
        	outRect.top = 0;
        } else {
        	outRect.top = spacing;
        }
        // The first column has no left inset and rightSpacing on its right, and the last column
        // mirrors this.
        if (curIndex % spanCount == 0) {
        	outRect.left = 0;
        	outRect.right = rightSpacing;
        	pendingLeft = true;
        } else if ((curIndex + 1) % spanCount == 0) {
        	pendingLeft = false;
        	outRect.left = rightSpacing;
        	outRect.right = 0;
        } else if (pendingLeft) {
        	pendingLeft = false;
        	// A column right after the first has a left inset of spacing minus rightSpacing, so in
        	// the example the first gap totals 20 + 10 = 30. The middle cell also gives up 10 + 10
        	// = 20.
        	outRect.left = spacing - rightSpacing;
            if ((curIndex + 2) % spanCount == 0) {
                outRect.right = spacing - rightSpacing;
            } else {
                outRect.right = spacing/2;
            }
        } else if ((curIndex + 2) % spanCount == 0) {
            pendingLeft = false;
            outRect.left = spacing/2;
            outRect.right = spacing - rightSpacing;
        } else {
            pendingLeft = false;
            outRect.left = spacing/2;
            outRect.right = spacing/2;
        }
        outRect.bottom = 0;
    }

    private int spanCount;
    private int spacing;
    private boolean pendingLeft = false;
    final DynamicTopicGridActivity activity;
}
