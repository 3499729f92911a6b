package com.fenvolin.haidai.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData.Content;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

/**
 * The shop template's two-column entry: the first two contents side by side, each half the
 * screen wide and of the template's width/height ratio; a tap opens the entry's link.
 */
public class TwoColumnView extends LinearLayout {

    Context context;

    public TwoColumnView(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * A null or empty list hides the view; contents after the second are not shown.
     */
    public void setData(List<Content> contents, double ratio, String reqId, String source) {
        removeAllViews();
        if (contents == null || contents.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int width = UiUtils.getScreenWidth(context) / 2;
        int height = (int) Math.round(width / ratio);
        for (int i = 0; i < contents.size() && i < 2; i++) {
            Content content = contents.get(i);
            WdImageView image = new WdImageView(context);
            image.setLayoutParams(new LayoutParams(width, height));
            image.setOnClickListener(new BannerClickListener2(this, content, reqId, source));
            addView(image);
            image.load(content.imgpath);
        }
    }
}
