/*
 * Stand-in for the SegmentedControl widget of the library segmented_control.widget.custom.android.com.segmentedcontrol
 * (RobertApikyan/SegmentedControl), which is not served. A small working control: a row of selectable text
 * segments, with only the members the app calls (addSegments, addOnSegmentClickListener, setSelectedSegment).
 */
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentClickListener;

public class SegmentedControl<D> extends LinearLayout {

    /**
     * Segment colours are fixed here: a selected segment gets this dark fill with white text, and
     * the others a transparent fill with this colour as text. The library instead takes its
     * segment colours from layout attributes, which this stub passes on to LinearLayout but never
     * reads.
     */
    private static final int SELECTED_BACKGROUND = 0xFF333333;

    private final List<SegmentViewHolder<D>> segments = new ArrayList<>();
    private final List<OnSegmentClickListener<D>> clickListeners = new ArrayList<>();

    public SegmentedControl(Context context) {
        this(context, null);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Appends one segment per item, showing the item's text. */
    public void addSegments(List<D> segmentData) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (D data : segmentData) {
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(data));
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, padding, padding, padding);
            final SegmentViewHolder<D> holder = new SegmentViewHolder<>(view, data, segments.size());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedSegment(holder.getAbsolutePosition());
                    for (OnSegmentClickListener<D> listener : clickListeners) listener.onSegmentClick(holder);
                }
            });
            segments.add(holder);
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            styleSegment(holder);
        }
    }

    public void addOnSegmentClickListener(OnSegmentClickListener<D> listener) {
        clickListeners.add(listener);
    }

    /** Marks the segment at this position as selected and every other one as not selected. */
    public void setSelectedSegment(int position) {
        for (SegmentViewHolder<D> holder : segments) {
            holder.itemView.setSelected(holder.getAbsolutePosition() == position);
            styleSegment(holder);
        }
    }

    private void styleSegment(SegmentViewHolder<D> holder) {
        boolean selected = holder.itemView.isSelected();
        holder.itemView.setBackgroundColor(selected ? SELECTED_BACKGROUND : Color.TRANSPARENT);
        ((TextView) holder.itemView).setTextColor(selected ? Color.WHITE : SELECTED_BACKGROUND);
    }
}
