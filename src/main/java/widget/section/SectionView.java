package widget.section;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import widget.component.ViewComponent;

/**
 * The view of a SectionedComponent: a horizontal row, as wide as its parent, that holds one child
 * view per section.
 */
public class SectionView extends ViewComponent {

  private final LinearLayout container;

  public SectionView(SectionedComponent component) {
    container = new LinearLayout(component.getContext());
    container.setOrientation(LinearLayout.HORIZONTAL);
    container.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override public View getView() {
    return container;
  }

  public ViewGroup getContainer() {
    return container;
  }
}
