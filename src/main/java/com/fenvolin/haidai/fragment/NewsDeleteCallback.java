/*
 * Reports a news-delete result to the DynamicMessageFragment, which it reaches through the dialog
 * listener and then the long-click listener. It uses code 102 on both paths.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class NewsDeleteCallback extends FragmentCallback<GlobalBuyRequest> {
       final NewsDeleteDialogListener outer;

        NewsDeleteCallback(NewsDeleteDialogListener listener, Fragment fragment) {
            super(fragment);
            outer = listener;
        }

        @Override
        protected void notifySuccess(GlobalBuyRequest data) {
            // The message was already removed from the adapter when the request was sent, whatever
            // the result here.
            outer.outer.fragment.onDataResult(102, data);
        }

        @Override
        protected void notifyError(Status e) {
            outer.outer.fragment.onTaskError(102, e);
        }
    }
