/*
 * Stand-in for the SegmentedControl library's segment holder (not served); see SegmentedControl.
 * Holds one segment's view, its data and its position in the row.
 */
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column;

import android.view.View;

public class SegmentViewHolder<D> {

    public final View itemView;
    private final D segmentData;
    private final int absolutePosition;

    public SegmentViewHolder(View itemView, D segmentData, int absolutePosition) {
        this.itemView = itemView;
        this.segmentData = segmentData;
        this.absolutePosition = absolutePosition;
    }

    public int getAbsolutePosition() {
        return absolutePosition;
    }
}
