/*
 * Lets a pager nested in other scrolling containers decide, gesture by gesture, whether those
 * outer containers may take over the touch stream. onLayout collects the scrollable ancestors
 * once. dispatchTouchEvent lets the pager handle each event, then uses the drag direction and the
 * current page to tell every collected ancestor, through setParentsDisallowIntercept, whether it
 * may intercept. isDragging and the touch-down point carry state between the events of one
 * gesture.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class InterceptViewPager extends ViewPager {

    /**
     * -1 keeps the page stored in the saved state; any other value replaces it when the state is
     * restored.
     */
    private int                restoredPosition = -1;

    // 触摸事件是否是拖动事件
    private boolean            isDragging;

    // 该控件外层可滑动的父ViewGroup（ViewPager、ScrollView、HorizontalScrollView、ListView）
    private List<ViewGroup>    parentViews;

    // 控件滑动的最小距离
    private float              touchSlop;

    // 落点坐标
    private float              touchStartX;
    private float              touchStartY;

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // 用指定的位置替换保存的页码
        if (this.restoredPosition != -1 && state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            try {
                // Overwrites the private position field of ViewPager.SavedState by reflection
                // before super reads it, so the pager restores to restoredPosition. If the lookup
                // or the write throws, the trace is printed and the saved page is used unchanged.
                Field fPosition = SavedState.class.getDeclaredField("position");
                fPosition.setAccessible(true);
                int position = fPosition.getInt(ss);
                if (position != this.restoredPosition) {
                    fPosition.set(ss, this.restoredPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Ancestors are gathered only on the first layout, and the list is kept after that. The
        // walk runs up to the root, so every matching ancestor is collected, not just the nearest.
        if (parentViews == null) {
            parentViews = new ArrayList<ViewGroup>();

            // 收集该控件外层可滑动的父ViewGroup
            ViewParent parent = getParent();
            while (parent != null) {
                if (parent instanceof ViewPager || parent instanceof ScrollView || parent instanceof HorizontalScrollView
                        || parent instanceof ListView) {
                    parentViews.add((ViewGroup) parent);
                }

                parent = parent.getParent();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean consume = super.dispatchTouchEvent(event);
        if (parentViews == null || parentViews.size() == 0) {
            return consume;
        }
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            // 1、不超过一页时，允许父控件拦截
            setParentsDisallowIntercept(false);
            return consume;
        }

        // 2、有多页时，根据滑动方向决定父控件是否拦截
        int action = event.getAction();
        // Once a direction is fixed, each later event up to and including ACTION_UP or
        // ACTION_CANCEL returns here. The reset under step 6 therefore runs only for gestures that
        // never passed the slop.
        if (action != MotionEvent.ACTION_DOWN && isDragging) {
            // 3、已判定滑动方向后，直到下一次按下前不再处理
            return consume;
        }
        switch (action) {
        // 按下
        case MotionEvent.ACTION_DOWN:
            // 4、按下时，直接设置不让父类拦截
            setParentsDisallowIntercept(true);
            // 记录下此时的落点
            touchStartX = event.getX();
            touchStartY = event.getY();
            isDragging = false;
            break;
        // 移动
        case MotionEvent.ACTION_MOVE:
            float deltaX = event.getX() - touchStartX;
            float deltaY = event.getY() - touchStartY;
            // Example with touchSlop 16: a move of dx 10, dy 20 is vertical and hands the gesture
            // to the ancestors, while dx 30, dy 5 is horizontal. If the larger axis is still under
            // the slop, neither branch fires and the ancestors stay blocked.
            if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) >= touchSlop) {
                // 5、纵向滑动超过最小距离，交给父控件处理
                isDragging = true;
                // 始终让父类拦截
                setParentsDisallowIntercept(false);
                break;
            }
            if (Math.abs(deltaX) >= touchSlop) {
                isDragging = true;
                // 首页向右滑或末页向左滑时，交给父控件处理
                if (getCurrentItem() == 0) {
                    if (deltaX > 0) {
                        setParentsDisallowIntercept(false);
                    }
                } else if (getCurrentItem() == getAdapter().getCount() - 1) {
                    if (deltaX < 0) {
                        setParentsDisallowIntercept(false);
                    }
                }
            }
            break;
        // 取消和抬起
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // 6、恢复父控件的拦截
            setParentsDisallowIntercept(false);
            break;
        }

        return consume;
    }

    private void setParentsDisallowIntercept(boolean b) {
        if (parentViews != null) {
            for (ViewGroup view : parentViews) {
                view.requestDisallowInterceptTouchEvent(b);
            }
        }
    }
}
