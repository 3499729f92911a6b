/*
 * Callbacks a dynamic-feed item reports to its host: reloading, like and unlike, follow and
 * unfollow, delete, and taps on or actions upon its comments.
 */
package com.fenvolin.haidai.adapter;

import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

public interface DynamicActionCallback {

    void onReload();

    void onUnlike(DynamicData dynamicData);

    void onFollow(DynamicData dynamicData);

    void onDelete(DynamicData dynamicData);

    void onUnfollow(DynamicData dynamicData);

    void onLike(DynamicData dynamicData);

    void onCommentClick(String sellerID, String dynamicID, DynamicCommentAdapter commentAdapter, int position);

    /**
     * Receives the comment adapter and its list view along with the position, so the handler can
     * update that item's comments in place.
     */
    void onCommentAction(DynamicCommentBean commentBean, String sellerID, String dynamicID, DynamicCommentAdapter commentAdapter, InnerNoScrollListView listView, int position);
}
