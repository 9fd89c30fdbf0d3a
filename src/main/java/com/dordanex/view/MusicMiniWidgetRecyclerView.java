/*
 * Horizontal list that removes visible tags from its MusicTagAdapter while their total width is
 * larger than the widest width the list has been measured at.
 */
package com.dordanex.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dordanex.ui.adapters.MusicTagAdapter;

public class MusicMiniWidgetRecyclerView extends RecyclerView {
    /**
     * The largest width seen across measures; it starts at 0.
     */
    int maxWidth = 0;

    public MusicMiniWidgetRecyclerView(Context context) {
        super(context);
    }

    public MusicMiniWidgetRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicMiniWidgetRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int width = MeasureSpec.getSize(widthSpec);
        // Only ever grows, so a narrower later measure never lowers the limit.
        maxWidth = Math.max(maxWidth, width);

        int horizontalExtent = computeHorizontalScrollRange();
        // For example, with maxWidth 300 and a scroll range of 340, one item is dropped on this
        // pass; a later measure may drop another.
        if (maxWidth < horizontalExtent) {
            trimLastItem();
        }
    }

    private void trimLastItem() {
        // The cast requires the attached adapter to be a MusicTagAdapter.
        MusicTagAdapter adapter = (MusicTagAdapter) getAdapter();
        adapter.setMaxVisible(adapter.getMaxVisible() - 1);
    }
}
