/*
 * CoordinatorLayout that also acts as a nested-scrolling child, so scrolls from its own children
 * can pass on to an enclosing scrolling parent. Each constructor creates a
 * NestedScrollingChildHelper for this view and enables it. The overridden parent callbacks then
 * start, forward and stop nested scrolling through that helper. When the helper reports that
 * nothing was dispatched, they fall back to CoordinatorLayout's own handling.
 */
package com.dordanex.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.View;

public class NestedCoordinatorLayout extends CoordinatorLayout {
    /**
     * Offset array reused by every dispatch call instead of allocating one per scroll event.
     */
    private final int[] scrollConsumed = new int[2];
    private final NestedScrollingChildHelper parentHelper;

    public NestedCoordinatorLayout(Context context) {
        super(context);
        parentHelper = new NestedScrollingChildHelper(this);
        parentHelper.setNestedScrollingEnabled(true);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parentHelper = new NestedScrollingChildHelper(this);
        parentHelper.setNestedScrollingEnabled(true);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parentHelper = new NestedScrollingChildHelper(this);
        parentHelper.setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // The non-short-circuit | makes both the behaviours and the ancestor receive the start
        // call. The scroll is accepted if either one takes it.
        return super.onStartNestedScroll(child, target, nestedScrollAxes) | parentHelper.startNestedScroll(nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        // Ends the ancestor's nested scroll after the behaviours have been told to stop.
        parentHelper.stopNestedScroll();
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // If an ancestor takes the scroll, CoordinatorLayout's own acceptance step is skipped; it
        // runs only when no ancestor cooperates.
        if (!parentHelper.startNestedScroll(axes)) {
            super.onNestedScrollAccepted(child, target, axes);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The ancestor gets the scroll first; the behaviours see it only when the dispatch returns
        // false.
        if (!parentHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, scrollConsumed)) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The pre-scroll uses the same order: an ancestor that takes it writes its share into
        // consumed, and the behaviours are skipped.
        if (!parentHelper.dispatchNestedPreScroll(dx, dy, consumed, scrollConsumed)) {
            super.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // The || short-circuits, so a fling the ancestor consumes is never offered to the
        // behaviours.
        return parentHelper.dispatchNestedFling(velocityX, velocityY, consumed) || super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // The pre-fling goes to the ancestor first; the behaviours get it only if the ancestor
        // declines.
        return parentHelper.dispatchNestedPreFling(velocityX, velocityY) || super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return super.getNestedScrollAxes();
    }
}
