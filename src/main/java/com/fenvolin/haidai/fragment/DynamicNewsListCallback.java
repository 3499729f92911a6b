/*
 * Delivers one page of the dynamic news list to DynamicMessageFragment, tagged with the page
 * number the callback was built for.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.news.ResDynamicNewsList;

class DynamicNewsListCallback extends FragmentCallback<ResDynamicNewsList> {
       final int page;
        final DynamicMessageFragment fragment;

        DynamicNewsListCallback(DynamicMessageFragment fragment, Fragment fragment2, int page) {
            super(fragment2);
            this.page = page;
            this.fragment = fragment;
        }

        @Override
        protected void notifySuccess(ResDynamicNewsList data) {
            // A null body, or a null Status on the error path, is dropped, so the fragment hears
            // nothing about that page.
            if (data != null) {
                fragment.onDataResult(page, data);
            }
        }

        @Override
        protected void notifyError(Status e) {
            if (e != null) {
                fragment.onTaskError(page, e);
            }
        }
    }
