/*
 * A vertical layout with a clickable header text above a non-scrolling product list. setProducts
 * sets the header's text and gives the list a new ProductNormalSaleAdapter. Header and item clicks
 * go to listeners that receive this view, through which they can read its package-visible context
 * and adapter.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.adapter.ProductNormalSaleAdapter;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.util.List;

/**
 * The home page's sale section when it holds one product: a header that opens the sale list
 * (SaleHeaderClickListener) over the product (SaleProductItemClickListener).
 */
public class HomeProductSaleView extends LinearLayout {

    /**
     * Package-visible so the click listeners can start screens from it.
     */
    final Context context;
    ProductNormalSaleAdapter adapter;
    private final TextView header;
    private final InnerNoScrollListView list;
    private boolean sortFlag;

    public HomeProductSaleView(Context context) {
        this(context, null);
    }

    public HomeProductSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        header = new TextView(context);
        // The listener gets this view rather than the text view, so it can reach the view's
        // fields.
        header.setOnClickListener(new SaleHeaderClickListener(this));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list = new InnerNoScrollListView(context);
        // The listener receives this view, so it sees whichever adapter setProducts set last.
        list.setOnItemClickListener(new SaleProductItemClickListener(this));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setProducts(List<ProductData> products, String buttonText) {
        header.setText(buttonText);
        // A new adapter each call, so the list shows exactly the given products and nothing from
        // an earlier call.
        adapter = new ProductNormalSaleAdapter(context, products);
        list.setAdapter(adapter);
    }

    public void setSortFlag(boolean sortFlag) {
        this.sortFlag = sortFlag;
    }
}
