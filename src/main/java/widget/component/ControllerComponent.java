package widget.component;

/**
 * The controller half of a component: it drives the ViewComponent it is attached to.
 */
public abstract class ControllerComponent {

  private ViewComponent viewComponent;

  /**
   * Called once by the ComponentLayout, right after both halves are created.
   */
  public void attach(ViewComponent viewComponent) {
    this.viewComponent = viewComponent;
  }

  protected ViewComponent getViewComponent() {
    return viewComponent;
  }
}
