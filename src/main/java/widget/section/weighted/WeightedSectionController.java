/*
 * Controller that, during measurement, rewrites the layout width of each child in the SectionView
 * container, based on how the container's own width is specified. A match-parent container splits
 * the measured width evenly, or in proportion to each child's measured width. A wrap-content
 * container gives children the widest measured width when equal widths are requested, and a
 * fixed-width container splits its layout width evenly. Children must already be measured.
 */
package widget.section.weighted;

import android.view.View;
import android.view.ViewGroup;

import widget.section.SectionController;
import widget.section.SectionView;

/**
 * Controller which respects the weight of each section.
 *
 */
public class WeightedSectionController<D> extends SectionController<D> {

  /**
   * Defaults to false, which means proportional or unchanged widths.
   */
  private boolean equalWidths;

  void setEqualWidths(boolean equalWidths) {
    this.equalWidths = equalWidths;
  }

  void distributeWidths(int widthMeasureSpec) {
    ViewGroup container = ((SectionView)getViewComponent()).getContainer();
    // Guard against an empty container, which also prevents division by zero in the equal-width
    // splits.
    if (container.getChildCount() > 0) {
      boolean growHorizontally = this.isMatchParent(container);
      if (growHorizontally) {
        if (equalWidths) {
          // Example: a spec size of 900 with 3 children sets each child's width to 300.
          setChildrenWidth(
              View.MeasureSpec.getSize(widthMeasureSpec) / container.getChildCount(), container);
        } else {
          // Scale every child proportionally to its measured width
          double totalWidth = 0;
          for (int i = 0; i < container.getChildCount(); ++i) {
            totalWidth += container.getChildAt(i).getMeasuredWidth();
          }
          // Example: measured widths 100 and 200 give a total of 300; a spec size of 600 gives
          // ratio 2.0, so the widths become 200 and 400.
          double ratio = View.MeasureSpec.getSize(widthMeasureSpec) / totalWidth;
          for (int i = 0; i < container.getChildCount(); ++i) {
            View childView = container.getChildAt(i);
            childView.getLayoutParams().width = (int)(ratio * childView.getMeasuredWidth());
          }
        }
      } else {
        boolean growWidth = this.isWrapContent(container);
        if (growWidth) {
          if (equalWidths) {
            int maxWidth = 0;
            for (int i = 0; i < container.getChildCount(); ++i) {
              maxWidth = Math.max(maxWidth, container.getChildAt(i).getMeasuredWidth());
              setChildrenWidth(maxWidth, container);
            }
          }
        } else {
          if (equalWidths) {
            // Integer division drops the remainder: a width of 1000 across 3 children gives 333
            // each.
            setChildrenWidth(container.getLayoutParams().width / container.getChildCount(), container);
          }
        }
      }
    }
  }

  private void setChildrenWidth(int width, ViewGroup container) {
    for (int i = 0; i < container.getChildCount(); ++i) {
      container.getChildAt(i).getLayoutParams().width = width;
    }
  }


  private boolean isMatchParent(ViewGroup container) {
    return ViewGroup.LayoutParams.MATCH_PARENT == container.getLayoutParams().width;
  }

  private boolean isWrapContent(ViewGroup container) {
    return ViewGroup.LayoutParams.WRAP_CONTENT == container.getLayoutParams().width;
  }

}
