/*
 * Handles taps on the first-level category list. It selects the tapped class, highlights it, and
 * refills the second-level and brand panels from that class's children and brands. The chosen
 * index lives in the static DiscoverCategoryFragment.selectedClass, which every fragment instance
 * shares, and a tap on the row already selected does nothing. Only after a real change does it
 * record a VIEW_CATEGORY event and a search_cat1 click.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.search.CategoryBean;

class DiscoverCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoverCategoryFragment discoverCategoryFragment;


    DiscoverCategoryItemClickListener(DiscoverCategoryFragment param) {
        discoverCategoryFragment = param;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift adapter positions, so the header count is subtracted. With one header,
        // a tap at position 3 maps to class index 2, and a tap on the header itself gives -1,
        // which the clamp turns into 0.
        position = position - discoverCategoryFragment.classListView.getHeaderViewsCount();
        if (position < 0) {
            position = 0;
        }

        if (DiscoverCategoryFragment.selectedClass != position) {
            // The scroll view is reset to the top before the new class's content is loaded.
            if (discoverCategoryFragment.scrollView != null) {
                discoverCategoryFragment.scrollView.scrollTo(0, 0);
            }

            DiscoverCategoryFragment.selectedClass = position;
            final CategoryBean categoryClass = (CategoryBean) discoverCategoryFragment.classAdapter.getItem(
                    DiscoverCategoryFragment.selectedClass
            );
            // The adapter is told the new highlight and redrawn, then the list is moved so the
            // selected row is in view.
            discoverCategoryFragment.classAdapter.setSelectedPosition(DiscoverCategoryFragment.selectedClass);
            discoverCategoryFragment.classAdapter.notifyDataSetChanged();
            discoverCategoryFragment.classListView.setSelection(DiscoverCategoryFragment.selectedClass);

            if (categoryClass != null) {

                if (discoverCategoryFragment.childAdapter != null) {
                    // Clearing before adding keeps the previous class's children from lingering.
                    // The child panel is shown only when the new list is non-null and non-empty.
                    discoverCategoryFragment.childAdapter.clearCategories();
                    discoverCategoryFragment.childAdapter.addCategories(categoryClass.childClass);
                    discoverCategoryFragment.childLayout.setVisibility(
                            categoryClass.childClass != null && categoryClass.childClass.size() > 0
                                    ? View.VISIBLE : View.GONE
                    );
                }

                if (discoverCategoryFragment.brandAdapter != null) {
                    discoverCategoryFragment.brandAdapter.clearCategories();
                    discoverCategoryFragment.brandAdapter.addCategories(categoryClass.brand);

                    // When brand is null, the brand panel keeps whatever visibility the previous
                    // selection left it with.
                    if(categoryClass.brand!=null) {
                        discoverCategoryFragment.brandLayout.setVisibility(
                                categoryClass.brand.size() > 0 ? View.VISIBLE : View.GONE
                        );
                    }
                }
            }

            if (categoryClass != null) {
                // The view event carries the class id, the current time and the user id, and is
                // handed to CacheManager.initWithConfig.
                TrackEvent event = new TrackEvent();
                event.setItemId(categoryClass.id);
                event.setLabel("");
                event.setEventType("VIEW_CATEGORY");
                event.setExtra("");
                event.setRemark("");
                event.setTimestamp(System.currentTimeMillis());
                event.setUserId(AuthorityUtils.getUserId());
                CacheManager.initWithConfig(discoverCategoryFragment.context, event);

                ClickTracker.trackClickWithParams("search_cat1",
                        ParamsBuilder.create().put("cat1", categoryClass.className).getParams());
            }
        }
    }
}
