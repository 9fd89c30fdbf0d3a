package widget.component.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import widget.component.ControllerComponent;
import widget.component.ViewComponent;

/**
 * A layout made of a view component and the controller that drives it. Both are created by the
 * subclass's factory methods when the layout is built; the view component's view is added as the
 * layout's only child.
 */
public abstract class ComponentLayout extends FrameLayout {

  private final ViewComponent viewComponent;
  private final ControllerComponent controllerComponent;

  public ComponentLayout(Context context) {
    super(context);
    viewComponent = createViewComponent(LayoutInflater.from(context));
    controllerComponent = createControllerComponent();
    controllerComponent.attach(viewComponent);
    addView(viewComponent.getView());
  }

  public abstract ViewComponent createViewComponent(LayoutInflater layoutInflater);

  public abstract ControllerComponent createControllerComponent();

  public ViewComponent getViewComponent() {
    return viewComponent;
  }

  public ControllerComponent getControllerComponent() {
    return controllerComponent;
  }
}
