/*
 * A vertical LinearLayout holding one four-column grid that does not scroll on its own.
 * setOperations swaps in a new OperationAdapter over the given list and keeps the list in a field
 * that the item click listener can read.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenvolin.haidai.adapter.OperationAdapter;
import com.fenvolin.haidai.model.OperationBean;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.util.List;

/**
 * The home page's operation entrances: a grid of pictures, each jumping where its OperationBean
 * says (OperationItemClickListener).
 */
public class HomeOperationView extends LinearLayout {

    final Logger2 logger = LoggerFactory2.getLogger("HomeOperationView");
    OperationAdapter adapter;
    /**
     * Package-visible so the item click listener can reach the entry behind a tapped position.
     */
    List<OperationBean> operations;
    private final InnerNoScrollGridView grid;

    public HomeOperationView(Context context) {
        this(context, null);
    }

    public HomeOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new InnerNoScrollGridView(context);
        // Four entries per row, so eight entries fill two rows.
        grid.setNumColumns(4);
        grid.setOnItemClickListener(new OperationItemClickListener(this));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOperations(List<OperationBean> operations) {
        this.operations = operations;
        // Each call builds a new adapter instead of refreshing the old one.
        adapter = new OperationAdapter(getContext(), operations);
        grid.setAdapter(adapter);
    }
}
