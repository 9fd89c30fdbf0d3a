/*
 * Sectioned component that uses a weighted controller. It measures its children first, lets the
 * controller rewrite their layout widths, and then runs the normal measure pass.
 */
package widget.section.weighted;

import android.content.Context;

import widget.component.ControllerComponent;
import widget.section.SectionController;
import widget.section.SectionedComponent;

public class WeightedSectionView<D> extends SectionedComponent {

  public WeightedSectionView(Context context) {
    super(context);
  }

  @Override
  public ControllerComponent createControllerComponent() {
    // Routes to the override below, so the weighted controller is the one that gets created.
    return createController();
  }

  @Override
  public SectionController<D> createController() {
    return new WeightedSectionController<D>();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Must come first, because distributeWidths reads the measured widths of the children.
    measureChildren(widthMeasureSpec, heightMeasureSpec);
    ((WeightedSectionController)getControllerComponent()).distributeWidths(widthMeasureSpec);
    // Measures again, this time with the adjusted child layout widths.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Attribute to set if sections can have different width or not.
   * @param equalWidth whether all sections get the same width
   */
  public void setEqualWidths(boolean equalWidth) {
    // Class.cast throws ClassCastException if the controller is not a WeightedSectionController.
    WeightedSectionController.class.cast(
      getControllerComponent()).setEqualWidths(equalWidth);
  }
}
