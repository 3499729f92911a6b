/*
 * AppCompat activity base that puts its content into a SwipeBackLayout. onCreate builds the helper
 * after super.onCreate, and each onContentChanged, which follows setContentView, attaches the
 * layout to the activity. setContentView must therefore come after super.onCreate, because
 * getSwipeBackLayout needs the helper.
 */
package com.fenvolin.swipeback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class WDSwipeBackActivity extends AppCompatActivity {

    private SwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = SwipeBackHelper.attach(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        getSwipeBackLayout().attachToActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Falls back to searching the swipe layout when the normal lookup finds nothing; the
        // helper check covers lookups made before onCreate.
        if(v == null && swipeBackHelper != null){
            return getSwipeBackLayout().findViewById(id);
        }
        return v;
    }

    public void setSwipeEnabled(boolean isSwipeEnable){
        getSwipeBackLayout().setSwipeEnabled(isSwipeEnable);
    }

    public SwipeBackLayout getSwipeBackLayout(){
        return swipeBackHelper.getSwipeBackLayout();
    }
}
