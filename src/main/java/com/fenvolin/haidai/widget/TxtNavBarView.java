package com.fenvolin.haidai.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData.Content;

import java.util.List;

/**
 * The shop template's text navigation bar: one equal-width title per content; a tap on a title
 * opens the entry's link.
 */
public class TxtNavBarView extends LinearLayout {

    Context context;

    public TxtNavBarView(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * A null or empty list hides the bar.
     */
    public void setData(List<Content> contents, String reqId, String source) {
        removeAllViews();
        if (contents == null || contents.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int padding = UiUtils.dpToPx(context, 10);
        for (Content content : contents) {
            TextView title = new TextView(context);
            title.setId(R.id.shop_nav_btn);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, padding, 0, padding);
            title.setText(content.title);
            title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            title.setOnClickListener(new NavBarClickListener2(this, content, reqId, source));
            addView(title);
        }
    }
}
