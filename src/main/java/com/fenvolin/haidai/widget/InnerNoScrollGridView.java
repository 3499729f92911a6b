package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid inside a scrolling parent: as tall as all its rows of cells, so the parent does the scrolling.
 */
public class InnerNoScrollGridView extends GridView {

    public InnerNoScrollGridView(Context context) {
        super(context);
    }

    public InnerNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
