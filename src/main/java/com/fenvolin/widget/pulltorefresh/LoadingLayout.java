package com.fenvolin.widget.pulltorefresh;

import android.view.View;

/**
 * A pull view at either end of a list (pull for the previous or next page). States: 0 pull,
 * 1 release, 2 loading.
 */
public interface LoadingLayout {

    View getView();

    void setState(int state);

    int getContentHeight();

    int getVisibleHeight();

    void setVisibleHeight(int height);

    void show();

    void hide();
}
