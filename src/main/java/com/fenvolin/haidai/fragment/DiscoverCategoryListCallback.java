/*
 * Receives the category list response for the discover category fragment and either renders it or
 * falls back to the empty state. The request code given at construction is passed unchanged to
 * showCategories.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReCategoryList;

class DiscoverCategoryListCallback extends FragmentCallback<ReCategoryList> {
    final DiscoverCategoryFragment discoverCategoryFragment;
    final int requestCode;

    DiscoverCategoryListCallback(DiscoverCategoryFragment param, Fragment mRequestFragment, int mRequestCode) {
        super(mRequestFragment);
        discoverCategoryFragment = param;
        requestCode = mRequestCode;
    }

    @Override
    protected void notifySuccess(ReCategoryList reCategoryList) {
        // A null body is logged and handled like an error; categories keep their previous value.
        if (reCategoryList == null) {
            GlobalBuy.e("DiscoverCategoryFragment onFragmentResponse reCategoryList = null");
            // The empty state appears only when childAdapter is missing or holds no items. If
            // items are already shown, the screen stays as it is.
            if (discoverCategoryFragment.childAdapter == null || discoverCategoryFragment.childAdapter.getCount() == 0) {
                discoverCategoryFragment.showEmptyState();
            }
        } else {
            GlobalBuy.e("DiscoverCategoryFragment onFragmentResponse reCategoryList = " +
                    reCategoryList.toString()
            );
            // showCategories runs before categories is reassigned, so during that call the field
            // still holds the previous list.
            discoverCategoryFragment.showCategories(requestCode, reCategoryList);
            discoverCategoryFragment.categories = reCategoryList.classList;
        }
    }

    @Override
    protected void notifyError(Status status) {
        GlobalBuy.e("DiscoverCategoryFragment onFragmentError status = " + status.toString());
        // An error follows the same rule as a null body: nothing already displayed is hidden, and
        // the empty state appears only on a blank screen.
        if (discoverCategoryFragment.childAdapter == null || discoverCategoryFragment.childAdapter.getCount() == 0) {
            discoverCategoryFragment.showEmptyState();
        }
    }
}
