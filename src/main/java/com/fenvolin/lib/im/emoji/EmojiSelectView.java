/*
 * Builds the emoji keyboard once, in its constructor: each page EmojiManager returns becomes a
 * seven-column grid with its own adapter and click listener, the grids go into a pager, and an
 * indicator under the pager follows page changes. The chosen listener is held in selectListener,
 * and each click listener is given this view and its grid's adapter.
 */
package com.fenvolin.lib.im.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.qualator.framework.annotation.Export;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji keyboard: EmojiManager's pages in a pager, seven to a row, with a page indicator
 * below. A click on a cell goes to the select listener.
 */
@Export
public class EmojiSelectView extends LinearLayout {
    /**
     * Null until setOnEmojiSelectListener is called.
     */
    EmojiSelectListener selectListener;

    public EmojiSelectView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        List<View> views = new ArrayList<View>();
        for (List<EmojiItem> page : EmojiManager.getInstance().getPages()) {
            GridView grid = new GridView(context);
            grid.setNumColumns(7);
            EmojiAdapter adapter = new EmojiAdapter(context, page);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new EmojiItemClickListener(this, adapter));
            views.add(grid);
        }
        ViewPager pager = new ViewPager(context);
        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(views);
        pager.setAdapter(pagerAdapter);
        // A height of 0 with weight 1 lets the pager take all the height the indicator leaves.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        EmojiPageIndicator indicator = new EmojiPageIndicator(this, context, pagerAdapter);
        indicator.setGravity(Gravity.CENTER);
        pager.addOnPageChangeListener(indicator);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnEmojiSelectListener(EmojiSelectListener listener) {
        this.selectListener = listener;
    }
}
