/*
 * Horizontal scroll view that passes every scroll position change to one optional listener, and
 * keeps a flag that isScrolling returns.
 */
package com.dordanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

public class ObservableHorizontalScrollView extends HorizontalScrollView {
    protected OnScrollListener scrollViewListener = null;
    protected boolean scrolling = false;
    /**
     * Only its finished state is read, inside onScrollChanged.
     */
    protected Scroller scroller = new Scroller(getContext());

    public interface OnScrollListener {
        void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds a single listener: each call replaces the previous one, and null stops the reports.
     */
    public void setScrollViewListener(OnScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Set before the listener is notified, so a listener calling isScrolling sees true.
        scrolling = true;
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }

        if (scroller != null) {
            // Clears the flag only when the scroller reports finished; otherwise it stays true
            // after the change.
            boolean finished = scroller.isFinished();
            if (finished) {
                scrolling = false;
            }
        }
    }

    public boolean isScrolling() {
        return scrolling;
    }
}
