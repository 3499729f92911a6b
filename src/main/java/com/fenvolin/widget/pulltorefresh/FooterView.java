package com.fenvolin.widget.pulltorefresh;

import android.view.View;

/**
 * The "load more" row at the end of a pull-to-refresh list. States: 0 idle, 1 ready to load,
 * 2 loading.
 */
public interface FooterView {

    boolean isClickToLoad();

    View getView();

    void setState(int newState);

    int getContentHeight();

    int getCurrentHeight();

    void setHeight(int scrollY);

    void show();

    void hide();
}
