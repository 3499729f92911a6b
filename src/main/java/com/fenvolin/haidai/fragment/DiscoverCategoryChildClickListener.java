/*
 * Opens the product list for a tapped second-level category in the category fragment and reports
 * the tap as search_cat2. The item is read from childAdapter, so the position is used there as a
 * direct index.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.activity.SearchCategoryProductActivity;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.search.CategoryBean;

class DiscoverCategoryChildClickListener implements AdapterView.OnItemClickListener {
    final DiscoverCategoryFragment discoverCategoryFragment;

    DiscoverCategoryChildClickListener(DiscoverCategoryFragment param) {
        discoverCategoryFragment = param;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryBean childClass = (CategoryBean) discoverCategoryFragment.childAdapter.getItem(position);
        // An item with an empty id only gets a centered toast saying the category ID is empty;
        // nothing is launched or tracked.
        if (childClass == null || childClass.id.length() < 1) {
            UiUtils.showCenterToast(discoverCategoryFragment.context, "分类ID为空");
            return;
        }
        Intent intent = new Intent(discoverCategoryFragment.context, SearchCategoryProductActivity.class);
        intent.putExtra("id", "" + childClass.id);
        intent.putExtra("title", "" + childClass.className);
        intent.putExtra("reqID", childClass.reqID);
        intent.putExtra("start_area", "SEARCH");
        // SINGLE_TOP keeps a second copy of the product screen from being stacked when one is
        // already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        discoverCategoryFragment.context.startActivity(intent);

        // cat1 is the child adapter's keyword and cat2 the tapped category's name.
        ClickTracker.trackClickWithParams("search_cat2", ParamsBuilder
                .create()
                .put("cat1", discoverCategoryFragment.childAdapter.getKeyword())
                .put("cat2", childClass.className)
                .getParams());
    }
}
