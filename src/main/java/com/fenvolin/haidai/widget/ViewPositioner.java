/*
 * Measures where target views sit inside a parent view. It reports each view's rectangle and its
 * gaps to the parent's right and bottom edges through per-item callbacks. layoutChildren drives
 * the pass over the items, and computeRectInParent does the coordinate walk.
 */
package com.fenvolin.haidai.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPositioner {


    public PositionAnchor anchor;
    private View parentView;
    private List<PositionItem> items;

    /**
     * Needs parentView to be a ViewGroup and each item to have a target and callback. Example: a
     * 1080x1920 parent with rect right 900 and bottom 1500 gives gaps 180 and 420.
     */
    public void layoutChildren() {

        ViewGroup parent = (ViewGroup) parentView;

        for (PositionItem positionItem : items) {
            RectF current = new RectF(computeRectInParent(parent, positionItem.target));
            positionItem.rect = current;
            positionItem.callback.onPositionUpdate(parent.getWidth() - current.right
                    , parent.getHeight() - current.bottom
                    , current, positionItem.offset);
        }


    }

    /**
     * Left and top add up hit-rect offsets while walking up the tree. A child at (10,20) inside a
     * container at (5,30) of the parent gives 15,50. Width and height come from measured size.
     */
    public static Rect computeRectInParent(View parent, View child) {
        if (child == null || parent == null) {
            throw new IllegalArgumentException("parent and child can not be null .child:" + child + "parent:" + parent);
        }

        View decor = null;
        Context context = child.getContext();

        if (context instanceof Activity) {
            decor = ((Activity) context).getWindow().getDecorView();
        }

        Rect hitRect = new Rect();
        Rect childRect = new Rect();


        if (child == parent) {
            child.getHitRect(hitRect);
        } else {
            // Sum the offsets of every ancestor up to the parent (or the decor view)
            View currentChild = child;
            while (currentChild != decor && currentChild != parent) {
                currentChild.getHitRect(childRect);
                hitRect.left += childRect.left;
                hitRect.top += childRect.top;
                currentChild = ((View) currentChild.getParent());
            }

            hitRect.right = hitRect.left + child.getMeasuredWidth();
            hitRect.bottom = hitRect.top + child.getMeasuredHeight();

        }

        return hitRect;

    }

}
