/*
 * Inflates the search_brand_header layout into itself and keeps its logo, name and description
 * views. bindData fills them from a search result item and hides any view whose value the item
 * leaves empty.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.jalnelix.vap.globalbuy.model.search.ReSearchItem;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * Head of a brand's search results: the brand's logo, name and description.
 */
public class BrandHeaderView extends LinearLayout {

    private WdImageView logoView;
    private TextView nameView;
    private TextView descriptionView;

    public BrandHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Attaching to this view as root puts the layout's views inside it, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.search_brand_header, this, true);
        logoView = (WdImageView) findViewById(R.id.brandLogoIV);
        nameView = (TextView) findViewById(R.id.brandNameTV);
        descriptionView = (TextView) findViewById(R.id.brandDescriptionTV);
    }

    /**
     * A part the result leaves empty is hidden.
     */
    public void bindData(ReSearchItem item) {
        if (TextUtils.isEmpty(item.img)) {
            // GONE, not INVISIBLE, so a missing logo frees its space.
            logoView.setVisibility(View.GONE);
        } else {
            // Made visible explicitly, since an earlier item may have hidden the logo.
            logoView.setVisibility(View.VISIBLE);
            logoView.loadImage(item.img);
        }
        nameView.setText(item.name);
        // A null or empty name hides the line; the item itself must not be null.
        nameView.setVisibility(TextUtils.isEmpty(item.name) ? View.GONE : View.VISIBLE);
        descriptionView.setText(item.description);
        descriptionView.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
    }
}
