/*
 * Feeds a ViewPager one SliderView per template content entry. Each view gets the request id and
 * source tag from construction and loads its entry's image path. Views are created fresh when a
 * page is instantiated and removed when it is destroyed, with no reuse.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData;

import java.util.List;

/**
 * ViewPager adapter that populates the slider with {@link SliderView} items from
 * the template content list.
 */
public class SliderPagerAdapter extends PagerAdapter {
    private List<ShopTemplateData.Content> items;
    private Context context;
    private String requestId;
    private String sourceTag;

    public SliderPagerAdapter(Context ctx, List<ShopTemplateData.Content> contents, String id, String tag) {
        items = contents;
        context = ctx;
        requestId = id;
        sourceTag = tag;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SliderView view = new SliderView(context, requestId, sourceTag);
        ShopTemplateData.Content content = items.get(position);
        view.setContent(content);
        view.loadImage(content.imgpath);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
