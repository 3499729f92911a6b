package com.fenvolin.haidai.widget;

/**
 * The actions of a dynamic's header (DynamicDetailHeaderView): its author, the action menu, delete,
 * collect and like.
 */
public interface DynamicActionListener {

    void onHeaderClick();

    void onActionClick();

    void deleteDynamic();

    void collect();

    void cancelCollect();

    void like();

    void cancelLike();
}
