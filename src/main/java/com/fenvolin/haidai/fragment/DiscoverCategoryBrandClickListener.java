/*
 * Opens the brand search screen for a tapped cell in the category fragment's brand grid, then
 * reports the tap. The item is read from the fragment's brandAdapter, so the position passed in is
 * used as a direct index into that adapter.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.activity.SearchBrandActivity;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.search.CategoryBean;

class DiscoverCategoryBrandClickListener implements AdapterView.OnItemClickListener {
    final DiscoverCategoryFragment discoverCategoryFragment;

    DiscoverCategoryBrandClickListener(DiscoverCategoryFragment param) {
        discoverCategoryFragment = param;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryBean childClass = (CategoryBean) discoverCategoryFragment.brandAdapter.getItem(position);
        // An item with an empty id only gets a centered toast saying the brand ID is empty; no
        // screen opens and no tracking event is sent.
        if (childClass == null || childClass.id.length() < 1) {
            UiUtils.showCenterToast(discoverCategoryFragment.context, "品牌ID为空");
            return;
        }

        Intent intent = new Intent(discoverCategoryFragment.context, SearchBrandActivity.class);
        // Concatenating with an empty string turns the id and name into strings; a null name would
        // become the text null.
        intent.putExtra("id", "" + childClass.id);
        intent.putExtra("title", "" + childClass.className);
        intent.putExtra("reqID", childClass.reqID);
        intent.putExtra("start_area", "SEARCH");
        // SINGLE_TOP keeps a second copy of the search screen from being stacked when one is
        // already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        discoverCategoryFragment.context.startActivity(intent);

        // The tracking event pairs the adapter's keyword as cat1 with the tapped brand's name.
        ClickTracker.trackClickWithParams("search_brand", ParamsBuilder
                .create()
                .put("cat1", discoverCategoryFragment.brandAdapter.getKeyword())
                .put("brand", childClass.className)
                .getParams());

    }
}
