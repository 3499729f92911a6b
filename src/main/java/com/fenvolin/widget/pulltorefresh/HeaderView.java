package com.fenvolin.widget.pulltorefresh;

import android.view.View;

/**
 * The pull-down header of a pull-to-refresh list. States: 0 pull, 1 release to refresh, 2 refreshing.
 */
public interface HeaderView {

    View getView();

    void setState(int newState);

    int getContentHeight();

    int getCurrentHeight();

    void setHeight(int scrollY);

    void show();

    void hide();
}
